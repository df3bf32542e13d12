/*
 * Ties a key to its selector and policy; toString lists all three.
 */
package com.jz.common.network

internal data class VersionState(
    val key: String,
    val selector: VersionSelector,
    val policy: NetworkPolicy,
) {
    override fun toString(): String =
        "State(key=$key, selector=$selector, policy=$policy)"
}
