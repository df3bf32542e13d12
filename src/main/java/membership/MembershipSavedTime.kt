/*
 * Gson-mapped entry pairing a vip type with its remaining seconds, all nullable.
 */
package membership

import com.google.gson.annotations.SerializedName

data class MembershipSavedTime(
    @SerializedName("vip_type") val vipType: Int? = null,
    @SerializedName("remaining_seconds") val remainingSeconds: Long? = null
)
