/*
 * Binds a layout whose root is a single TextView with no looked-up children, so the binding only
 * holds and returns that root; both inflate overloads funnel into bind, which null-checks the view
 * and casts it.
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
public final class GameSettingsControlSpinnerChoiceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private GameSettingsControlSpinnerChoiceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingsControlSpinnerChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingsControlSpinnerChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflated TextView itself is returned; a true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(AppResourceIds.layout.game_settings_control_spinner_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingsControlSpinnerChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new GameSettingsControlSpinnerChoiceBinding((TextView) rootView);
  }
}
