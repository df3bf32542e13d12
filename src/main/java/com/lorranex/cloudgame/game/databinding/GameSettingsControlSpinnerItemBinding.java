/*
 * Holds the TextView root of the spinner item layout; there are no child views to resolve, so bind
 * only guards against a null view and casts it, and the one-argument inflate delegates with no
 * parent and no attaching.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

@SuppressWarnings("all")
public final class GameSettingsControlSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private GameSettingsControlSpinnerItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingsControlSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingsControlSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.game_settings_control_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingsControlSpinnerItemBinding bind(@NonNull View rootView) {
    // The check is explicit because the annotation alone does not stop a null argument at runtime;
    // the exception message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting needs the inflated root to be a TextView.
    return new GameSettingsControlSpinnerItemBinding((TextView) rootView);
  }
}
