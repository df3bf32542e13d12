/*
 * One membership entry from JSON, with its expiry kept as an unparsed string.
 */
package membership

import com.google.gson.annotations.SerializedName

data class VipInfo(
    @SerializedName("vip_type") val vipType: Int,           // 会员类型
    val status: Int,             // 状态
    @SerializedName("expire_time") val expireTime: String      // 过期时间
)
