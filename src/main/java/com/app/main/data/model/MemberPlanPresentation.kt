/*
 * Turns membership purchase items and subscription records into UI decisions: the action a plan
 * button offers, the price shown, an item's tier and the renewal notice. The functions keep no
 * state. findMatchingItem depends on getTierRank, and resolveAction compares an item's product_id
 * with subscription ids.
 */
package com.app.main.data.model

import membership.MembershipSubscription
import java.util.Locale

object MemberPlanPresentation {
    /**
     * requiresPlayPrice marks actions that need a store price before they can be offered; MANAGE
     * and REFRESH do not.
     */
    enum class Action(val requiresPlayPrice: Boolean = true) {
        SUBSCRIBE,
        MANAGE(requiresPlayPrice = false),
        UPGRADE,
        DOWNGRADE,
        CHANGE,
        REFRESH(requiresPlayPrice = false),
    }

    fun resolveAction(
        item: MemberPurchaseItem,
        subscriptions: List<MemberSubModel>,
    ): Action {
        // Only records with status 1 count as active; the target level below is still looked up
        // among all records.
        val activeSubscriptions = subscriptions.filter { mySubData ->
            mySubData.status == 1
        }
        if (activeSubscriptions.isEmpty()) return Action.SUBSCRIBE
        val targetProductId = item.memberBuyItem.product_id.toLong()
        if (activeSubscriptions.any { mySubData -> mySubData.id == targetProductId }) return Action.MANAGE
        // The current level comes from the first active record, while the target may be inactive;
        // e.g. levels 1 and 2 give UPGRADE, and equal levels give REFRESH.
        val currentLevel = activeSubscriptions.firstOrNull()?.level
        val targetLevel = subscriptions.firstOrNull { mySubData ->
            mySubData.id == targetProductId
        }?.level
        return if (currentLevel == null || targetLevel == null) {
            Action.REFRESH
        } else when {
            targetLevel > currentLevel -> Action.UPGRADE
            targetLevel < currentLevel -> Action.DOWNGRADE
            else -> Action.REFRESH
        }
    }

    fun resolvePriceText(item: MemberPurchaseItem): String? {
        // Without a non-blank base price nothing is shown, even if an offer exists; otherwise a
        // non-blank offer price replaces it.
        val formattedPrice = item.googleProduct?.googleProductPrice?.takeIf(String::isNotBlank) ?: return null
        return item.googleProduct?.googleProductOfferPrice?.takeIf(String::isNotBlank) ?: formattedPrice
    }

    /**
     * Example: "  Gold   Plan " becomes "gold plan".
     */
    fun normalizeText(value: String): String {
        return value
            .trim()
            .replace(Regex("\\s+"), " ")
            .lowercase(Locale.ROOT)
    }

    fun findMatchingItem(
        items: List<MemberPurchaseItem>,
        memberPriceData: MemberPriceData?,
        targetTierRank: Int,
        targetProductId: Int?,
    ): MemberPurchaseItem? {
        // Tries exact product and tier, then any item of the tier, then the first item; null only
        // when items is empty.
        return items.firstOrNull { item ->
            targetProductId != null &&
                item.memberBuyItem.product_id == targetProductId &&
                getTierRank(item, memberPriceData) == targetTierRank
        } ?: items.firstOrNull { item ->
            getTierRank(item, memberPriceData) == targetTierRank
        } ?: items.firstOrNull()
    }

    fun getTierRank(
        item: MemberPurchaseItem,
        memberPriceData: MemberPriceData?,
    ): Int? {
        val productId = item.memberBuyItem.product_id
        val productRank = memberPriceData
            ?.list
            ?.firstOrNull { typeData ->
                typeData.buy?.any { product ->
                    product.product_id == productId
                } == true
            }
            ?.type
        val fallbackRank = item.memberSubItem?.vip_type
            ?.takeIf { type -> type == 1 || type == 2 }
        // A valid VIP type on the subscription wins over the price list's tier.
        val tierRank = fallbackRank ?: productRank
        // The string round trip keeps only ranks 1 and 2; vip_type 3 is dropped so the price list
        // decides, and a list type of 5 yields null.
        return when (tierRank) {
            1 -> "vip"
            2 -> "svip"
            else -> null
        }?.let { tier ->
            when (tier) {
                "vip" -> 1
                "svip" -> 2
                else -> null
            }
        }
    }

    enum class RenewalNotice {
        RENEWS,
        ENDS,
        UNKNOWN,
        NONE,
    }

    fun resolveRenewalNotice(sub: MembershipSubscription): RenewalNotice {
        // Ended and cancelled states are settled first, so missing fields only produce UNKNOWN for
        // the remaining states.
        if (sub.state in listOf("EXPIRED", "REVOKED")) return RenewalNotice.NONE

        if (sub.state == "CANCELED_PAID") {
            return if (sub.periodEndMs != null) RenewalNotice.ENDS else RenewalNotice.NONE
        }

        if (sub.state == "UNCONFIRMED" || sub.autoRenewing == null || sub.periodEndMs == null) {
            return RenewalNotice.UNKNOWN
        }

        return if (sub.autoRenewing == false && sub.state in listOf("ACTIVE_PAID", "TRIAL", "GRACE")) {
            RenewalNotice.ENDS
        } else if (sub.autoRenewing == true && sub.state in listOf("ACTIVE_PAID", "TRIAL", "GRACE")) {
            RenewalNotice.RENEWS
        } else RenewalNotice.NONE
    }
}
