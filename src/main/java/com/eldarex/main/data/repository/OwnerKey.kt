/*
 * Bundles a session, two plan flags, data scope and language. As a data class, equality and
 * hashCode cover all five fields.
 */
package com.eldarex.main.data.repository

import app.account.AccountSession

data class OwnerKey(
    val account: AccountSession?,
    val standard: Boolean,
    val premium: Boolean,
    val dataScope: String,
    val language: String
) {
    override fun toString(): String =
        "Owner(session=$account, standard=$standard, premium=$premium, scope=$dataScope, language=$language)"
}
