/*
 * Claim result whose granted flag defaults to false.
 */
package com.app.main.data.model

data class MembershipAnnouncementClaim(
    val granted: Boolean = false
)
