/*
 * Binds the product item layout to typed fields. inflate builds the view tree from the layout
 * resource and passes it to bind. bind fetches the name text, price text and radio image by id,
 * and throws a NullPointerException naming the first id it cannot resolve. The RelativeLayout root
 * is kept privately for getRoot and is also published as rlGameEditorProduct.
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

public final class GameEditorProductItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivGameEditorProductName;

  @NonNull
  public final TextView ivGameEditorProductPrice;

  @NonNull
  public final ImageView ivGameEditorProductRadio;

  /**
   * Holds the same object as rootView, because bind assigns the root to it rather than looking a
   * view up by id.
   */
  @NonNull
  public final RelativeLayout rlGameEditorProduct;

  private GameEditorProductItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivGameEditorProductName, @NonNull TextView ivGameEditorProductPrice,
      @NonNull ImageView ivGameEditorProductRadio, @NonNull RelativeLayout rlGameEditorProduct) {
    this.rootView = rootView;
    this.ivGameEditorProductName = ivGameEditorProductName;
    this.ivGameEditorProductPrice = ivGameEditorProductPrice;
    this.ivGameEditorProductRadio = ivGameEditorProductRadio;
    this.rlGameEditorProduct = rlGameEditorProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameEditorProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a container and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameEditorProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can come from it. Attachment is left
    // to the check below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(AppResourceIds.layout.game_editor_product_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameEditorProductItemViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Lookups run in field order, so if several ids are missing, the exception names the first
      // one: here, the name view.
      id = AppResourceIds.id.iv_game_editor_product_name;
      TextView ivGameEditorProductName = (TextView) m0_2.n(id, rootView);
      if (ivGameEditorProductName == null) {
        break missingId;
      }

      id = AppResourceIds.id.iv_game_editor_product_price;
      TextView ivGameEditorProductPrice = (TextView) m0_2.n(id, rootView);
      if (ivGameEditorProductPrice == null) {
        break missingId;
      }

      id = AppResourceIds.id.iv_game_editor_product_radio;
      ImageView ivGameEditorProductRadio = (ImageView) m0_2.n(id, rootView);
      if (ivGameEditorProductRadio == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException. It is
      // not looked up by id, so it can never cause the missing-view error.
      RelativeLayout rlGameEditorProduct = (RelativeLayout) rootView;

      return new GameEditorProductItemViewBinding((RelativeLayout) rootView,
          ivGameEditorProductName, ivGameEditorProductPrice, ivGameEditorProductRadio,
          rlGameEditorProduct);
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
