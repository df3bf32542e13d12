/*
 * Binds the inactivity countdown alert, a LinearLayout holding a GameInactivityCountdownView, an
 * alert header and three text views. bind resolves the countdown view, then takes the root itself
 * as llChildViewParent, then resolves the header and texts. It throws a NullPointerException with
 * the resource name of the first missing child. The returned binding shares one root object
 * between rootView and llChildViewParent.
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
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.game.manager.GameInactivityCountdownView;

public final class GameInactivityCountdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The custom view class must match the element in the layout, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final GameInactivityCountdownView gameInactivityCountdown;

  /**
   * Same object as the root, because bind assigns it without any lookup by id.
   */
  @NonNull
  public final LinearLayout llChildViewParent;

  @NonNull
  public final LinearLayout loAlertHeader;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvAlertMsg;

  @NonNull
  public final TextView tvAlertTitle;

  private GameInactivityCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull GameInactivityCountdownView gameInactivityCountdown,
      @NonNull LinearLayout llChildViewParent, @NonNull LinearLayout loAlertHeader,
      @NonNull TextView tvAlert, @NonNull TextView tvAlertMsg, @NonNull TextView tvAlertTitle) {
    this.rootView = rootView;
    this.gameInactivityCountdown = gameInactivityCountdown;
    this.llChildViewParent = llChildViewParent;
    this.loAlertHeader = loAlertHeader;
    this.tvAlert = tvAlert;
    this.tvAlertMsg = tvAlertMsg;
    this.tvAlertTitle = tvAlertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInactivityCountdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInactivityCountdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.game_inactivity_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInactivityCountdownBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Checked before anything else, so a layout lacking the countdown view reports
      // game_inactivity_countdown even if other children are also missing.
      id = AppResourceIds.id.game_inactivity_countdown;
      GameInactivityCountdownView gameInactivityCountdown =
          (GameInactivityCountdownView) m0_2.n(id, rootView);
      if (gameInactivityCountdown == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a LinearLayout throws
      // ClassCastException only after the countdown view was found; if that view is missing, the
      // missing-view error comes first.
      LinearLayout llChildViewParent = (LinearLayout) rootView;

      // These ids have camelCase resource names, and any error message for them shows the name in
      // that form.
      id = AppResourceIds.id.loAlertHeader;
      LinearLayout loAlertHeader = (LinearLayout) m0_2.n(id, rootView);
      if (loAlertHeader == null) {
        break missingId;
      }

      id = AppResourceIds.id.tvAlert;
      TextView tvAlert = (TextView) m0_2.n(id, rootView);
      if (tvAlert == null) {
        break missingId;
      }

      id = AppResourceIds.id.tvAlertMsg;
      TextView tvAlertMsg = (TextView) m0_2.n(id, rootView);
      if (tvAlertMsg == null) {
        break missingId;
      }

      id = AppResourceIds.id.tvAlertTitle;
      TextView tvAlertTitle = (TextView) m0_2.n(id, rootView);
      if (tvAlertTitle == null) {
        break missingId;
      }

      // The root is cast twice, once for llChildViewParent and once here for rootView; both casts
      // give the same reference.
      return new GameInactivityCountdownBinding((LinearLayout) rootView, gameInactivityCountdown,
          llChildViewParent, loAlertHeader, tvAlert, tvAlertMsg, tvAlertTitle);
    }
    // id still holds the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
