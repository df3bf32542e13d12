package membership

/**
 * Every field is nullable. MembershipValidator.isValid decides whether an instance is usable.
 */
data class MembershipEntitlement(
    val server_time_ms: Long? = null,
    val computed_at_ms: Long? = null,
    val entitlement_version: Long? = null,
    val calculation_mode: String? = null,
    val active_vip_type: Int? = null,
    val active_until_ms: Long? = null,
    val next_recalculate_at_ms: Long? = null,
    val subscription_entitlement: MembershipSubscription? = null,
    val saved_time: List<MembershipSavedTime>? = null
)
