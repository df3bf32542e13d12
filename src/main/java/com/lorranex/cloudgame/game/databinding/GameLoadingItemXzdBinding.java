/*
 * Holds direct references to the three child views of the game_loading_item_xzd layout, which sit
 * under a LinearLayout root. inflate builds the view tree and passes its root to bind. bind looks
 * up buttonloadingXzd, downloadPageXzd and textloadingXzd in that order and throws, naming the
 * first one not found.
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

public final class GameLoadingItemXzdBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonloadingXzd;

  @NonNull
  public final LinearLayout downloadPageXzd;

  @NonNull
  public final TextView textloadingXzd;

  private GameLoadingItemXzdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonloadingXzd, @NonNull LinearLayout downloadPageXzd,
      @NonNull TextView textloadingXzd) {
    this.rootView = rootView;
    this.buttonloadingXzd = buttonloadingXzd;
    this.downloadPageXzd = downloadPageXzd;
    this.textloadingXzd = textloadingXzd;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLoadingItemXzdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingItemXzdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below, so the inflater returns the layout root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.game_loading_item_xzd, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingItemXzdBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // If both downloadPageXzd and textloadingXzd are absent, id still holds downloadPageXzd at the
    // break, so that is the one reported.
    missingId: {
      id = R.id.buttonloadingXzd;
      TextView buttonloadingXzd = (TextView) m0_2.n(id, rootView);
      if (buttonloadingXzd == null) {
        break missingId;
      }

      id = R.id.downloadPageXzd;
      LinearLayout downloadPageXzd = (LinearLayout) m0_2.n(id, rootView);
      if (downloadPageXzd == null) {
        break missingId;
      }

      id = R.id.textloadingXzd;
      TextView textloadingXzd = (TextView) m0_2.n(id, rootView);
      if (textloadingXzd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three lookups have succeeded.
      return new GameLoadingItemXzdBinding((LinearLayout) rootView, buttonloadingXzd,
          downloadPageXzd, textloadingXzd);
    }
    // getResourceName turns the failed id into its full resource name, e.g. one ending in
    // id/buttonloadingXzd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
