/*
 * Result of probing a version: usable config, missing version, or undetermined.
 */
package com.jz.common.network

enum class BackendVersionProbe {
    USABLE,
    MISSING,
    UNKNOWN,
}
