/*
 * Builds the member screen binding from the inflated root and drives the included store summary
 * alongside it. mapBindings fills 55 slots using both the ID table and the include table; the
 * constructor passes them to the base class, links the summary with setContainedBinding, flags
 * both bindings and requests a rebind. No expression writes to this binding's views, so
 * executeBindings only clears its own flag and then runs the summary, and hasPendingBindings,
 * setLifecycleOwner and invalidateAll each forward to the summary as well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jz.main.ui.view.MemberBenefitsComparisonView;
import com.jz.main.ui.view.MemberMembershipPagesView;
import com.jz.main.ui.view.MemberModeTabs;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/**
 * Binding implementation for the member screen; it forwards binding work to the included store summary.
 */
public final class MemberFragmentBindingImpl extends MemberFragmentBinding
{
    /**
     * Sized to 55 to match the slot count passed to mapBindings.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(55);
    public static final SparseIntArray sViewsWithIds;
    /**
     * All 64 bits set until the constructor overwrites it with 2; only zero versus nonzero matters
     * to the methods below.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static
    {
        // The store summary layout is included at index 2 inside the view at index 1.
        final String[] includedTags = {"view_member_store_summary"};
        final int[] includedIndexes = {2};
        final int[] includedLayoutIds = {LayoutIds.view_member_store_summary};
        // The first argument 1 is the parent slot, memberSummaryContainer, whose included layout
        // tagged view_member_store_summary is bound into slot 2.
        sIncludes.setIncludes(1, includedTags, includedIndexes, includedLayoutIds);

        // Values run from 3 to 54. Indices 0, 1 and 2 are left for the root, the summary container
        // and the included summary, so mapBindings is called with 55.
        sViewsWithIds = new SparseIntArray();
        // The order of puts decides nothing; each ID's value is the slot the constructor reads,
        // for example toolbar at 3.
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.member_content_scroll, 4);
        sViewsWithIds.put(ViewIds.member_entitlement_panel, 5);
        sViewsWithIds.put(ViewIds.tv_member_now_kicker, 6);
        sViewsWithIds.put(ViewIds.tv_member_current, 7);
        sViewsWithIds.put(ViewIds.btn_member_details, 8);
        sViewsWithIds.put(ViewIds.tv_member_subscription, 9);
        sViewsWithIds.put(ViewIds.tv_member_saved, 10);
        sViewsWithIds.put(ViewIds.btn_manage_canceled_subscription, 11);
        sViewsWithIds.put(ViewIds.ll_sub_info, 12);
        sViewsWithIds.put(ViewIds.iv_expiry_icon, 13);
        sViewsWithIds.put(ViewIds.tv_subscription_expiry, 14);
        sViewsWithIds.put(ViewIds.rl_sub_title, 15);
        sViewsWithIds.put(ViewIds.ui_member_kicker, 16);
        sViewsWithIds.put(ViewIds.ui_member_heading, 17);
        sViewsWithIds.put(ViewIds.tv_member_intro, 18);
        sViewsWithIds.put(ViewIds.radio_group_tabs, 19);
        sViewsWithIds.put(ViewIds.radio_monthly, 20);
        sViewsWithIds.put(ViewIds.radio_yearly, 21);
        sViewsWithIds.put(ViewIds.iv_hot_icon, 22);
        sViewsWithIds.put(ViewIds.member_purchase_modes, 23);
        sViewsWithIds.put(ViewIds.radio_one_time, 24);
        sViewsWithIds.put(ViewIds.radio_subscription, 25);
        sViewsWithIds.put(ViewIds.member_mode_note, 26);
        sViewsWithIds.put(ViewIds.radio_group_direct_days, 27);
        sViewsWithIds.put(ViewIds.radio_seven_days, 28);
        sViewsWithIds.put(ViewIds.radio_thirty_days, 29);
        sViewsWithIds.put(ViewIds.radio_three_sixty_days, 30);
        sViewsWithIds.put(ViewIds.tv_member_discount_basis, 31);
        sViewsWithIds.put(ViewIds.view_pager, 32);
        sViewsWithIds.put(ViewIds.member_direct_section, 33);
        sViewsWithIds.put(ViewIds.tv_direct_offers_unavailable, 34);
        sViewsWithIds.put(ViewIds.rv_direct_purchases, 35);
        sViewsWithIds.put(ViewIds.tv_direct_time_hint, 36);
        sViewsWithIds.put(ViewIds.btn_direct_how_it_works, 37);
        sViewsWithIds.put(ViewIds.direct_benefits_comparison, 38);
        sViewsWithIds.put(ViewIds.tv_member_load_error, 39);
        sViewsWithIds.put(ViewIds.btn_member_retry, 40);
        sViewsWithIds.put(ViewIds.tv_payment_status, 41);
        sViewsWithIds.put(ViewIds.btn_restore_purchases, 42);
        sViewsWithIds.put(ViewIds.btn_member_overview, 43);
        sViewsWithIds.put(ViewIds.btn_member_rules, 44);
        sViewsWithIds.put(ViewIds.tv_member_calendar, 45);
        sViewsWithIds.put(ViewIds.rl_member_games, 46);
        sViewsWithIds.put(ViewIds.member_catalog_rule, 47);
        sViewsWithIds.put(ViewIds.tv_member_games_title, 48);
        sViewsWithIds.put(ViewIds.rv_member_games, 49);
        sViewsWithIds.put(ViewIds.member_pages, 50);
        sViewsWithIds.put(ViewIds.member_checkout_panel, 51);
        sViewsWithIds.put(ViewIds.tv_selected_plan_summary, 52);
        sViewsWithIds.put(ViewIds.tv_billing_notice, 53);
        // 54 is the highest slot, one below the count of 55.
        sViewsWithIds.put(ViewIds.btn_member_checkout, 54);
    }

    /**
     * Entry point used with an already inflated root view.
     */
    public MemberFragmentBindingImpl(View root)
    {
        // Passes sIncludes so slot 2 holds a binding object, not a view.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 55, sIncludes, sViewsWithIds));
    }

