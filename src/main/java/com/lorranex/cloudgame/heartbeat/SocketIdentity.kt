/*
 * Holds a token, user id and socket URL, and checks that all three look usable.
 */
package com.lorranex.cloudgame.heartbeat

data class SocketIdentity(
    val token: String = "",
    val userId: Long = 0,
    val url: String = "",
) {
    fun valid(): Boolean =
        token.isNotBlank() &&
            userId > 0 &&
            (url.startsWith("wss://") || url.startsWith("ws://"))
}
