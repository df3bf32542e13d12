/*
 * Tracks retries while polling one account's subscription state. bind captures the account,
 * entitlement version and subscription from a valid SOURCE entitlement. Each later shouldRetry
 * call then decides whether to poll again. Retrying stops after 12 attempts, when the account
 * differs, or when a newer version shows a changed subscription.
 */
package com.app.main.data.model

import app.account.AccountSession
import membership.MembershipEntitlement
import membership.MembershipSubscription
import membership.MembershipValidator

/** 订阅状态轮询的重试守卫，同一账号最多重试 12 次。 */
class RetryGuard {
    private var owner: AccountSession? = null
    private var version: Long = 0L
    private var subscription: MembershipSubscription? = null
    private var attempts: Int = 0

    /**
     * Binding always resets first, so an entitlement that fails these checks leaves the guard
     * unbound and canRetry false.
     */
    fun bind(account: AccountSession?, entitlement: MembershipEntitlement?) {
        reset()
        if (account != null &&
            MembershipValidator.isValid(entitlement) &&
            entitlement?.calculationMode == "SOURCE" &&
            entitlement?.subscriptionEntitlement != null
        ) {
            owner = account
            version = entitlement?.entitlementVersion!!
            subscription = entitlement.subscriptionEntitlement
        }
    }

    fun reset() {
        owner = null
        subscription = null
        attempts = 0
    }

    fun canRetry(account: AccountSession?): Boolean =
        owner != null && owner == account && attempts < 12

    fun shouldRetry(account: AccountSession?, entitlement: MembershipEntitlement?): Boolean {
        // A case not matched below still counts as an attempt and returns true.
        when {
            !canRetry(account) -> {
                reset()
                return false
            }

            // 订阅已过期且到期时间与绑定时一致，继续重试
            entitlement?.subscriptionEntitlement?.state == "EXPIRED" &&
                    entitlement.subscriptionEntitlement?.periodEndMs == subscription?.periodEndMs -> {
                // The counter only grows after canRetry has passed, so one bind allows at most 12
                // true results.
                attempts++
                return true
            }

            // 权益版本已更新且订阅发生变化，停止重试
            MembershipValidator.isValid(entitlement) &&
                    entitlement?.calculationMode == "SOURCE" &&
                    entitlement.entitlementVersion!! > version &&
                    entitlement.subscriptionEntitlement != subscription -> {
                reset()
                return false
            }
        }
        attempts++
        return true
    }
}
