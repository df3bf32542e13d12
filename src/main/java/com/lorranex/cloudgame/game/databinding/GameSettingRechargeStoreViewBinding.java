/*
 * Gives typed access to a layout with a RelativeLayout root holding three TextViews, a nested
 * RelativeLayout and a RecyclerView. Creation runs through inflate into bind, which fetches the
 * five children by id one after another. It builds the holder only if none is missing; otherwise
 * it throws naming the first absent child. The fields are public and final, so callers read and
 * update the views directly and reach the root through getRoot.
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

public final class GameSettingRechargeStoreViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView currentAccountValue;

  /**
   * A RelativeLayout nested under the root, separate from rootView.
   */
  @NonNull
  public final RelativeLayout jzStoreBalance;

  @NonNull
  public final TextView jzStoreTitle;

  /**
   * Only the reference is held; no adapter or layout manager is set here, so callers supply them
   * before it can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCharge;

  private GameSettingRechargeStoreViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView currentAccountValue, @NonNull RelativeLayout jzStoreBalance,
      @NonNull TextView jzStoreTitle, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCharge) {
    this.rootView = rootView;
    this.currentAccountValue = currentAccountValue;
    this.jzStoreBalance = jzStoreBalance;
    this.jzStoreTitle = jzStoreTitle;
    this.recyclerView = recyclerView;
    this.tvCharge = tvCharge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingRechargeStoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout parameters come from parent when one is given; attaching is a separate addView so that
   * bind always receives the inflated root rather than the parent.
   */
  @NonNull
  public static GameSettingRechargeStoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.game_setting_recharge_store_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingRechargeStoreViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Five lookups run in this order; each success moves id on to the next, so id always names
      // the view being checked.
      id = AppResourceIds.id.current_account_value;
      TextView currentAccountValue = (TextView) m0_2.n(id, rootView);
      if (currentAccountValue == null) {
        break missingId;
      }

      id = AppResourceIds.id.jz_store_balance;
      RelativeLayout jzStoreBalance = (RelativeLayout) m0_2.n(id, rootView);
      if (jzStoreBalance == null) {
        break missingId;
      }

      id = AppResourceIds.id.jz_store_title;
      TextView jzStoreTitle = (TextView) m0_2.n(id, rootView);
      if (jzStoreTitle == null) {
        break missingId;
      }

      id = AppResourceIds.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) m0_2.n(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_charge;
      TextView tvCharge = (TextView) m0_2.n(id, rootView);
      if (tvCharge == null) {
        break missingId;
      }

      return new GameSettingRechargeStoreViewBinding((RelativeLayout) rootView, currentAccountValue,
          jzStoreBalance, jzStoreTitle, recyclerView, tvCharge);
    }
    // Example: if current_account_value is present but jz_store_balance is absent, the break comes
    // at the second lookup and the message names jz_store_balance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
