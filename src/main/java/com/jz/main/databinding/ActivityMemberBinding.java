/*
 * Abstract data-binding base for the activity_member layout, exposing twenty-six of its views as
 * public final fields. These include the checkout, retry and restore-purchase controls, a monthly
 * and yearly RadioGroup, the member games list, a ViewPager2, and several status, notice and
 * summary TextViews. Construction passes the component, the root and the local field count to
 * ViewDataBinding and then stores each view it is given. The non-deprecated inflate and bind
 * overloads fetch DataBindingUtil's default component and forward to the deprecated overloads that
 * take a component. Those call ViewDataBinding's internal inflate or bind with
 * R.layout.activity_member, and the library creates the concrete subclass from that call.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.jz.main.R;

public abstract class ActivityMemberBinding extends ViewDataBinding {
  /**
   * This field is typed as TextView, so only TextView methods are available on it here, such as
   * setText and setOnClickListener.
   */
  @NonNull
  public final TextView btnMemberCheckout;

  /**
   * Unlike btnMemberCheckout, the retry and restore controls are MaterialButtons.
   */
  @NonNull
  public final MaterialButton btnMemberRetry;

  @NonNull
  public final MaterialButton btnRestorePurchases;

  @NonNull
  public final ImageView ivExpiryIcon;

  @NonNull
  public final ImageView ivHotIcon;

  @NonNull
  public final LinearLayout llSubInfo;

  /**
   * This field is typed only as View, so anything more specific requires a cast at the call site.
   */
  @NonNull
  public final View memberCatalogRule;

  @NonNull
  public final LinearLayout memberCheckoutPanel;

  @NonNull
  public final NestedScrollView memberContentScroll;

  /**
   * radioMonthly and radioYearly below are two of the RadioButtons held in this group.
   */
  @NonNull
  public final RadioGroup radioGroupTabs;

  @NonNull
  public final RadioButton radioMonthly;

  @NonNull
  public final RadioButton radioYearly;

  @NonNull
  public final RelativeLayout rlMemberGames;

  @NonNull
  public final RelativeLayout rlSubTitle;

  @NonNull
  public final RecyclerView rvMemberGames;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBillingNotice;

  @NonNull
  public final TextView tvMemberGamesTitle;

  @NonNull
  public final TextView tvMemberIntro;

  @NonNull
  public final TextView tvMemberLoadError;

  @NonNull
  public final TextView tvPaymentStatus;

  @NonNull
  public final TextView tvSelectedPlanSummary;

  @NonNull
  public final TextView tvSubscriptionExpiry;

  @NonNull
  public final TextView uiMemberHeading;

  @NonNull
  public final TextView uiMemberKicker;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameters follow the same order as the fields, in alphabetical order of their names. The
   * implementation subclass must pass its casted views in exactly this order, because many
   * adjacent parameters share a type, such as the run of TextViews. A swapped pair of those would
   * still compile but would bind the wrong widgets.
   */
  public ActivityMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMemberCheckout, MaterialButton btnMemberRetry, MaterialButton btnRestorePurchases,
      ImageView ivExpiryIcon, ImageView ivHotIcon, LinearLayout llSubInfo, View memberCatalogRule,
      LinearLayout memberCheckoutPanel, NestedScrollView memberContentScroll,
      RadioGroup radioGroupTabs, RadioButton radioMonthly, RadioButton radioYearly,
      RelativeLayout rlMemberGames, RelativeLayout rlSubTitle, RecyclerView rvMemberGames,
      MaterialToolbar toolbar, TextView tvBillingNotice, TextView tvMemberGamesTitle,
      TextView tvMemberIntro, TextView tvMemberLoadError, TextView tvPaymentStatus,
      TextView tvSelectedPlanSummary, TextView tvSubscriptionExpiry, TextView uiMemberHeading,
      TextView uiMemberKicker, ViewPager2 viewPager) {
    // The fields are assigned only after the ViewDataBinding constructor returns, so they are
    // still unset while it runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMemberCheckout = btnMemberCheckout;
    this.btnMemberRetry = btnMemberRetry;
    this.btnRestorePurchases = btnRestorePurchases;
    this.ivExpiryIcon = ivExpiryIcon;
    this.ivHotIcon = ivHotIcon;
    this.llSubInfo = llSubInfo;
    this.memberCatalogRule = memberCatalogRule;
    this.memberCheckoutPanel = memberCheckoutPanel;
    this.memberContentScroll = memberContentScroll;
    this.radioGroupTabs = radioGroupTabs;
    this.radioMonthly = radioMonthly;
    this.radioYearly = radioYearly;
    this.rlMemberGames = rlMemberGames;
    this.rlSubTitle = rlSubTitle;
    this.rvMemberGames = rvMemberGames;
    this.toolbar = toolbar;
    this.tvBillingNotice = tvBillingNotice;
    this.tvMemberGamesTitle = tvMemberGamesTitle;
    this.tvMemberIntro = tvMemberIntro;
    this.tvMemberLoadError = tvMemberLoadError;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvSelectedPlanSummary = tvSelectedPlanSummary;
    this.tvSubscriptionExpiry = tvSubscriptionExpiry;
    this.uiMemberHeading = uiMemberHeading;
    this.uiMemberKicker = uiMemberKicker;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil, which is what the deprecated overload below
    // receives.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout, lets the library attach it to parent when
    // attachToParent is true, and returns the binding for R.layout.activity_member.
    return ViewDataBinding.<ActivityMemberBinding>inflateInternal(inflater, R.layout.activity_member, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload has no parent and no attachment, so the caller must place the root in a
    // hierarchy.
    return ViewDataBinding.<ActivityMemberBinding>inflateInternal(inflater, R.layout.activity_member, null, false, component);
  }

  @Deprecated
  public static ActivityMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects the binding type; the cast holds only if the view is the root of
    // activity_member.
    return (ActivityMemberBinding)bind(component, view, R.layout.activity_member);
  }
}
