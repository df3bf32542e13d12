/*
 * Renders purchasable membership plans as selectable cards. Each bind reads the plan's product and
 * quote and looks up matching entitlements in memberTypes by vip_type. It then marks the card
 * whose product id equals selectedPlanId. Taps hand the plan to the handler, and the adapter never
 * changes selectedPlanId or notifies by itself, so the caller updates these fields and refreshes
 * the rows.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.main.data.model.DirectPurchaseItem
import com.app.main.data.model.MemberPriceData
import com.jz.main.ui.activity.MemberActivityHandler
import app.binding.PremiumPlanBindingBase
import java.util.Locale
import app.res2.StringResources
import app.res2.UiDrawables

class MemberPurchaseAdapter2(
    private val onSelect: MemberActivityHandler,
) : RecyclerView.Adapter<MemberPurchaseViewHolder>() {

    /**
     * plans, memberTypes and selectedPlanId are read only during binding, so changing them alters
     * nothing on screen until the caller notifies the adapter.
     */
    var plans: List<DirectPurchaseItem> = emptyList()
    var memberTypes: MemberPriceData? = null
    var selectedPlanId: String? = null

    override fun getItemCount(): Int = plans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberPurchaseViewHolder =
        MemberPurchaseViewHolder(
            PremiumPlanBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(holder: MemberPurchaseViewHolder, position: Int) {
        val plan = plans[position]
        val binding = holder.binding
        val context = binding.root.context
        val vipType = plan.product.vip_type
        // vip_type 2 picks the premium title; any other value, including null, picks the standard
        // one.
        val planTitle = context.getString(
            when (vipType) {
                2 -> StringResources.member_mixed_premium
                else -> StringResources.member_mixed_standard
            },
        )
        // duration_seconds must be set, or !! throws. Integer division truncates: 2592000 seconds
        // gives 30 days, and 90000 seconds gives 1.
        val durationSeconds = plan.product.duration_seconds!!
        val durationDays = (durationSeconds / 86400).toInt()
        binding.planTitle.text = planTitle.uppercase(Locale.ROOT)
        binding.planTitle.maxLines = 1
        // A missing or blank store price falls back to the price-unavailable text.
        val price = plan.quote?.googleProductPrice
            ?.takeIf { it.isNotBlank() }
            ?: context.getString(StringResources.member_direct_price_unavailable)
        binding.priceText.text = price
        binding.priceUnitText.text = context.getString(StringResources.member_store_for_days, durationDays)
        // 按会员类型取权益说明
        val entitlements = (
            memberTypes?.list
                ?.firstOrNull { type ->
                    val planVipType = plan.product.vip_type
                    // A plan without vip_type matches no member type, so its entitlement list
                    // stays empty.
                    planVipType != null && type.type == planVipType
                }
                ?.tequan
                ?: emptyList()
            )
            .filter { privilege ->
                privilege.title.isNotBlank() &&
                    !privilege.title.startsWith("All Standard features plus:")
            }
        // Blank titles and the "All Standard features plus:" header line were dropped above, and
        // the first two remaining titles are joined, giving for example "A · B". When none remain,
        // the joined text is blank, so the product description is used, and then the generic
        // explanation if the description is blank too.
        val descriptionText = entitlements
            .take(2)
            .joinToString(" · ") { FeatureTextFormatter(context, 0)(it) }
            .ifBlank {
                plan.product.description?.takeIf { it.isNotBlank() }
                    ?: context.getString(StringResources.member_direct_explanation)
            }
        binding.planDescription.text = descriptionText
        // The star is shown only for vip_type 2.
        binding.premiumStar.visibility = if (vipType == 2) View.VISIBLE else View.GONE
        val isSelected = plan.product.id == selectedPlanId
        // The header's selected state and the button's text and check icon all follow the same
        // flag.
        binding.headerLayout.isSelected = isSelected
        binding.subscribeButton.apply {
            text = context.getString(
                if (isSelected) {
                    StringResources.member_plan_selected
                } else {
                    StringResources.member_plan_select
                },
            )
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (isSelected) {
                    UiDrawables.ui_account_check_selected
                } else {
                    UiDrawables.ui_account_check_empty
                },
                0,
                0,
                0,
            )
            // The button neither takes taps nor focus, so touches fall through to the row's click
            // listener and accessibility focus lands on the row with its description.
            isClickable = false
            isFocusable = false
        }
        binding.root.setOnClickListener { onSelect(plan) }
        // Built from the title with its day count, the price and the selection text read back from
        // the views set above, so this must stay after them.
        binding.root.contentDescription = listOf(
            context.getString(
                StringResources.member_direct_title,
                planTitle,
                durationDays,
            ),
            binding.priceText.text,
            binding.subscribeButton.text,
        ).joinToString(", ")
    }

}
