/*
 * Gives typed access to a layout with a RelativeLayout root holding two TextViews and a
 * LinearLayout. The inflate overloads create the tree and pass it to bind. bind checks the three
 * children in order and returns a holder whose final fields keep those references, or throws
 * naming the first child that is absent.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameSettingRechargeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chargeName;

  @NonNull
  public final TextView chargePrice;

  /**
   * Unlike the other fields, this child is a LinearLayout, and bind casts it as such.
   */
  @NonNull
  public final LinearLayout itemCharge;

  private GameSettingRechargeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chargeName, @NonNull TextView chargePrice,
      @NonNull LinearLayout itemCharge) {
    this.rootView = rootView;
    this.chargeName = chargeName;
    this.chargePrice = chargePrice;
    this.itemCharge = itemCharge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form; the same as passing a null parent and false.
   */
  @NonNull
  public static GameSettingRechargeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingRechargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.game_setting_recharge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingRechargeItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order is charge_name, charge_price, item_charge; the first null ends the search, so later
      // ids go unchecked.
      id = AppResourceIds.id.charge_name;
      TextView chargeName = (TextView) m0_2.n(id, rootView);
      if (chargeName == null) {
        break missingId;
      }

      id = AppResourceIds.id.charge_price;
      TextView chargePrice = (TextView) m0_2.n(id, rootView);
      if (chargePrice == null) {
        break missingId;
      }

      id = AppResourceIds.id.item_charge;
      LinearLayout itemCharge = (LinearLayout) m0_2.n(id, rootView);
      if (itemCharge == null) {
        break missingId;
      }

      // Reached only when all three lookups were non-null.
      return new GameSettingRechargeItemBinding((RelativeLayout) rootView, chargeName, chargePrice,
          itemCharge);
    }
    // Example: if charge_price is missing, id still holds charge_price here, and its name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
