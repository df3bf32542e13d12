/*
 * Drops the stored unresolved subscription when the restored purchases hold none matching its
 * owner and order.
 */
package com.jz.platform.pay.common.googlepay

import app.account.UserSession
import com.android.billingclient.api.Purchase

internal fun PlatformGooglePayManager.reconcileRestoredSubscriptions(
    verification: PlatformGooglePayManager.SubscriptionVerification,
    purchases: List<Purchase>,
) {
    val owner = verification.owner
    // Skip when the verification no longer belongs to the current owner.
    if (!UserSession.ownerState.isCurrent(owner)) return
    // Acts only if this verification is still the one stored as unresolved.
    if (unresolvedSubscription.value != verification) return

    val hasMatchingVerification = purchases.any { purchase ->
        val accountIdentifiers = purchase.accountIdentifiers ?: return@any false
        // A match needs the account id to equal the owner's user id as text and the profile id to
        // equal the order.
        accountIdentifiers.obfuscatedAccountId == owner.userId.toString() &&
            accountIdentifiers.obfuscatedProfileId == verification.order
    }
    if (!hasMatchingVerification) {
        unresolvedSubscription.value = null
    }
}