    /**
     * Receives the 55-slot array; slot 0 is the root ConstraintLayout.
     */
    private MemberFragmentBindingImpl(View root, final Object[] bindings)
    {
        // Argument order must match the base constructor's parameter order; a slot cast to the
        // wrong type throws ClassCastException during construction.
        super(null, root,
            (MaterialButton) bindings[37],
            (MaterialButton) bindings[11],
            (TextView) bindings[54],
            (MaterialButton) bindings[8],
            (MaterialButton) bindings[43],
            (MaterialButton) bindings[40],
            (MaterialButton) bindings[44],
            (MaterialButton) bindings[42],
            (MemberBenefitsComparisonView) bindings[38],
            (LinearLayout) bindings[12],
            (LinearLayout) bindings[51],
            (NestedScrollView) bindings[4],
            (LinearLayout) bindings[33],
            (LinearLayout) bindings[5],
            (TextView) bindings[26],
            (MemberMembershipPagesView) bindings[50],
            (MemberModeTabs) bindings[23],
            (LinearLayout) bindings[1],
            (MemberStoreSummaryBinding) bindings[2],
            (RadioGroup) bindings[27],
            (RadioGroup) bindings[19],
            (RadioButton) bindings[20],
            (RadioButton) bindings[24],
            (RadioButton) bindings[28],
            (RadioButton) bindings[25],
            (RadioButton) bindings[29],
            (RadioButton) bindings[30],
            (RadioButton) bindings[21],
            (RelativeLayout) bindings[46],
            (RelativeLayout) bindings[15],
            (RecyclerView) bindings[35],
            (RecyclerView) bindings[49],
            (MaterialToolbar) bindings[3],
            (TextView) bindings[53],
            (TextView) bindings[34],
            (TextView) bindings[7],
            (TextView) bindings[31],
            (TextView) bindings[18],
            (TextView) bindings[39],
            (TextView) bindings[10],
            (TextView) bindings[9],
            (TextView) bindings[41],
            (TextView) bindings[52],
            (TextView) bindings[14],
            (TextView) bindings[17],
            (TextView) bindings[16],
            (ViewPager2) bindings[32]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the tag on the container at slot 1 as with the root; setTag on a null view would
        // throw, so the layout must have that container.
        memberSummaryContainer.setTag(null);

        // Link the included summary binding to this one.
        setContainedBinding(this.memberStoreSummary);

        // Marks the root with this binding before the first rebind is requested.
        setRootTag(root);
        synchronized (this) {
            // Value 2 differs from invalidateAll's 1, but no method here reads individual bits.
            mDirtyFlags = 0x2L;
        }

        // The summary must be non-null and a SubscriptionSummaryBindingImpl. Any other type fails
        // this cast, and null throws NullPointerException at invalidateAll.
        SubscriptionSummaryBindingImpl summaryImpl = (SubscriptionSummaryBindingImpl) this.memberStoreSummary;
        // invalidateAll sets the summary's flag under its own monitor and requests its rebind
        // before this binding's.
        summaryImpl.invalidateAll();
        // Scheduled after the summary has been invalidated, so the summary is already flagged when
        // this pass runs it.
        requestRebind();
    }

    @Override
    public final void executeBindings()
    {
        // Only this binding's flags are cleared here. The summary keeps its own flags and is
        // run through executeBindingsOn afterwards.
        synchronized (this) {
            mDirtyFlags = 0L;
        }

        // Called after the flag is cleared and outside the lock, so a concurrent invalidateAll
        // during the summary's pass leaves this binding flagged again.
        executeBindingsOn(memberStoreSummary);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        // Reads the flag under the same monitor that executeBindings and invalidateAll write it
        // under.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        // Checked only when this binding's own flag is clear; a pending summary alone still makes
        // the whole screen report pending work.
        if (memberStoreSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner)
    {
        // The owner goes to this binding first, then the same owner is forwarded so the summary
        // observes on the same lifecycle.
        super.setLifecycleOwner(owner);
        memberStoreSummary.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // The summary is invalidated before this binding requests its rebind, the same order as in
        // the constructor.
        memberStoreSummary.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field slot reserved by the base constructor never reports a change here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are defined, so every id is rejected.
        return false;
    }
}
