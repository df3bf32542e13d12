/*
 * Detects when a signed-in account's subscription details change between calls. updateOwner sets
 * the account and takes a baseline from the membership only if an owner is set, the membership is
 * valid and its calculationMode is "SOURCE". didSubscriptionChange compares each later qualifying
 * membership against that baseline and replaces it when it differs. Switching account resets the
 * baseline, so the first qualifying call for a new account reports a change.
 */
package com.app.main.data.model

import app.account.AccountSession
import membership.MembershipEntitlement
import membership.MembershipValidator

class SubscriptionTracker {
    private var owner: AccountSession? = null
    private var lastSubscription: SubscriptionKey? = null
    private var baselineKnown = false

    fun updateOwner(owner: AccountSession?, membership: MembershipEntitlement?) {
        this.owner = owner
        val entitlement = membership?.takeIf {
            owner != null && MembershipValidator.isValid(it) && it.calculationMode == "SOURCE"
        }
        // baselineKnown can be true while lastSubscription stays null, when a qualifying
        // entitlement has no subscriptionEntitlement.
        baselineKnown = entitlement != null
        lastSubscription = entitlement?.subscriptionEntitlement?.let { subscription ->
            SubscriptionKey(
                tier = subscription.vipType,
                state = subscription.state,
                start = subscription.periodStartMs,
                end = subscription.periodEndMs,
                renewing = subscription.autoRenewing
            )
        }
    }

    fun didSubscriptionChange(owner: AccountSession?, membership: MembershipEntitlement?): Boolean {
        // A new owner drops the old baseline, so the next qualifying membership counts as a
        // change.
        if (owner != this.owner) updateOwner(owner, null)
        // Only valid entitlements calculated from "SOURCE" are compared.
        if (owner == null || (!MembershipValidator.isValid(membership) || membership?.calculationMode != "SOURCE")) {
            return false
        }
        val subscription = membership?.subscriptionEntitlement?.let {
            SubscriptionKey(
                tier = it.vipType,
                state = it.state,
                start = it.periodStartMs,
                end = it.periodEndMs,
                renewing = it.autoRenewing
            )
        }
        if (!baselineKnown) {
            baselineKnown = true
            lastSubscription = subscription
            return true
        }
        // Data class equality compares all five key fields; for example, a change in end alone
        // still returns true.
        if (subscription != lastSubscription) {
            lastSubscription = subscription
            return true
        }
        return false
    }

    data class SubscriptionKey(
        val tier: Int?,
        val state: String?,
        val start: Long?,
        val end: Long?,
        val renewing: Boolean?
    )
}
