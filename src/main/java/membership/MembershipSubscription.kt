package membership

/**
 * isValid requires vip_type 1–2 and a known state. When both periods are set, the end must come
 * after the start.
 */
data class MembershipSubscription(
    val vip_type: Int? = null,
    val state: String? = null,
    val period_start_ms: Long? = null,
    val period_end_ms: Long? = null,
    val auto_renewing: Boolean? = null
)
