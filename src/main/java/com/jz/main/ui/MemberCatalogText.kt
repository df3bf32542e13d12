/*
 * Turns fixed member-catalog text from the server into localized string resources. Plan names are
 * chosen by numeric type and benefit labels by a normalized lookup key. Billing notices get the
 * price filled in and are then matched against an English auto-renew sentence, and checkout labels
 * are chosen by action. When nothing matches, each function returns its raw or fallback text, so
 * unknown server wording is shown unchanged.
 */
package com.jz.main.ui

import android.content.Context
import com.jz.main.R
import com.jz.main.data.model.MemberPlanPresentation
import java.util.Locale

/**
 * 会员目录返回的固定文案按客户端语言本地化。
 */
internal object MemberCatalogText {
    /**
     * Keys must be lowercase with single spaces, because benefit() normalizes its input that way
     * before the lookup. Several phrasings share one resource, so a new server variant needs its
     * own key here in that form.
     */
    private val benefitResources = mapOf(
        "ad-free experience" to R.string.member_benefit_ad_free,
        "no ads" to R.string.member_benefit_ad_free,
        "ad-free play" to R.string.member_benefit_ad_free,
        "instant play(no queues)" to R.string.member_benefit_no_queues,
        "instant play (no queues)" to R.string.member_benefit_no_queues,
        "no queues" to R.string.member_benefit_no_queues,
        "unlimited playtime" to R.string.member_benefit_unlimited_time,
        "unlimited cloud gaming time" to R.string.member_benefit_unlimited_time,
        "early access to new games" to R.string.member_benefit_early_access,
        "early game access" to R.string.member_benefit_early_access,
        "massive library of aaa titles" to R.string.member_benefit_aaa_library,
        "more aaa games" to R.string.member_benefit_aaa_library,
        "ultra-hd graphics" to R.string.member_benefit_ultra_hd,
        "priority server access" to R.string.member_benefit_priority_server,
        "priority access" to R.string.member_benefit_priority_access,
    )

    /**
     * Group 1 captures the price and group 2 the period. The pattern must match the whole trimmed
     * notice, so any extra text makes billingNotice return the notice unlocalized.
     */
    private val renewal = Regex(
        "^Then auto-renews at (.+)/(month|year)\\.?$",
        RegexOption.IGNORE_CASE,
    )

    /**
     * Only types 1 and 2 have resources; null or any other value returns fallback.
     */
    fun planName(
        context: Context,
        type: Int?,
        fallback: String,
    ): String = when (type) {
        1 -> context.getString(R.string.member_plan_standard_name)
        2 -> context.getString(R.string.member_plan_premium_name)
        else -> fallback
    }

    fun benefit(
        context: Context,
        raw: String,
    ): String {
        // For example, "  No   Ads " becomes "no ads" and maps to the ad-free resource. On a miss
        // the original raw text is returned, not the normalized form.
        val normalized = raw.trim().replace(Regex("\\s+"), " ").lowercase(Locale.ROOT)
        return benefitResources[normalized]?.let(context::getString) ?: raw
    }

    fun billingNotice(
        context: Context,
        raw: String,
        renewalPrice: String,
    ): String {
        // The price is substituted before matching, so the regex sees the real price. "Then
        // auto-renews at <price>/month." with "$9.99" gives group 1 "$9.99" and group 2 "month".
        val notice = raw.replace("<price>", renewalPrice)
        val match = renewal.matchEntire(notice.trim()) ?: return notice
        return context.getString(
            if (match.groupValues[2].lowercase(Locale.ROOT) == "month") {
                R.string.member_plan_renewal_monthly
            } else {
                R.string.member_plan_renewal_yearly
            },
            match.groupValues[1],
        )
    }

    fun checkoutButton(
        context: Context,
        action: MemberPlanPresentation.Action,
        price: String,
    ): String = when (action) {
        MemberPlanPresentation.Action.SUBSCRIBE ->
            context.getString(R.string.member_plan_subscribe_with_price, price)
        MemberPlanPresentation.Action.MANAGE -> context.getString(R.string.member_plan_manage_subscription)
        MemberPlanPresentation.Action.UPGRADE -> context.getString(R.string.member_plan_upgrade)
        MemberPlanPresentation.Action.DOWNGRADE -> context.getString(R.string.member_plan_downgrade)
        MemberPlanPresentation.Action.CHANGE -> context.getString(R.string.member_plan_change_period)
        MemberPlanPresentation.Action.REFRESH -> context.getString(R.string.member_plan_refresh_plans)
    }
}
