/*
 * Function object through which a MemberPurchaseFragment receives values, with kind choosing how
 * each value is applied. The branches update the shared view model's selected period, the
 * adapter's items and billing period, or the benefits comparison catalog. Each branch then
 * refreshes the summary, directly or through scheduleSummaryUpdate.
 */
package com.jz.main.ui.fragment

import com.google.android.material.button.d_2
import com.app.main.data.model.MemberPlanPresentation
import com.app.main.data.model.MemberPriceData
import com.app.main.data.model.MemberPurchaseItem
import com.jz.main.ui.activity.MemberActivity

class MemberPurchaseCallback(
    private val fragment: MemberPurchaseFragment,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts value to the type its kind expects and ends in Unit so the when matches
     * the return type.
     */
    override fun invoke(value: Any?) = when (kind) {
        0 -> {
            val item = value as MemberPurchaseItem
            (fragment.activity as? MemberActivity)?.switchToStore()
            // The selected period is only replaced when getTierRank returns non-null.
            MemberPlanPresentation.getTierRank(item, fragment.sharedViewModel.priceData.value)
                ?.let(fragment.sharedViewModel.selectedPeriod::setValue)
            fragment.updateSummary()
            Unit
        }
        1 -> {
            val items = value as List<MemberPurchaseItem>
            fragment.adapter.run {
                this.items = items.sortedWith(d_2(this, 2))
                // The previous selection is kept when findMatchingItem finds a match in the
                // re-sorted list; otherwise selectedItemId becomes null.
                selectedItemId = MemberPlanPresentation.findMatchingItem(
                    this.items,
                    memberPriceData.value,
                    selectedPeriod,
                    selectedItemId
                )?.item?.productId
                // itemHeight is reset to 0 before notifyDataSetChanged. With no selected period,
                // billing period 1 is applied.
                itemHeight = 0
                notifyDataSetChanged()
                findSelectedItem()
                selectBillingPeriod(fragment.sharedViewModel.selectedPeriod.value ?: 1)
            }
            fragment.updateSummary()
            Unit
        }
        2 -> {
            fragment.adapter.selectBillingPeriod(value as Int)
            fragment.updateSummary()
            Unit
        }
        3 -> {
            fragment.binding.benefitsComparison.setCatalog(value as MemberPriceData?)
            fragment.scheduleSummaryUpdate()
            Unit
        }
        4 -> {
            // Kind 4 and the default branch only cast the value, then refresh the summary.
            value as List<MemberPurchaseItem>?
            fragment.updateSummary()
            Unit
        }
        else -> {
            value as Boolean?
            fragment.updateSummary()
            Unit
        }
    }
}
