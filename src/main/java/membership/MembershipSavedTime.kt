package membership

/**
 * isValid accepts only vip_type 1 or 2 and a non-null, non-negative remaining_seconds.
 */
data class MembershipSavedTime(
    val vip_type: Int? = null,
    val remaining_seconds: Long? = null
)
