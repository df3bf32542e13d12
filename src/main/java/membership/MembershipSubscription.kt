/*
 * Gson-mapped subscription part of an entitlement. state has no SerializedName, so it reads the
 * JSON key state, and every field defaults to null.
 */
package membership

import com.google.gson.annotations.SerializedName

data class MembershipSubscription(
    @SerializedName("vip_type") val vipType: Int? = null,
    val state: String? = null,
    @SerializedName("period_start_ms") val periodStartMs: Long? = null,
    @SerializedName("period_end_ms") val periodEndMs: Long? = null,
    @SerializedName("auto_renewing") val autoRenewing: Boolean? = null
)
