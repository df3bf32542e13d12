/*
 * Judges membership entitlements and picks which one to keep. isValid sets the rules,
 * shouldReplace uses it to choose between the cached and incoming records, and merge applies that
 * choice to UserInfo values with matching ids.
 */
package membership

object MembershipValidator {

    /**
     * Any other state, or a null state, fails isValid.
     */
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
        // With no incoming record, return true unless current is a valid SOURCE record, so a null
        // current gives true.
        if (incoming == null) return current?.calculationMode != "SOURCE" || !isValid(current)

        if (!isValid(incoming)) return false
        // A valid incoming record always beats a missing or invalid current one.
        if (!isValid(current)) return true
        // A valid SOURCE record is replaced only by another SOURCE record.
        if (current!!.calculationMode == "SOURCE" && incoming.calculationMode != "SOURCE") return false
        // The higher version wins. On equal versions the incoming record wins when its
        // computedAtMs is at least as late, e.g. both at version 3 and 500 gives true.
        return incoming.entitlementVersion!! > current.entitlementVersion!! ||
            (incoming.entitlementVersion == current.entitlementVersion &&
                incoming.computedAtMs!! >= current.computedAtMs!!)
    }

    fun merge(current: UserInfo?, incoming: UserInfo): UserInfo {
        // A cached user with a different id is treated as absent.
        val cachedCurrent = current?.takeIf { it.id == incoming.id }
        if (shouldReplace(cachedCurrent?.membershipEntitlement, incoming.membershipEntitlement)) {
            return incoming
        }

        // The incoming entitlement was rejected, so keep the cached vipType, vip and entitlement
        // if the cached one is valid.
        return if (isValid(cachedCurrent?.membershipEntitlement)) {
            incoming.copy(
                vipType = cachedCurrent!!.vipType,
                vip = cachedCurrent.vip,
                membershipEntitlement = cachedCurrent.membershipEntitlement
            )
        } else {
            // Neither entitlement is usable, so none is kept.
            incoming.copy(membershipEntitlement = null)
        }
    }

    fun isVersionCurrent(entitlement: MembershipEntitlement?, minVersion: Long): Boolean {
        // E.g. a valid record at version 4 passes for minVersion 4 but not for 5.
        return isValid(entitlement) && entitlement!!.entitlementVersion!! >= minVersion
    }

    fun isValid(entitlement: MembershipEntitlement?): Boolean {
        if (entitlement == null) return false

        val serverTimeMs = entitlement.serverTimeMs ?: return false
        val computedAtMs = entitlement.computedAtMs ?: return false
        val entitlementVersion = entitlement.entitlementVersion ?: return false
        val activeVipType = entitlement.activeVipType ?: return false

        if (serverTimeMs <= 0L) return false
        // E.g. computedAtMs 1000 with serverTimeMs 900 fails.
        if (computedAtMs <= 0L || computedAtMs > serverTimeMs) return false
        if (entitlementVersion < 0L) return false
        if (activeVipType !in 0..2) return false
        if (entitlement.calculationMode !in setOf("LEGACY", "SOURCE")) return false
        // Type 0 must have no activeUntilMs, while types 1 and 2 need one later than computedAtMs.
        if (activeVipType == 0 && entitlement.activeUntilMs != null) return false
        if (activeVipType != 0 &&
            (entitlement.activeUntilMs == null || entitlement.activeUntilMs <= computedAtMs)
        ) return false
        if (entitlement.nextRecalculateAtMs != null && entitlement.nextRecalculateAtMs <= 0L) return false

        val savedTimes = entitlement.savedTime ?: emptyList()
        if (savedTimes.any { it !is MembershipSavedTime }) return false
        if (savedTimes.size > 2) return false
        // vipTypes must be distinct, e.g. two entries of vipType 1 make a set of size 1 and fail.
        if (savedTimes.map(MembershipSavedTime::vipType).toSet().size != savedTimes.size) return false
        if (savedTimes.any { it.vipType !in 1..2 || it.remainingSeconds == null || it.remainingSeconds < 0L }) return false

        val subscription = entitlement.subscriptionEntitlement
        // A missing subscription passes. Period bounds are checked only when they are set.
        if (subscription != null) {
            val subscriptionVipType = subscription.vipType
            if (subscriptionVipType !in 1..2 || subscription.state !in subscriptionStates) return false
            if (subscription.periodStartMs?.let { it <= 0L } == true) return false
            if (subscription.periodEndMs?.let { it <= 0L } == true) return false
            if (subscription.periodStartMs != null &&
                subscription.periodEndMs != null &&
                subscription.periodEndMs <= subscription.periodStartMs
            ) return false
        }

        return true
    }
}
