/*
 * Holds a reply being composed: its thread and child ids, the reply it targets if any, its text
 * and the reply ids already known.
 */
package com.jz.main.viewmodel

import com.jz.main.data.model.PlayerReply

data class PendingReply(
    val thread: Int,

    val child: Int,

    val target: PlayerReply?,

    val content: String,

    val knownIds: Set<String>,
)
