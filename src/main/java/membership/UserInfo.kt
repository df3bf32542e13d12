/*
 * Holds a user's profile, login token and membership data as parsed from JSON, with snake_case
 * keys mapped through Gson annotations.
 */
package membership

import com.google.gson.annotations.SerializedName

/**
 * Gson skips the two transient snapshot fields, so JSON never fills them and code must set them
 * after parsing.
 */
data class UserInfo(
    val id: Long,
    val username: String,
    val nickname: String?,
    val avatar: String?,
    val mobile: String?,
    val token: String?,
    val gender: String?,
    @SerializedName("vip_type") val vipType: Int?,
    val vip: List<VipInfo>?,
    @SerializedName("is_real_name") val isRealName: Int?,
    val teenager: Int?,
    @SerializedName("membership_entitlement") val membershipEntitlement: MembershipEntitlement? = null,
    @Transient val membershipSnapshotAccepted: Boolean? = null,
    @Transient val membershipSnapshotReceivedAtElapsed: Long? = null,
    @SerializedName("avatar_id") val avatarId: Int? = null,
    @SerializedName("profile_edit_enabled") val profileEditEnabled: Boolean? = null
)
