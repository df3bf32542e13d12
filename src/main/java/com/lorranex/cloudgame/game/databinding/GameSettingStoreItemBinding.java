/*
 * Gives typed access to a layout whose RelativeLayout root holds an ImageView and two TextViews.
 * The inflate overloads produce the tree and defer to bind. bind looks up item_product, pro_price
 * and pro_unit in that order and wraps them with the root, or throws naming the first missing one.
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

public final class GameSettingStoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as an ImageView; a view with this id of another type fails the cast in bind.
   */
  @NonNull
  public final ImageView itemProduct;

  @NonNull
  public final TextView proPrice;

  @NonNull
  public final TextView proUnit;

  private GameSettingStoreItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemProduct, @NonNull TextView proPrice, @NonNull TextView proUnit) {
    this.rootView = rootView;
    this.itemProduct = itemProduct;
    this.proPrice = proPrice;
    this.proUnit = proUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * inflate always passes false to the inflater, so the returned View is the layout's own root,
   * which bind then casts.
   */
  @NonNull
  public static GameSettingStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.game_setting_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingStoreItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResourceIds.id.item_product;
      // The id is set before each lookup so that a break leaves it pointing at the view that
      // failed.
      ImageView itemProduct = (ImageView) m0_2.n(id, rootView);
      if (itemProduct == null) {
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

      return new GameSettingStoreItemBinding((RelativeLayout) rootView, itemProduct, proPrice,
          proUnit);
    }
    // Example: if item_product is found but pro_price is not, the message names pro_price and
    // pro_unit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
