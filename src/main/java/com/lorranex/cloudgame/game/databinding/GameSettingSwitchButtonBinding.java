/*
 * Wraps an inflated switch-row layout, keeping its RelativeLayout root plus one TextView and one
 * Switch child as public final fields. Callers either inflate the layout through one of the two
 * inflate overloads or hand an existing view to bind. Both paths end in bind, which checks both
 * children before the private constructor runs, so a constructed instance always holds non-null
 * children.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

@SuppressWarnings("all")
public final class GameSettingSwitchButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkOutScreenStyle;

  @NonNull
  public final Switch gameSwitch;

  private GameSettingSwitchButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkOutScreenStyle, @NonNull Switch gameSwitch) {
    this.rootView = rootView;
    this.checkOutScreenStyle = checkOutScreenStyle;
    this.gameSwitch = gameSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingSwitchButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingSwitchButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the returned view is the layout root
    // and not parent. A non-null parent still supplies the layout params. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(AppResourceIds.layout.game_setting_switch_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingSwitchButtonBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // Each step sets id before its lookup, so a null result that breaks out of this block leaves
    // id naming the child that failed. For example, if check_out_screen_style is present but
    // game_switch is not, the exception names game_switch.
    missingId: {
      id = AppResourceIds.id.check_out_screen_style;
      TextView checkOutScreenStyle = (TextView) m0_2.n(id, rootView);
      if (checkOutScreenStyle == null) {
        break missingId;
      }

      id = AppResourceIds.id.game_switch;
      Switch gameSwitch = (Switch) m0_2.n(id, rootView);
      if (gameSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new GameSettingSwitchButtonBinding((RelativeLayout) rootView, checkOutScreenStyle,
          gameSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
