/*
 * Turns raw membership text into localized strings. Benefit phrases are normalized and then looked
 * up in a phrase table, and plan codes choose a plan-name resource. A regex is also exposed for
 * parsing auto-renew lines. Each lookup that finds nothing returns the text the caller passed in.
 */
package membership.messages

import android.content.Context
import app.res2.StringResources
import java.util.Locale

internal object MembershipText {
    /**
     * Matches the whole line, ignoring case, with an optional trailing period. For "Then
     * auto-renews at $9.99/month." group 1 is "$9.99" and group 2 is "month". The greedy price
     * group runs up to the last slash before the period word.
     */
    val autoRenewPattern = Regex(
        pattern = "^Then auto-renews at (.+)/(month|year)\\.?$",
        option = RegexOption.IGNORE_CASE,
    )

    /**
     * Keys must already be in benefitText's normalized form, lowercase with single spaces, or they
     * can never match. Several wordings map to one resource.
     */
    val benefitPhrases = mapOf(
        "ad-free experience" to StringResources.member_benefit_ad_free,
        "no ads" to StringResources.member_benefit_ad_free,
        "ad-free play" to StringResources.member_benefit_ad_free,
        "instant play(no queues)" to StringResources.member_benefit_no_queues,
        "instant play (no queues)" to StringResources.member_benefit_no_queues,
        "no queues" to StringResources.member_benefit_no_queues,
        "unlimited playtime" to StringResources.member_benefit_unlimited_time,
        "unlimited cloud gaming time" to StringResources.member_benefit_unlimited_time,
        "early access to new games" to StringResources.member_benefit_early_access,
        "early game access" to StringResources.member_benefit_early_access,
        "massive library of aaa titles" to StringResources.member_benefit_aaa_library,
        "more aaa games" to StringResources.member_benefit_aaa_library,
        "ultra-hd graphics" to StringResources.member_benefit_ultra_hd,
        "priority server access" to StringResources.member_benefit_priority_server,
        "priority access" to StringResources.member_benefit_priority_access,
    )

    // Collapses whitespace and case before the lookup; unknown phrases are returned unchanged.
    fun benefitText(context: Context, raw: String): String {
        val normalized = raw.trim().replace(Regex("\\s+"), " ").lowercase(Locale.ROOT)
        return benefitPhrases[normalized]?.let(context::getString) ?: raw
    }

    /**
     * Only codes 1 and 2 have names; null or any other code returns fallback.
     */
    fun planName(context: Context, plan: Int?, fallback: String): String {
        return when (plan) {
            1 -> context.getString(StringResources.member_plan_standard_name)
            2 -> context.getString(StringResources.member_plan_premium_name)
            else -> fallback
        }
    }

}
