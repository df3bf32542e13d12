/*
 * Gives typed access to a layout with a RelativeLayout root, two plain View children, a TextView,
 * a RecyclerView and two nested RelativeLayouts. inflate creates the tree, and bind resolves the
 * six children in a fixed order, failing with the id of the first one absent. The alipay and
 * wechat check views are kept as View, so any view type with those ids is accepted.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameSettingRechargeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so bind needs no cast and any widget with this id satisfies it.
   */
  @NonNull
  public final View chargeAlipayCheck;

  @NonNull
  public final TextView chargeValue;

  @NonNull
  public final View chargeWechatCheck;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlChargeAlipay;

  @NonNull
  public final RelativeLayout rlChargeWechat;

  /**
   * Private; instances come only from bind, after every child has been checked non-null.
   */
  private GameSettingRechargeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View chargeAlipayCheck, @NonNull TextView chargeValue,
      @NonNull View chargeWechatCheck, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlChargeAlipay, @NonNull RelativeLayout rlChargeWechat) {
    this.rootView = rootView;
    this.chargeAlipayCheck = chargeAlipayCheck;
    this.chargeValue = chargeValue;
    this.chargeWechatCheck = chargeWechatCheck;
    this.recyclerView = recyclerView;
    this.rlChargeAlipay = rlChargeAlipay;
    this.rlChargeWechat = rlChargeWechat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingRechargeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is only valid with attachToParent false; true calls addView on parent.
   */
  @NonNull
  public static GameSettingRechargeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.game_setting_recharge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingRechargeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResourceIds.id.charge_alipay_check;
      // No cast here, unlike the TextView and layout lookups, so a mismatch in widget type cannot
      // fail at this step.
      View chargeAlipayCheck = m0_2.n(id, rootView);
      if (chargeAlipayCheck == null) {
        break missingId;
      }

      id = AppResourceIds.id.charge_value;
      TextView chargeValue = (TextView) m0_2.n(id, rootView);
      if (chargeValue == null) {
        break missingId;
      }

      id = AppResourceIds.id.charge_wechat_check;
      View chargeWechatCheck = m0_2.n(id, rootView);
      if (chargeWechatCheck == null) {
        break missingId;
      }

      // A failure at this fourth lookup means the three views above were all found.
      id = AppResourceIds.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) m0_2.n(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResourceIds.id.rl_charge_alipay;
      RelativeLayout rlChargeAlipay = (RelativeLayout) m0_2.n(id, rootView);
      if (rlChargeAlipay == null) {
        break missingId;
      }

      id = AppResourceIds.id.rl_charge_wechat;
      RelativeLayout rlChargeWechat = (RelativeLayout) m0_2.n(id, rootView);
      if (rlChargeWechat == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a RelativeLayout; anything else throws
      // ClassCastException here, after all six lookups pass.
      return new GameSettingRechargeViewBinding((RelativeLayout) rootView, chargeAlipayCheck,
          chargeValue, chargeWechatCheck, recyclerView, rlChargeAlipay, rlChargeWechat);
    }
    // Example: if rl_charge_wechat alone is missing, the first five lookups pass and the message
    // ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
