/*
 * Declares the data-binding contract for item_member_purchase, exposing ten views that make up a
 * subscription plan card: the header and plan containers, price and currency texts, the plan title
 * and description, a star icon and a subscribe button. It declares no bindable variables. A
 * concrete subclass resolves the views and passes them to the constructor. The non-deprecated
 * inflate and bind methods route through DataBindingUtil's default component to the deprecated
 * overloads, which call the ViewDataBinding helpers with R.layout.item_member_purchase.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jz.main.R;

public abstract class ItemMemberPurchaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubscribe;

  @NonNull
  public final ImageView ivPremiumStar;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout rlPlan;

  @NonNull
  public final TextView tvCurrencyCode;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPlanDescription;

  /**
   * Typed as AppCompatTextView, as is tvPrice, so the layout must supply that class or a subclass
   * of it for these two IDs.
   */
  @NonNull
  public final AppCompatTextView tvPlanTitle;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  /**
   * Takes all ten views already resolved; only _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding, and the rest are stored as final fields.
   */
  public ItemMemberPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubscribe, ImageView ivPremiumStar, LinearLayout llHeader, RelativeLayout rlPlan,
      TextView tvCurrencyCode, TextView tvOriginalPrice, TextView tvPlanDescription,
      AppCompatTextView tvPlanTitle, AppCompatTextView tvPrice, TextView tvPriceUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubscribe = btnSubscribe;
    this.ivPremiumStar = ivPremiumStar;
    this.llHeader = llHeader;
    this.rlPlan = rlPlan;
    this.tvCurrencyCode = tvCurrencyCode;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPlanDescription = tvPlanDescription;
    this.tvPlanTitle = tvPlanTitle;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
  }

  @NonNull
  public static ItemMemberPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component; inflation happens in the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMemberPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemberPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root, which then must be non-null.
    return ViewDataBinding.<ItemMemberPurchaseBinding>inflateInternal(inflater, R.layout.item_member_purchase, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMemberPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMemberPurchaseBinding>inflateInternal(inflater, R.layout.item_member_purchase, null, false, component);
  }

  @Deprecated
  public static ItemMemberPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_member_purchase, because the layout
    // ID chooses the binding class that ViewDataBinding.bind returns.
    return (ItemMemberPurchaseBinding)bind(component, view, R.layout.item_member_purchase);
  }
}
