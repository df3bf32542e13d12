/*
 * Tests the checkout decisions without any UI: which action a plan offers, given the user's
 * subscriptions, and which Play price text it shows.
 */
package com.app.main.data.model

import com.jz.common.db.base.MainJZGPProductBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** What the store's checkout offers for a plan (by the user's subscriptions) and which Play price it shows. */
class MemberPlanPresentationTest {
    /**
     * Builds a plan with the given id; a Play product record is attached only when a price is
     * given, and it carries that price and the optional offer price.
     */
    private fun plan(id: Int, price: String? = null, offer: String? = null) = MemberPurchaseItem(
        null,
        MemberBuyItem(id, "Plan $id", "1.00", "", "", "", 0, "", "", id, "", 0),
        price?.let { MainJZGPProductBase().apply { googleProductPrice = it; googleProductOfferPrice = offer } }
    )

    private fun sub(id: Long, status: Int, level: Int) = MemberSubModel(id, "sku$id", "p1m", "", 1.0, "", status, 43200, level, level)

    @Test
    fun planStatesFollowTheActiveSubscriptionsLevel() {
        // Only subscription 11 is active (status 1, level 1); 21 (level 2) and 5 (level 0) are
        // inactive. With every status set to 0, plan 21 gives SUBSCRIBE. Against the active 11,
        // plan 11 gives MANAGE, the higher-level 21 gives UPGRADE, the lower-level 5 gives
        // DOWNGRADE, and id 99, which matches no subscription, gives REFRESH.
        val subs = listOf(sub(11, 1, 1), sub(21, 0, 2), sub(5, 0, 0))
        assertEquals(MemberPlanPresentation.Action.SUBSCRIBE, MemberPlanPresentation.resolveAction(plan(21), subs.map { it.copy(status = 0) }))
        assertEquals(MemberPlanPresentation.Action.MANAGE, MemberPlanPresentation.resolveAction(plan(11), subs))
        assertEquals(MemberPlanPresentation.Action.UPGRADE, MemberPlanPresentation.resolveAction(plan(21), subs))
        assertEquals(MemberPlanPresentation.Action.DOWNGRADE, MemberPlanPresentation.resolveAction(plan(5), subs))
        assertEquals(MemberPlanPresentation.Action.REFRESH, MemberPlanPresentation.resolveAction(plan(99), subs))
    }

    @Test
    fun playPriceTextPrefersTheOfferAndNeedsAPlayPrice() {
        // A present offer price wins; a blank offer falls back to the base price; without a base
        // price there is no text, even when an offer exists.
        assertEquals("$0.99", MemberPlanPresentation.resolvePriceText(plan(11, "$4.99", "$0.99")))
        assertEquals("$4.99", MemberPlanPresentation.resolvePriceText(plan(11, "$4.99", "")))
        assertNull(MemberPlanPresentation.resolvePriceText(plan(11, "", "$0.99")))
        assertNull(MemberPlanPresentation.resolvePriceText(plan(11)))
    }
}
