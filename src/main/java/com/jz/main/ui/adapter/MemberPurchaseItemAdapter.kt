/*
 * Lists purchasable membership plans as selectable cards and tracks one chosen plan by its product
 * id. updateData sorts the items by plan type, with unknown types last, then asks
 * MemberPlanPresentation to pick a selection from the preferred type and the previous choice, and
 * returns the chosen item. selectPlanType and taps on a card change the preferred type and the
 * selection, then redraw every card. Price data is read from the LiveData's current value on each
 * call and is not observed, so a change reaches the cards only on the next update or rebind.
 * setCardHeight sets one height shared by all cards, and each data update resets it.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.R
import com.jz.main.data.model.MemberPlanPresentation
import com.jz.main.data.model.MemberPriceData
import com.jz.main.data.model.MemberPurchaseItem
import com.jz.main.data.model.MemberSubModel
import com.jz.main.databinding.ItemMemberPurchaseBinding
import com.jz.main.ui.MemberCatalogText
import java.util.Locale

class MemberPurchaseItemAdapter(
    private val memberPriceData: LiveData<MemberPriceData>,
    private val subscriptionList: LiveData<List<MemberSubModel>>,
    private val isYearly: Boolean,
    private val onItemClick: (MemberPurchaseItem) -> Unit
) : RecyclerView.Adapter<MemberPurchaseItemAdapter.VipPurchaseItemViewHolder>() {

    /**
     * Kept sorted by plan type; only updateData replaces it.
     */
    private var items = emptyList<MemberPurchaseItem>()
    /**
     * Null means nothing is chosen, in which case getSelectedItem returns null.
     */
    private var selectedProductId: Int? = null
    /**
     * Starts at type 1. It changes through selectPlanType, and through taps on cards whose type
     * resolves.
     */
    private var preferredType = 1
    /**
     * Zero means there is no shared height, so cards wrap their content.
     */
    private var commonCardHeight: Int = 0

    fun selectPlanType(type: Int) {
        preferredType = type
        // The previous product id is passed along as a hint; if select returns null, the selection
        // is cleared.
        selectedProductId = MemberPlanPresentation.select(
            items,
            memberPriceData.value,
            preferredType,
            selectedProductId
        )?.memberBuyItem?.product_id
        notifyDataSetChanged()
    }

    fun getSelectedItem(): MemberPurchaseItem? =
        items.firstOrNull { it.memberBuyItem.product_id == selectedProductId }

    override fun getItemCount(): Int = items.size

    fun setCardHeight(height: Int) {
        // Equal heights return early, so repeated calls with the same value trigger no full
        // rebind.
        if (commonCardHeight == height) return
        commonCardHeight = height
        notifyDataSetChanged()
    }

    fun updateData(newItems: List<MemberPurchaseItem>): MemberPurchaseItem? {
        // For example, types 2, null and 1 sort as 1, 2, null, because null becomes Int.MAX_VALUE.
        // The sort is stable, so items of the same type keep their incoming order.
        items = newItems.sortedWith(
            compareBy<MemberPurchaseItem> { item ->
                MemberPlanPresentation.typeOf(item, memberPriceData.value) ?: Int.MAX_VALUE
            }
        )
        selectedProductId = MemberPlanPresentation.select(
            items,
            memberPriceData.value,
            preferredType,
            selectedProductId
        )?.memberBuyItem?.product_id
        // New cards wrap their content until a fresh height arrives through setCardHeight.
        commonCardHeight = 0
        notifyDataSetChanged()
        return getSelectedItem()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipPurchaseItemViewHolder {
        val binding = ItemMemberPurchaseBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VipPurchaseItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VipPurchaseItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, item.memberBuyItem.product_id == selectedProductId)
        // The listener captures this row's item on every bind, so a recycled view reports its
        // current item. A tap moves the selection, updates the preferred type only when the type
        // resolves, redraws every card so the old one deselects, and then notifies the caller.
        holder.itemView.setOnClickListener {
            selectedProductId = item.memberBuyItem.product_id
            MemberPlanPresentation.typeOf(item, memberPriceData.value)?.let { preferredType = it }
            notifyDataSetChanged()
            onItemClick(item)
        }
    }

    inner class VipPurchaseItemViewHolder(
        private val binding: ItemMemberPurchaseBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MemberPurchaseItem, isSelected: Boolean) {
            val context = binding.root.context
            val planType = MemberPlanPresentation.typeOf(item, memberPriceData.value)
            val planName = MemberCatalogText.planName(
                context,
                planType,
                item.memberBuyItem.title
            ).uppercase(Locale.ROOT)
            binding.executePendingBindings()
            binding.rlPlan.isSelected = isSelected
            // Applied on every bind so a recycled card drops any stale height; a height of 0 gives
            // WRAP_CONTENT.
            binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                height = if (commonCardHeight > 0) commonCardHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            }

            binding.tvPlanTitle.text = planName
            binding.ivPremiumStar.isVisible = planType == 2
            binding.tvCurrencyCode.isVisible = false
            binding.tvPrice.text = displayPrice(item)
            binding.tvPriceUnit.text = context.getString(
                if (isYearly) R.string.member_plan_yearly_billing else R.string.member_plan_monthly_billing
            )

            val marketPrice = item.googleProduct?.googleProductPrice.orEmpty()
            val displayedPrice = displayPrice(item)
            // The struck-through market price appears only when an offer price exists and the
            // market price is non-blank and differs from the displayed price. For example, a
            // market price of "$9.99" against a displayed "$4.99" shows it, while equal prices
            // hide it.
            val hasComparePrice = !item.googleProduct?.googleProductOfferPrice.isNullOrBlank() &&
                marketPrice.isNotBlank() &&
                marketPrice != displayedPrice
            binding.tvOriginalPrice.text = marketPrice
            binding.tvOriginalPrice.isVisible = hasComparePrice
            // The flag is ORed in on each bind, which changes nothing when it is already set.
            binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or
                android.graphics.Paint.STRIKE_THRU_TEXT_FLAG

            val summary = MemberPlanPresentation.planSummary(item, memberPriceData.value) {
                MemberCatalogText.benefit(context, it)
            }
            binding.tvPlanDescription.text = summary
            // A blank summary hides the description line instead of leaving an empty gap.
            binding.tvPlanDescription.isVisible = summary.isNotBlank()

            binding.btnSubscribe.text = context.getString(
                if (isSelected) R.string.member_plan_selected else R.string.member_plan_select
            )
            binding.btnSubscribe.setCompoundDrawablesWithIntrinsicBounds(
                if (isSelected) R.drawable.ui_account_check_selected else R.drawable.ui_account_check_empty,
                0,
                0,
                0
            )
            // The button is display-only; the root view takes the clicks and the focus. Its
            // content description joins the plan name, price, billing unit and selection label for
            // screen readers.
            binding.btnSubscribe.isClickable = false
            binding.btnSubscribe.isFocusable = false
            binding.root.isFocusable = true
            binding.root.contentDescription =
                "$planName, ${displayPrice(item)}, ${binding.tvPriceUnit.text}, ${binding.btnSubscribe.text}"
        }
    }

    companion object {
        /**
         * Lets other code format a plan's price the same way the cards do, without an adapter
         * instance.
         */
        fun displayPrice(item: MemberPurchaseItem): String = MemberPlanPresentation.displayPrice(item)
    }

}
