/*
 * Shows one billing period's membership plans in a two-column grid and pushes the selected plan's
 * summary, pay text and renewal line to the hosting MemberActivity. All page fragments share one
 * activity-scoped MemberViewModel. Observers on this period's plan list, prices, subscriptions,
 * selected page and purchase state all funnel into updateSummary, which reads the adapter's
 * current selection. The adapter is therefore created in onBindingReady before any observer is
 * registered. Each summary update and each root layout change posts one relayout of the parent,
 * and onDestroyView cancels it.
 */
package com.jz.main.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jz.common.base.fragment.DataBindingFragment
import com.app.main.data.model.MemberPlanPresentation
import com.jz.main.ui.activity.MemberActivity
import com.jz.main.ui.adapter.MemberPurchaseAdapter
import com.jz.main.viewmodel.HomeViewModelFactory
import com.jz.main.viewmodel.MemberViewModel
import app.binding.MemberBenefitsBinding
import app.res2.StringResources
import membership.messages.MembershipText
import java.util.Locale

class MemberPurchaseFragment : DataBindingFragment<MemberBenefitsBinding, MemberViewModel>() {

    companion object {
        /** A plan page of the store: "MONTHLY" or "YEARLY". */
        fun newInstance(periodType: String) = MemberPurchaseFragment().apply {
            // The "period_type" key must match the one read in onBindingReady, where any value
            // other than "YEARLY", or no argument at all, gives the monthly page.
            arguments = android.os.Bundle().apply { putString("period_type", periodType) }
        }
    }

