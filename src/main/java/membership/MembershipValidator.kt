package membership

object MembershipValidator {

    private val subscriptionStates = setOf(
        "ACTIVE_PAID",
        "CANCELED_PAID",
        "TRIAL",
        "GRACE",
        "ON_HOLD",
        "PAUSED",
        "PENDING_PAYMENT",
        "EXPIRED",
        "REVOKED",
        "UNCONFIRMED"
    )

    fun shouldReplace(
        current: MembershipEntitlement?,
        incoming: MembershipEntitlement?
    ): Boolean {
        // A null incoming entitlement keeps the current one only when it is a valid SOURCE result.
        // Otherwise the caller replaces it.
        if (incoming == null) return current?.calculation_mode != "SOURCE" || !isValid(current)

        if (!isValid(incoming)) return false
        if (!isValid(current)) return true
        // A valid SOURCE entitlement is never overwritten by a LEGACY one, whatever its version.
        if (current!!.calculation_mode == "SOURCE" && incoming.calculation_mode != "SOURCE") return false
        // A higher version wins. On equal versions, an equal or later computed_at_ms wins, so an
        // identical payload still replaces.
        return incoming.entitlement_version!! > current.entitlement_version!! ||
            (incoming.entitlement_version == current.entitlement_version &&
                incoming.computed_at_ms!! >= current.computed_at_ms!!)
    }

    fun merge(current: UserInfo?, incoming: UserInfo): UserInfo {
        // A cached entry for a different user id is ignored, so one user's entitlement never
        // carries over to another.
        val cachedCurrent = current?.takeIf { it.id == incoming.id }
        if (shouldReplace(cachedCurrent?.membershipEntitlement, incoming.membershipEntitlement)) {
            return incoming
        }

        // The cached entitlement wins here, so its vipType and vip travel with it and stay
        // consistent.
        return if (isValid(cachedCurrent?.membershipEntitlement)) {
            incoming.copy(
                vipType = cachedCurrent!!.vipType,
                vip = cachedCurrent.vip,
                membershipEntitlement = cachedCurrent.membershipEntitlement
            )
        } else {
            // Neither side is usable, so the unvalidated incoming entitlement is dropped.
            incoming.copy(membershipEntitlement = null)
        }
    }

    fun isVersionCurrent(entitlement: MembershipEntitlement?, minVersion: Long): Boolean {
        return isValid(entitlement) && entitlement!!.entitlement_version!! >= minVersion
    }

    fun isValid(entitlement: MembershipEntitlement?): Boolean {
        if (entitlement == null) return false

        val serverTimeMs = entitlement.server_time_ms ?: return false
        val computedAtMs = entitlement.computed_at_ms ?: return false
        val entitlementVersion = entitlement.entitlement_version ?: return false
        val activeVipType = entitlement.active_vip_type ?: return false

        if (serverTimeMs <= 0L) return false
        // computed_at_ms must lie in (0, server_time_ms].
        if (computedAtMs <= 0L || computedAtMs > serverTimeMs) return false
        if (entitlementVersion < 0L) return false
        if (activeVipType !in 0..2) return false
        if (entitlement.calculation_mode !in setOf("LEGACY", "SOURCE")) return false
        // Type 0 carries no expiry. Types 1 and 2 need one later than computed_at_ms.
        if (activeVipType == 0 && entitlement.active_until_ms != null) return false
        if (activeVipType != 0 &&
            (entitlement.active_until_ms == null || entitlement.active_until_ms <= computedAtMs)
        ) return false
        if (entitlement.next_recalculate_at_ms != null && entitlement.next_recalculate_at_ms <= 0L) return false

        val savedTimes = entitlement.saved_time ?: emptyList()
        if (savedTimes.any { it !is MembershipSavedTime }) return false
        // With the uniqueness check below, this allows at most one entry each for types 1 and 2.
        if (savedTimes.size > 2) return false
        if (savedTimes.map(MembershipSavedTime::vip_type).toSet().size != savedTimes.size) return false
        if (savedTimes.any { it.vip_type !in 1..2 || it.remaining_seconds == null || it.remaining_seconds < 0L }) return false

        val subscription = entitlement.subscription_entitlement
        if (subscription != null) {
            val subscriptionVipType = subscription.vip_type
            if (subscriptionVipType !in 1..2 || subscription.state !in subscriptionStates) return false
            if (subscription.period_start_ms?.let { it <= 0L } == true) return false
            if (subscription.period_end_ms?.let { it <= 0L } == true) return false
            if (subscription.period_start_ms != null &&
                subscription.period_end_ms != null &&
                subscription.period_end_ms <= subscription.period_start_ms
            ) return false
        }

        return true
    }
}
