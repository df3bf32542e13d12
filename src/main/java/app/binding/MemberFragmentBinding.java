/*
 * Declares the member screen binding: final references to its toolbar, scroll content, entitlement
 * and subscription panels, purchase-mode radio groups, direct-purchase list, game list, checkout
 * panel and pager, plus the store summary as an included binding. The constructor stores each
 * argument once; MemberFragmentBindingImpl supplies them from mapBindings slots, so every field
 * keeps the view found at inflation and cannot be reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jz.main.ui.view.MemberBenefitsComparisonView;
import com.jz.main.ui.view.MemberMembershipPagesView;
import com.jz.main.ui.view.MemberModeTabs;

/**
 * Base binding for the member screen, including the store summary as a nested binding.
 */
public abstract class MemberFragmentBinding extends androidx.databinding.ViewDataBinding
{
    public static final int maxId = 0;

    /**
     * Set from slot 37 of the implementation's mapBindings array, the btn_direct_how_it_works
     * view.
     */
    public final MaterialButton btnDirectHowItWorks;
    public final MaterialButton btnManageCanceledSubscription;
    /**
     * Declared as TextView, not MaterialButton like the other btn fields; the implementation casts
     * slot 54 to TextView, so the layout view there must be a TextView or a subclass.
     */
    public final TextView btnMemberCheckout;
    public final MaterialButton btnMemberDetails;
    public final MaterialButton btnMemberOverview;
    public final MaterialButton btnMemberRetry;
    public final MaterialButton btnMemberRules;
    public final MaterialButton btnRestorePurchases;
    /**
     * Custom view from slot 38; a different view class there would fail the implementation's cast.
     */
    public final MemberBenefitsComparisonView directBenefitsComparison;
    public final LinearLayout llSubInfo;
    /**
     * memberCheckoutPanel, memberDirectSection and memberEntitlementPanel come from slots 51, 33
     * and 5.
     */
    public final LinearLayout memberCheckoutPanel;
    public final NestedScrollView memberContentScroll;
    public final LinearLayout memberDirectSection;
    public final LinearLayout memberEntitlementPanel;
    public final TextView memberModeNote;
    /**
     * Custom view types; the implementation casts slots 50 and 23 to them, so the layout must use
     * these classes there.
     */
    public final MemberMembershipPagesView memberPages;
    public final MemberModeTabs memberPurchaseModes;
    /**
     * Slot 1, the view that holds the included store summary; the implementation clears its tag
     * after construction.
     */
    public final LinearLayout memberSummaryContainer;
    /**
     * A nested binding rather than a view. The implementation links it to this binding, marks it
     * dirty in its constructor and calls into it from executeBindings, hasPendingBindings and Y.
     */
    public final MemberStoreSummaryBinding memberStoreSummary;
    /**
     * radioGroupDirectDays comes from slot 27 and radioGroupTabs from slot 19.
     */
    public final RadioGroup radioGroupDirectDays;
    public final RadioGroup radioGroupTabs;
    /**
     * The monthly and yearly buttons come from slots 20 and 21; the one-time and subscription
     * buttons from 24 and 25.
     */
    public final RadioButton radioMonthly;
    public final RadioButton radioOneTime;
    /**
     * Day-count buttons: seven, thirty and three-sixty days come from slots 28, 29 and 30.
     */
    public final RadioButton radioSevenDays;
    public final RadioButton radioSubscription;
    public final RadioButton radioThirtyDays;
    public final RadioButton radioThreeSixtyDays;
    public final RadioButton radioYearly;
    /**
     * rlMemberGames is slot 46 and rlSubTitle slot 15.
     */
    public final RelativeLayout rlMemberGames;
    public final RelativeLayout rlSubTitle;
    /**
     * rvDirectPurchases is slot 35 and rvMemberGames slot 49.
     */
    public final RecyclerView rvDirectPurchases;
    public final RecyclerView rvMemberGames;
    /**
     * From slot 3, the first ID-mapped slot after the root, the container and the include.
     */
    public final MaterialToolbar toolbar;
    /**
     * The text fields from here to uiMemberKicker come from slots 53, 34, 7, 31, 18, 39, 10, 9,
     * 41, 52, 14, 17 and 16 in declaration order.
     */
    public final TextView tvBillingNotice;
    public final TextView tvDirectOffersUnavailable;
    public final TextView tvMemberCurrent;
    public final TextView tvMemberDiscountBasis;
    public final TextView tvMemberIntro;
    public final TextView tvMemberLoadError;
    public final TextView tvMemberSaved;
    public final TextView tvMemberSubscription;
    public final TextView tvPaymentStatus;
    public final TextView tvSelectedPlanSummary;
    public final TextView tvSubscriptionExpiry;
    public final TextView uiMemberHeading;
    public final TextView uiMemberKicker;
    /**
     * From slot 32, view_pager; the last constructor argument.
     */
    public final ViewPager2 viewPager;

