/*
 * Binds the game_toast_add layout to three TextViews under a LinearLayout root. One of them is
 * found by the platform id android.R.id.message rather than an app id. inflate creates the layout
 * and forwards its root to bind. bind checks message, toast_add_time and toast_surplus_time in
 * that order and throws on the first null.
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

import com.lorranex.cloudgame.AppResourceIds;

public final class GameToastAddBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under android.R.id.message, so the layout must declare that id with the android: prefix,
   * not as an app-defined id.
   */
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView toastAddTime;

  @NonNull
  public final TextView toastSurplusTime;

  private GameToastAddBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull TextView toastAddTime, @NonNull TextView toastSurplusTime) {
    this.rootView = rootView;
    this.message = message;
    this.toastAddTime = toastAddTime;
    this.toastSurplusTime = toastSurplusTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameToastAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameToastAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the value bound is this layout's root, whatever parent is
    // passed.
    View root = inflater.inflate(AppResourceIds.layout.game_toast_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameToastAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The platform id is checked first; if it is missing, getResourceName below reports it under
      // the android package, as android:id/message.
      id = android.R.id.message;
      TextView message = (TextView) m0_2.n(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = AppResourceIds.id.toast_add_time;
      TextView toastAddTime = (TextView) m0_2.n(id, rootView);
      if (toastAddTime == null) {
        break missingId;
      }

      id = AppResourceIds.id.toast_surplus_time;
      TextView toastSurplusTime = (TextView) m0_2.n(id, rootView);
      if (toastSurplusTime == null) {
        break missingId;
      }

      return new GameToastAddBinding((LinearLayout) rootView, message, toastAddTime,
          toastSurplusTime);
    }
    // Reached only through a break; id holds whichever of the three ids failed, for example
    // toast_add_time when message was found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
