/*
 * Builds the active-subscription line from a localized plan name and a date.
 */
package com.jz.main.ui.activity

import app.res2.StringResources

class SubscriptionTextFormatter(
    private val activity: MemberActivity,
) : (String, String) -> String {
    override fun invoke(plan: String, date: String): String {
        // The match is exact and case-sensitive, so "premium" or an empty string gets the
        // other-plan name.
        val planName = when {
            plan == "Standard" -> StringResources.member_plan_standard_name
            plan == "Premium" -> StringResources.member_plan_premium_name
            else -> StringResources.member_plan_other_name
        }
        return activity.getString(
            StringResources.member_subscription_active,
            activity.getString(planName),
            date,
        )
    }
}
