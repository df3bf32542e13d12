/*
 * Binds the in-game settings panel, a LinearLayout holding a close image and three text entries:
 * exit, rein and full-screen switching. inflate turns the layout resource into views, and bind
 * fetches the four children in order. bind returns a binding only when all four are present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameItemSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView settingClose;

  @NonNull
  public final TextView settingExit;

  @NonNull
  public final TextView settingRein;

  /**
   * A TextView rather than a switch widget, so any toggled state must be kept by the caller, not
   * by this field.
   */
  @NonNull
  public final TextView settingSwitchFullScreen;

  private GameItemSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView settingClose,
      @NonNull TextView settingExit, @NonNull TextView settingRein,
      @NonNull TextView settingSwitchFullScreen) {
    this.rootView = rootView;
    this.settingClose = settingClose;
    this.settingExit = settingExit;
    this.settingRein = settingRein;
    this.settingSwitchFullScreen = settingSwitchFullScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is returned detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the binding always wraps the inflated root
    // itself, whether or not it is added to parent.
    View root = inflater.inflate(AppResourceIds.layout.game_item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameItemSettingBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // First of four lookups. If setting_close and setting_exit are both missing, the message
      // names setting_close.
      id = AppResourceIds.id.setting_close;
      ImageView settingClose = (ImageView) m0_2.n(id, rootView);
      if (settingClose == null) {
        break missingId;
      }

      id = AppResourceIds.id.setting_exit;
      TextView settingExit = (TextView) m0_2.n(id, rootView);
      if (settingExit == null) {
        break missingId;
      }

      id = AppResourceIds.id.setting_rein;
      TextView settingRein = (TextView) m0_2.n(id, rootView);
      if (settingRein == null) {
        break missingId;
      }

      id = AppResourceIds.id.setting_switch_full_screen;
      TextView settingSwitchFullScreen = (TextView) m0_2.n(id, rootView);
      if (settingSwitchFullScreen == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise, and that
      // failure is separate from the missing-view error.
      return new GameItemSettingBinding((LinearLayout) rootView, settingClose, settingExit,
          settingRein, settingSwitchFullScreen);
    }
    // Runs only after a break out of the labelled block, so it is never reached when all four
    // views resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
