/*
 * Gives typed access to a layout whose root is a RelativeLayout holding one required TextView.
 * Either inflate overload creates the view tree and hands it to bind. bind looks up the child by
 * id, checks that it is present and builds the holder; callers then read the public field or call
 * getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameSettingButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView checkOutScreenStyle;

  private GameSettingButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView checkOutScreenStyle) {
    this.rootView = rootView;
    this.checkOutScreenStyle = checkOutScreenStyle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static GameSettingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation size the root for that container, while false keeps attaching
    // as a separate step; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResourceIds.layout.game_setting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppResourceIds.id.check_out_screen_style;
      TextView checkOutScreenStyle = (TextView) m0_2.n(id, rootView);
      if (checkOutScreenStyle == null) {
        break missingId;
      }

      return new GameSettingButtonBinding((RelativeLayout) rootView, checkOutScreenStyle);
    }
    // Only reached after a break; getResourceName turns the saved int id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
