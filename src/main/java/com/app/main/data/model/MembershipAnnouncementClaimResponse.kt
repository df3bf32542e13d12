/*
 * Reply to a membership announcement claim that wraps the granted flag; success requires code
 * zero.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class MembershipAnnouncementClaimResponse(
    override val code: Int,
    override val data: MembershipAnnouncementClaim?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<MembershipAnnouncementClaim> {
    override val isSuccess: Boolean get() = code == 0
}
