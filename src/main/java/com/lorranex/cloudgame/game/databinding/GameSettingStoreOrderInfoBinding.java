/*
 * Gives typed access to a layout of a RelativeLayout root holding one ImageView and ten TextViews.
 * Both inflate overloads create the tree and pass it to bind, which fetches the eleven children by
 * id in a fixed order. It stops at the first child that is null and reports that id in a
 * NullPointerException. The holder is built only when every lookup succeeds, so each public field
 * of an instance is non-null.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameSettingStoreOrderInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * The only child that is not a TextView; bind casts it to ImageView.
   */
  @NonNull
  public final ImageView itemProduct;

  @NonNull
  public final TextView pay;

  @NonNull
  public final TextView proDetails;

  @NonNull
  public final TextView proPrice;

  @NonNull
  public final TextView proUnit;

  @NonNull
  public final TextView proUnitNum;

  @NonNull
  public final TextView totalAccount;

  @NonNull
  public final TextView totalNum;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvSubtract;

  /**
   * Argument order must match the field list; bind passes the eleven children in the same order it
   * looks them up.
   */
  private GameSettingStoreOrderInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull ImageView itemProduct, @NonNull TextView pay,
      @NonNull TextView proDetails, @NonNull TextView proPrice, @NonNull TextView proUnit,
      @NonNull TextView proUnitNum, @NonNull TextView totalAccount, @NonNull TextView totalNum,
      @NonNull TextView tvAdd, @NonNull TextView tvSubtract) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.itemProduct = itemProduct;
    this.pay = pay;
    this.proDetails = proDetails;
    this.proPrice = proPrice;
    this.proUnit = proUnit;
    this.proUnitNum = proUnitNum;
    this.totalAccount = totalAccount;
    this.totalNum = totalNum;
    this.tvAdd = tvAdd;
    this.tvSubtract = tvSubtract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static GameSettingStoreOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingStoreOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false resolves layout parameters against parent while still
    // returning the layout's own root for bind.
    View root = inflater.inflate(AppResourceIds.layout.game_setting_store_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingStoreOrderInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the constructor's argument order, from cancel through tv_subtract; that
      // order decides which id a failure reports when several are missing.
      id = AppResourceIds.id.cancel;
      TextView cancel = (TextView) m0_2.n(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = AppResourceIds.id.item_product;
      ImageView itemProduct = (ImageView) m0_2.n(id, rootView);
      if (itemProduct == null) {
        break missingId;
      }

      id = AppResourceIds.id.pay;
      TextView pay = (TextView) m0_2.n(id, rootView);
      if (pay == null) {
        break missingId;
      }

      id = AppResourceIds.id.pro_details;
      TextView proDetails = (TextView) m0_2.n(id, rootView);
      if (proDetails == null) {
        break missingId;
      }

      id = AppResourceIds.id.pro_price;
      TextView proPrice = (TextView) m0_2.n(id, rootView);
      if (proPrice == null) {
        break missingId;
      }

      id = AppResourceIds.id.pro_unit;
      TextView proUnit = (TextView) m0_2.n(id, rootView);
      if (proUnit == null) {
        break missingId;
      }

      id = AppResourceIds.id.pro_unit_num;
      TextView proUnitNum = (TextView) m0_2.n(id, rootView);
      if (proUnitNum == null) {
        break missingId;
      }

      id = AppResourceIds.id.total_account;
      TextView totalAccount = (TextView) m0_2.n(id, rootView);
      if (totalAccount == null) {
        break missingId;
      }

      id = AppResourceIds.id.total_num;
      TextView totalNum = (TextView) m0_2.n(id, rootView);
      if (totalNum == null) {
        break missingId;
      }

      // tv_add and tv_subtract are checked last, so they are reported only when all nine earlier
      // lookups succeeded.
      id = AppResourceIds.id.tv_add;
      TextView tvAdd = (TextView) m0_2.n(id, rootView);
      if (tvAdd == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_subtract;
      TextView tvSubtract = (TextView) m0_2.n(id, rootView);
      if (tvSubtract == null) {
        break missingId;
      }

      // Reached with all eleven children found; only the root cast can still fail here, with
      // ClassCastException if the root is not a RelativeLayout.
      return new GameSettingStoreOrderInfoBinding((RelativeLayout) rootView, cancel, itemProduct,
          pay, proDetails, proPrice, proUnit, proUnitNum, totalAccount, totalNum, tvAdd,
          tvSubtract);
    }
    // Example: if total_account and tv_add are both missing, the block breaks at total_account,
    // the earlier of the two, and only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