    /**
     * activityViewModels scopes the instance to the activity, so every page in the same activity
     * gets the same MemberViewModel, built with the factory returned by getViewModelStoreOwner.
     */
    private val viewModelDelegate: Lazy<MemberViewModel> = activityViewModels { getViewModelStoreOwner() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MemberBenefitsBinding =
        MemberBenefitsBinding.inflate(inflater, container, false)

    override fun getViewModelClass(): Class<MemberViewModel> = MemberViewModel::class.java

    override fun getViewModelStoreOwner(): ViewModelProvider.Factory = HomeViewModelFactory(requireContext(), 1)

    /**
     * Returns the shared activity-scoped instance rather than building a fragment-scoped one.
     */
    override fun createViewModel() = sharedViewModel

    private val sharedViewModel: MemberViewModel
        get() = viewModelDelegate.value

    /**
     * Every layout change of the root reposts the parent relayout through scheduleSummaryUpdate.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        scheduleSummaryUpdate()
    }

    private lateinit var adapter: MemberPurchaseAdapter
    private var yearly = false

    override fun onBindingReady() {
        // Decides once, per view creation, which period this page shows and which summary strings
        // it uses.
        yearly = arguments?.getString("period_type") == "YEARLY"
        // The adapter reads the prices and subscriptions LiveData itself, and its callback reruns
        // updateSummary.
        adapter = MemberPurchaseAdapter(
            sharedViewModel.memberPrices,
            sharedViewModel.subscriptions,
            yearly
        ) {
            updateSummary()
        }

        binding.purchaseOptionsList.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = this@MemberPurchaseFragment.adapter
            isNestedScrollingEnabled = false
            // Without an item animator, the full notifyDataSetChanged rebinds below redraw without
            // change animations.
            itemAnimator = null
            // Converts 12dp to pixels, rounding by adding 0.5 before truncating; at density 1.33
            // that is 15.96 + 0.5 = 16.46, giving 16.
            val spacing = (12 * resources.displayMetrics.density + 0.5f).toInt()
            addItemDecoration(GridSpacingItemDecoration(spacing, 0))
        }

        binding.root.addOnLayoutChangeListener(layoutChangeListener)

        binding.subscriptionHelpButton.setOnClickListener {
            AlertDialog.Builder(requireContext())
                .setTitle(StringResources.ui_subscription_help_title)
                .setMessage(StringResources.ui_subscription_help_message)
                .setPositiveButton(StringResources.ui_ok) { dialog, _ -> dialog.dismiss() }
                .show()
        }

        // Only the plan list matching this page's period is observed.
        val plansLiveData = if (yearly) {
            sharedViewModel.yearlySubscriptions
        } else {
            sharedViewModel.monthlySubscriptions
        }

        plansLiveData.observe(viewLifecycleOwner) { plans ->
            adapter.submitPlans(plans)
            updateSummary()
        }

        sharedViewModel.selectedPage.observe(viewLifecycleOwner) {
            updateSummary()
        }

        // Item content depends on prices and subscriptions the adapter holds, so every item is
        // rebound when either changes.
        sharedViewModel.memberPrices.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            updateSummary()
        }

        sharedViewModel.subscriptions.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            updateSummary()
        }

        sharedViewModel.purchaseInProgress.observe(viewLifecycleOwner) {
            updateSummary()
        }
    }


    override fun onDestroyView() {
        // Removes the pending relayout from the view it was posted on before that view is
        // destroyed, then detaches the listener and the adapter.
        pendingLayoutCallback?.let { (view, runnable) -> view.removeCallbacks(runnable) }
        pendingLayoutCallback = null
        binding.root.removeOnLayoutChangeListener(layoutChangeListener)
        binding.purchaseOptionsList.adapter = null
        super.onDestroyView()
    }

    /**
     * Keeps the view the runnable was posted on so the runnable can be removed from that same
     * view.
     */
    private var pendingLayoutCallback: Pair<View, Runnable>? = null

    fun scheduleSummaryUpdate() {
        // Does nothing when there is no view, either before creation or after destruction.
        val hostView = view ?: return
        val anchor = binding.root
        // Cancels any earlier posted runnable, so at most one relayout is pending at a time.
        pendingLayoutCallback?.let { (view, runnable) -> view.removeCallbacks(runnable) }
        // Relayout the host once the current layout pass has finished
        val runnable = Runnable { hostView.parent?.requestLayout() }
        pendingLayoutCallback = anchor to runnable
        anchor.post(runnable)
    }

    private fun updateSummary() {
        // With no selection, the else branch clears the activity's page state and hides the
        // action.
        val plan = adapter.findSelectedItem()
        // The page index sent to the activity is 1 for yearly and 0 for monthly. The action is
        // shown only when a needed price exists and no purchase is in progress.
        if (plan != null) {
            val ctx = requireContext()
            val premiumPrice = MemberPlanPresentation.resolvePriceText(plan)
            val priceData = sharedViewModel.memberPrices.value
            // The tier rank depends on the current price data and chooses the plan name wording.
            val tier = MemberPlanPresentation.getTierRank(plan, priceData)
            val planName = MembershipText.planName(ctx, tier, plan.memberBuyItem.title)
            val summary = ctx.getString(
                StringResources.member_plan_summary,
                planName,
                ctx.getString(
                    if (yearly) {
                        StringResources.ui_account_yearly
                    } else {
                        StringResources.ui_account_monthly
                    }
                )
            )
            val action = MemberPlanPresentation.resolveAction(
                plan,
                sharedViewModel.subscriptions.value.orEmpty()
            )
            // The price counts as unavailable only when the chosen action needs the store price
            // and none was resolved. A MANAGE action with no price still gets its normal text.
            val isPriceUnavailable = action.requiresPlayPrice && premiumPrice == null
            val unavailableText = ctx.getString(StringResources.member_direct_price_unavailable)
            val payText = when {
                isPriceUnavailable -> unavailableText
                else -> {
                    // An empty price is only reached here when the action does not need it.
                    val priceToDisplay = premiumPrice.orEmpty()
                    when (action) {
                        MemberPlanPresentation.Action.SUBSCRIBE -> ctx.getString(StringResources.member_plan_subscribe_with_price, priceToDisplay)
                        MemberPlanPresentation.Action.MANAGE -> ctx.getString(StringResources.member_plan_manage_subscription)
                        MemberPlanPresentation.Action.UPGRADE -> ctx.getString(StringResources.member_plan_upgrade)
                        MemberPlanPresentation.Action.DOWNGRADE -> ctx.getString(StringResources.member_plan_downgrade)
                        MemberPlanPresentation.Action.CHANGE -> ctx.getString(StringResources.member_plan_change_period)
                        MemberPlanPresentation.Action.REFRESH -> ctx.getString(StringResources.member_plan_refresh_plans)
                    }
                }
            }

            // The plan's renewal rule is the store item's description ("Then auto-renews at
            // <price>/month."); a blank one falls back to the period's default wording below.
            val renewalTemplate = plan.memberBuyItem.description
            // A blank store price is treated the same as a missing one.
            val amount = plan.googleProduct?.googleProductPrice
                ?.takeIf { value -> value.isNotBlank() }
            // MANAGE always shows the fixed final-price text. Any other action with no amount
            // shows the unavailable text.
            val renewalText = if (amount != null || action == MemberPlanPresentation.Action.MANAGE) {
                when {
                    action == MemberPlanPresentation.Action.MANAGE -> {
                        ctx.getString(StringResources.member_store_final_price)
                    }
                    else -> {
                        val rendered = renewalTemplate
                            .replace("<price>", amount.orEmpty())
                        // Group 1 of the match becomes the format argument, and group 2 picks the
                        // wording. If group 2 is "Month", it lowercases to "month" and selects the
                        // monthly string, while any other period selects the yearly string.
                        val match = MembershipText.autoRenewPattern.find(rendered.trim())
                        if (match != null) {
                            val period = match.groupValues[2]
                            val isMonthly = period.lowercase(Locale.ROOT) == "month"
                            ctx.getString(
                                if (isMonthly) StringResources.member_plan_renewal_monthly
                                else StringResources.member_plan_renewal_yearly,
                                match.groupValues[1]
                            )
                        } else {
                            // A description that does not match the pattern is shown as written,
                            // with the price already substituted.
                            rendered
                        }
                    }
                }.ifBlank {
                    // A blank result, such as from an empty description, falls back to this page's
                    // period wording with the raw amount.
                    ctx.getString(
                        if (yearly) {
                            StringResources.member_plan_renewal_yearly
                        } else {
                            StringResources.member_plan_renewal_monthly
                        },
                        amount
                    )
                }
            } else {
                unavailableText
            }

            (activity as? MemberActivity)?.setPageState(
                page = if (yearly) 1 else 0,
                plan = plan,
                payText = payText,
                summary = summary,
                autoRenew = renewalText,
                showAction = !isPriceUnavailable && sharedViewModel.purchaseInProgress.value != true
            )
        } else {
            (activity as? MemberActivity)?.setPageState(
                page = if (yearly) 1 else 0,
                plan = null,
                payText = "",
                summary = "",
                autoRenew = "",
                showAction = false
            )
        }
        // Every summary change can resize the content, so a parent relayout is posted after each
        // update.
        scheduleSummaryUpdate()
    }
}