    public MemberFragmentBinding(
        androidx.databinding.DataBindingComponent component,
        View view,
        MaterialButton btnDirectHowItWorks,
        MaterialButton btnManageCanceledSubscription,
        TextView btnMemberCheckout,
        MaterialButton btnMemberDetails,
        MaterialButton btnMemberOverview,
        MaterialButton btnMemberRetry,
        MaterialButton btnMemberRules,
        MaterialButton btnRestorePurchases,
        MemberBenefitsComparisonView directBenefitsComparison,
        LinearLayout llSubInfo,
        LinearLayout memberCheckoutPanel,
        NestedScrollView memberContentScroll,
        LinearLayout memberDirectSection,
        LinearLayout memberEntitlementPanel,
        TextView memberModeNote,
        MemberMembershipPagesView memberPages,
        MemberModeTabs memberPurchaseModes,
        LinearLayout memberSummaryContainer,
        MemberStoreSummaryBinding memberStoreSummary,
        RadioGroup radioGroupDirectDays,
        RadioGroup radioGroupTabs,
        RadioButton radioMonthly,
        RadioButton radioOneTime,
        RadioButton radioSevenDays,
        RadioButton radioSubscription,
        RadioButton radioThirtyDays,
        RadioButton radioThreeSixtyDays,
        RadioButton radioYearly,
        RelativeLayout rlMemberGames,
        RelativeLayout rlSubTitle,
        RecyclerView rvDirectPurchases,
        RecyclerView rvMemberGames,
        MaterialToolbar toolbar,
        TextView tvBillingNotice,
        TextView tvDirectOffersUnavailable,
        TextView tvMemberCurrent,
        TextView tvMemberDiscountBasis,
        TextView tvMemberIntro,
        TextView tvMemberLoadError,
        TextView tvMemberSaved,
        TextView tvMemberSubscription,
        TextView tvPaymentStatus,
        TextView tvSelectedPlanSummary,
        TextView tvSubscriptionExpiry,
        TextView uiMemberHeading,
        TextView uiMemberKicker,
        ViewPager2 viewPager)
    {
        // Passes 1 as the local field count where the other bindings here pass 0, giving
        // ViewDataBinding one slot; the implementation's onFieldChange declines every change for
        // it.
        super(component, view, 1);
        // Assigned in the same order as the parameters; since the fields are final, each must be
        // assigned exactly once here.
        this.btnDirectHowItWorks = btnDirectHowItWorks;
        this.btnManageCanceledSubscription = btnManageCanceledSubscription;
        this.btnMemberCheckout = btnMemberCheckout;
        this.btnMemberDetails = btnMemberDetails;
        this.btnMemberOverview = btnMemberOverview;
        this.btnMemberRetry = btnMemberRetry;
        this.btnMemberRules = btnMemberRules;
        this.btnRestorePurchases = btnRestorePurchases;
        this.directBenefitsComparison = directBenefitsComparison;
        this.llSubInfo = llSubInfo;
        this.memberCheckoutPanel = memberCheckoutPanel;
        this.memberContentScroll = memberContentScroll;
        this.memberDirectSection = memberDirectSection;
        this.memberEntitlementPanel = memberEntitlementPanel;
        this.memberModeNote = memberModeNote;
        this.memberPages = memberPages;
        this.memberPurchaseModes = memberPurchaseModes;
        this.memberSummaryContainer = memberSummaryContainer;
        // Stored like the views, although it is a binding; the implementation later links it with
        // setContainedBinding.
        this.memberStoreSummary = memberStoreSummary;
        this.radioGroupDirectDays = radioGroupDirectDays;
        this.radioGroupTabs = radioGroupTabs;
        this.radioMonthly = radioMonthly;
        this.radioOneTime = radioOneTime;
        this.radioSevenDays = radioSevenDays;
        this.radioSubscription = radioSubscription;
        this.radioThirtyDays = radioThirtyDays;
        this.radioThreeSixtyDays = radioThreeSixtyDays;
        this.radioYearly = radioYearly;
        this.rlMemberGames = rlMemberGames;
        this.rlSubTitle = rlSubTitle;
        this.rvDirectPurchases = rvDirectPurchases;
        this.rvMemberGames = rvMemberGames;
        this.toolbar = toolbar;
        this.tvBillingNotice = tvBillingNotice;
        this.tvDirectOffersUnavailable = tvDirectOffersUnavailable;
        this.tvMemberCurrent = tvMemberCurrent;
        this.tvMemberDiscountBasis = tvMemberDiscountBasis;
        this.tvMemberIntro = tvMemberIntro;
        this.tvMemberLoadError = tvMemberLoadError;
        this.tvMemberSaved = tvMemberSaved;
        this.tvMemberSubscription = tvMemberSubscription;
        this.tvPaymentStatus = tvPaymentStatus;
        this.tvSelectedPlanSummary = tvSelectedPlanSummary;
        this.tvSubscriptionExpiry = tvSubscriptionExpiry;
        this.uiMemberHeading = uiMemberHeading;
        this.uiMemberKicker = uiMemberKicker;
        this.viewPager = viewPager;
    }
}
