package membership

/**
 * Gson ignores Kotlin nullability, so a missing key leaves these non-null fields null.
 */
data class VipInfo(
    val vip_type: Int,           // 会员类型
    val status: Int,             // 状态
    val expire_time: String      // 过期时间
)
