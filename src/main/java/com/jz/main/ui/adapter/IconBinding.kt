/*
 * Ties an icon request to its game, session and namespace, and holds the mutable load results.
 */
package com.jz.main.ui.adapter

import app.account.AccountSession
import com.eldarex.main.data.repository.Artwork
import com.eldarex.main.data.repository.Namespace

data class IconBinding(
    val gameId: Int,
    val owner: AccountSession?,
    val namespace: Namespace,
    var resolved: Boolean = false,
    var artwork: Artwork? = null,
)
