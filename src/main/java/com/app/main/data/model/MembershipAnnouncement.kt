/*
 * Membership announcement payload with server-supplied millisecond timestamps.
 */
package com.app.main.data.model

/**
 * Gson skips the transient requestedAtElapsedMs, which defaults to -1.
 */
data class MembershipAnnouncement(
    val template: String = "",
    val title: String = "",
    val message: String = "",
    val button_text: String = "",
    val day: String = "",
    val server_time_ms: Long = 0L,
    val day_ends_at_ms: Long = 0L,
    @Transient
    var requestedAtElapsedMs: Long = -1L
)
