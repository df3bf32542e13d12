package membership

data class UserInfo(
    val id: Long,
    val username: String,
    val nickname: String?,
    val avatar: String?,
    val mobile: String?,
    val token: String?,
    val gender: String?,
    val vip_type: Int?,
    val vip: List<VipInfo>?,
    val is_real_name: Int?,
    val teenager: Int?,
    val membership_entitlement: MembershipEntitlement? = null,
    @Transient val membershipSnapshotAccepted: Boolean? = null,
    @Transient val membershipSnapshotReceivedAtElapsed: Long? = null,
    @com.google.gson.annotations.SerializedName("avatar_id")
    val avatar_id: Int? = null,
    @com.google.gson.annotations.SerializedName("profile_edit_enabled")
    val profile_edit_enabled: Boolean? = null
)
