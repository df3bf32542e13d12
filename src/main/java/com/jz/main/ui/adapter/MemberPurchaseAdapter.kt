/*
 * Lists membership plans as selectable cards and tracks one chosen plan by product id, together
 * with a billing period. submitPlans and selectBillingPeriod re-resolve the selection through
 * MemberPlanPresentation.findMatchingItem, and a card click sets it directly. Each of these
 * changes redraws every card with notifyDataSetChanged. Every bind reads the current
 * memberPriceData value to derive the tier, the price text and the benefit line, so newly arrived
 * price data shows only after the next redraw.
 */
package com.jz.main.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding.PremiumPlanBindingBase
import com.app.main.data.model.MemberPlanPresentation
import com.app.main.data.model.MemberPriceData
import com.app.main.data.model.MemberPrivilege
import com.app.main.data.model.MemberPurchaseItem
import androidx.lifecycle.LiveData
import com.app.main.data.model.MemberSubModel
import membership.messages.MembershipText
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.UiDrawables

class MemberPurchaseAdapter(
    val memberPriceData: LiveData<MemberPriceData?>,
    subscriptionList: LiveData<List<MemberSubModel>>,
    val yearlyBilling: Boolean,
    val onItemClick: (MemberPurchaseItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<MemberPurchaseItem> = emptyList()
    /**
     * Product id of the chosen plan; null means no card is drawn as selected.
     */
    var selectedItemId: Int? = null
    /**
     * Starts at 1 and is overwritten with the clicked plan's tier rank; it is passed to
     * findMatchingItem as the period.
     */
    var selectedPeriod = 1
    /**
     * 0 means cards wrap their content; a positive value fixes every card to that height on the
     * next bind.
     */
    var itemHeight: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    fun selectBillingPeriod(period: Int) {
        selectedPeriod = period
        val priceData = memberPriceData.value
        // The previous selectedItemId serves as a hint; when no plan matches, the selection
        // becomes null.
        selectedItemId = MemberPlanPresentation.findMatchingItem(items, priceData, selectedPeriod, selectedItemId)?.memberBuyItem?.product_id
        notifyDataSetChanged()
    }

    /**
     * New plans for this page: the selection is looked up again from the previous choice and the
     * period, and cards go back to wrapping their content.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitPlans(plans: List<MemberPurchaseItem>) {
        items = plans
        selectedItemId = MemberPlanPresentation.findMatchingItem(items, memberPriceData.value, selectedPeriod, selectedItemId)?.memberBuyItem?.product_id
        itemHeight = 0
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PremiumPlanBindingBase.inflate(inflater, parent, false)
        return MemberPurchaseViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as MemberPurchaseViewHolder
        val item = items[position]
        val isSelected = selectedItemId != null && item.memberBuyItem.product_id == selectedItemId
        val binding = viewHolder.binding
        val ctx = binding.root.context
        val adapter = this
        val priceData = adapter.memberPriceData.value
        
        val tier = MemberPlanPresentation.getTierRank(item, priceData)
        val displayTitle = MembershipText.planName(ctx, tier, item.memberBuyItem.title).uppercase()

        // Runs pending binding updates now, so they happen before the manual assignments below.
        binding.executePendingBindings()
        binding.headerLayout.isSelected = isSelected
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            height = if (adapter.itemHeight > 0) adapter.itemHeight else ViewGroup.LayoutParams.WRAP_CONTENT
        }

        binding.planTitle.text = displayTitle
        // The star shows only for tier rank 2; any other rank or a null rank hides it.
        binding.premiumStar.visibility = if (tier == 2) android.view.View.VISIBLE else android.view.View.GONE
        binding.currencyCode.visibility = android.view.View.GONE

        val formattedDisplayPrice = MemberPlanPresentation.resolvePriceText(item)
        // A null price shows an em dash, and the unit text below switches to the unavailable
        // message.
        binding.priceText.text = formattedDisplayPrice ?: "\u2014"

        val buttonText = ctx.getString(
            if (formattedDisplayPrice == null) {
                StringResources.member_direct_price_unavailable
            } else if (adapter.yearlyBilling) {
                StringResources.member_plan_yearly_billing
            } else {
                StringResources.member_plan_monthly_billing
            }
        )
        binding.priceUnitText.text = buttonText

        val standardPrice = item.googleProduct?.googleProductPrice.orEmpty()
        // The crossed-out standard price appears only when an offer price exists, a display price
        // was resolved and the two strings differ. For example, a standard price of "$9.99" with a
        // display price of "$4.99" shows it, while equal strings hide it.
        val showStrikethrough = !item.googleProduct?.googleProductOfferPrice.isNullOrBlank() && formattedDisplayPrice != null && standardPrice != formattedDisplayPrice
        binding.originalPrice.apply {
            text = standardPrice
            visibility = if (showStrikethrough) android.view.View.VISIBLE else android.view.View.GONE
            // OR-ing the flag is idempotent, so repeated binds of a recycled view leave one
            // strike-through setting.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        val currentPriceData = adapter.memberPriceData.value
        val featureFormatter = FeatureTextFormatter(ctx, 1)
        val itemType = MemberPlanPresentation.getTierRank(item, currentPriceData)
        // Benefits come from the price-data entry whose type equals this plan's tier rank; missing
        // price data or no match gives an empty list.
        val features = currentPriceData?.list?.find { it.type == itemType }?.tequan.orEmpty()

        // Drop blank titles and the standard-features header line.
        val realFeatures = ArrayList<MemberPrivilege>()
        for (feature in features) {
            if (feature.title.isNotBlank() && MemberPlanPresentation.normalizeText(feature.title) != "all standard features plus:") {
                realFeatures.add(feature)
            }
        }
        
        val standardList = currentPriceData?.list?.find { it.type == 1 }?.tequan.orEmpty()
        val standardTitles = standardList.map { MemberPlanPresentation.normalizeText(it.title) }.toSet()
        // Titles are compared after normalizeText, so a benefit counts as pro only when no type-1
        // benefit has the same normalized title.
        val proBenefits = realFeatures.filter { !standardTitles.contains(MemberPlanPresentation.normalizeText(it.title)) }

        // Tier 2 shows its pro-only benefits when there are any, and otherwise every real feature.
        // Only the first two are kept, so features A, B and C yield "A · B" after formatting.
        val preferredDisplayFeatures = if (itemType == 2 && proBenefits.isNotEmpty()) proBenefits else realFeatures
        val highlightedBenefit = preferredDisplayFeatures
            .take(2)
            .joinToString(" \u00b7 ") { featureFormatter(it.title) }
        binding.planDescription.text = highlightedBenefit
        // An empty benefit list yields a blank string, which hides the description.
        binding.planDescription.visibility = if (highlightedBenefit.isBlank()) android.view.View.GONE else android.view.View.VISIBLE

        val selectText = ctx.getString(
            if (isSelected) {
                StringResources.member_plan_selected
            } else {
                StringResources.member_plan_select
            }
        )
        binding.subscribeButton.apply {
            text = selectText
            val iconRes = if (isSelected) UiDrawables.ui_account_check_selected
            else UiDrawables.ui_account_check_empty
            setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            // The card itself handles clicks and focus.
            isClickable = false
            isFocusable = false
        }

        binding.root.isFocusable = true
        // Screen readers get one combined label; listOfNotNull drops the price when it is null.
        binding.root.contentDescription = listOfNotNull(
            displayTitle,
            formattedDisplayPrice,
            binding.priceUnitText.text,
            binding.subscribeButton.text
        ).joinToString(", ")
        viewHolder.itemView.setOnClickListener {
            // The selection is stored before notifyDataSetChanged so the redraw already shows the
            // new item; selectedPeriod changes only when a rank is found.
            selectedItemId = item.memberBuyItem.product_id
            MemberPlanPresentation.getTierRank(item, memberPriceData.value)?.let { rank -> selectedPeriod = rank }
            notifyDataSetChanged()
            onItemClick(item)
        }
    }

    fun findSelectedItem(): MemberPurchaseItem? {
        // Returns null when nothing is selected or when the selected id is no longer among items.
        return items.find { selectedItemId != null && it.memberBuyItem.product_id == selectedItemId }
    }
}
