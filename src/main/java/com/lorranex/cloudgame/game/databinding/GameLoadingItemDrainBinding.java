/*
 * Holds direct references to the three child views of the game_loading_item_drain layout, which
 * sit under a LinearLayout root. inflate builds the view tree and passes its root to bind. bind
 * looks up buttonloadingDrain, downloadPageDrain and textloadingDrain in that order and throws,
 * naming the first one not found.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.R;

public final class GameLoadingItemDrainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonloadingDrain;

  @NonNull
  public final LinearLayout downloadPageDrain;

  @NonNull
  public final TextView textloadingDrain;

  private GameLoadingItemDrainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonloadingDrain, @NonNull LinearLayout downloadPageDrain,
      @NonNull TextView textloadingDrain) {
    this.rootView = rootView;
    this.buttonloadingDrain = buttonloadingDrain;
    this.downloadPageDrain = downloadPageDrain;
    this.textloadingDrain = textloadingDrain;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLoadingItemDrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingItemDrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below, so the inflater returns the layout root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.game_loading_item_drain, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingItemDrainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonloadingDrain;
      TextView buttonloadingDrain = (TextView) m0_2.n(id, rootView);
      if (buttonloadingDrain == null) {
        break missingId;
      }

      id = R.id.downloadPageDrain;
      LinearLayout downloadPageDrain = (LinearLayout) m0_2.n(id, rootView);
      if (downloadPageDrain == null) {
        break missingId;
      }

      id = R.id.textloadingDrain;
      TextView textloadingDrain = (TextView) m0_2.n(id, rootView);
      if (textloadingDrain == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups, so a wrongly typed
      // root shows up as ClassCastException only when no child is missing.
      return new GameLoadingItemDrainBinding((LinearLayout) rootView, buttonloadingDrain,
          downloadPageDrain, textloadingDrain);
    }
    // getResourceName turns the failed id into its full resource name, e.g. one ending in
    // id/textloadingDrain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
