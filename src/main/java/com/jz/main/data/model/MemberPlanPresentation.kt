package com.jz.main.data.model

import java.util.Locale

object MemberPlanPresentation {
    enum class Action { SUBSCRIBE, MANAGE, UPGRADE, DOWNGRADE, CHANGE, REFRESH }

    /**
     * Normalizes titles for matching, e.g. "  Ad   Free " becomes "ad free"; Locale.ROOT keeps the
     * result independent of the device language.
     */
    private fun key(title: String) =
        title.trim().replace(Regex("\\s+"), " ").lowercase(Locale.ROOT)

    fun action(item: MemberPurchaseItem, subscriptions: List<MemberSubModel>): Action {
        // Only status 1 counts as active; with none active the item is always offered as a new
        // subscription.
        val active = subscriptions.filter { it.status == 1 }
        if (active.isEmpty()) return Action.SUBSCRIBE
        val productId = item.memberBuyItem.product_id.toLong()
        if (active.any { it.id == productId }) return Action.MANAGE

        // Compares against the first active subscription only, while the target level comes from
        // any subscription; a missing or equal level yields REFRESH.
        val current = active.firstOrNull()?.level
        val target = subscriptions.firstOrNull { it.id == productId }?.level
        return when {
            current == null || target == null -> Action.REFRESH
            target > current -> Action.UPGRADE
            target < current -> Action.DOWNGRADE
            else -> Action.REFRESH
        }
    }

    /** Returns the subtitle unless it is blank or only repeats the title. */
    fun benefitDetail(privilege: MemberPrivilege): String =
        privilege.sub_title.takeIf { it.isNotBlank() && key(it) != key(privilege.title) }.orEmpty()

    fun benefits(catalog: MemberPriceData?): List<MemberBenefitComparison> {
        val standard = catalog?.list?.firstOrNull { it.type == 1 }?.tequan.orEmpty()
        val premium = catalog?.list?.firstOrNull { it.type == 2 }?.tequan.orEmpty()
        // The marker entry only signals inheritance and is dropped from the premium column below.
        val standardSetsPremiumBaseline =
            premium.any { key(it.title) == "all standard features plus:" }
        val left = standard.filter { it.title.isNotBlank() }.associateBy { key(it.title) }
        val right = premium
            .filter { it.title.isNotBlank() && key(it.title) != "all standard features plus:" }
            .associateBy { key(it.title) }
        // Standard keys come first, then premium-only keys; every key exists in one of the maps,
        // so the non-null assertion holds.
        return (left.keys union right.keys).map { itemKey ->
            val standardItem = left[itemKey]
            // Premium includes every standard benefit when its list contains the marker entry.
            val premiumItem = right[itemKey] ?: standardItem.takeIf { standardSetsPremiumBaseline }
            MemberBenefitComparison((standardItem ?: premiumItem)!!.title, standardItem, premiumItem)
        }
    }

    /** Returns the Google Play offer price when available, otherwise the renewal price. */
    fun displayPrice(item: MemberPurchaseItem): String =
        item.googleProduct?.googleProductOfferPrice?.takeIf { it.isNotBlank() } ?: renewalPrice(item)

    /** Joins up to two benefit titles of the item's plan type; svip prefers benefits not in the standard plan. */
    fun planSummary(
        item: MemberPurchaseItem,
        catalog: MemberPriceData?,
        titleText: (String) -> String = { it }
    ): String {
        val type = typeOf(item, catalog)
        val typeBenefits = catalog?.list?.firstOrNull { it.type == type }?.tequan
            .orEmpty()
            .filter { it.title.isNotBlank() && key(it.title) != "all standard features plus:" }
        val standardKeys = catalog?.list?.firstOrNull { it.type == 1 }?.tequan
            .orEmpty()
            .map { key(it.title) }
            .toSet()
        val premiumOnly = typeBenefits.filterNot { key(it.title) in standardKeys }
        // Only svip prefers premium-only benefits; otherwise the first two of the type are used,
        // and an unresolved type gives an empty string.
        return premiumOnly.takeIf { type == 2 && it.isNotEmpty() }
            ?.take(2)
            ?.joinToString(" · ", transform = { titleText(it.title) })
            ?: typeBenefits.take(2).joinToString(" · ", transform = { titleText(it.title) })
    }

    /** Returns the Google Play base price, falling back to the catalog price. */
    fun renewalPrice(item: MemberPurchaseItem): String =
        item.googleProduct?.googleProductPrice?.takeIf { it.isNotBlank() }
            ?: item.memberBuyItem.price

    /** Prefers the previous product of the preferred type, then any item of that type, then the first item. */
    fun select(
        items: List<MemberPurchaseItem>,
        catalog: MemberPriceData?,
        preferredType: Int,
        previousProductId: Int?
    ): MemberPurchaseItem? =
        items.firstOrNull { previousProductId != null && it.memberBuyItem.product_id == previousProductId && typeOf(it, catalog) == preferredType }
            ?: items.firstOrNull { typeOf(it, catalog) == preferredType }
            ?: items.firstOrNull()

    /**
     * Resolves the plan type (1 = vip, 2 = svip) from the subscription's vip_type and the
     * catalog group whose purchase items contain the product.
     */
    fun typeOf(item: MemberPurchaseItem, catalog: MemberPriceData?): Int? {
        // Takes the first group whose purchase items include the product id, or null.
        val apiType = catalog?.list
            ?.firstOrNull { type -> type.buy.any { it.product_id == item.memberBuyItem.product_id } }
            ?.type
        return when (MemberProductCategory.resolve(item.memberSubItem?.vip_type, apiType)) {
            "vip" -> 1
            "svip" -> 2
            else -> null
        }
    }
}
