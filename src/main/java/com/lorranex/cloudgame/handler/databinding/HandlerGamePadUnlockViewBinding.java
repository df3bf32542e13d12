/*
 * Binds the game pad unlock layout, exposing only its RelativeLayout root. bind looks up no
 * children, so the only failures are a null root or a root of the wrong type.
 */
package com.lorranex.cloudgame.handler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class HandlerGamePadUnlockViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HandlerGamePadUnlockViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandlerGamePadUnlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandlerGamePadUnlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false here.
    View root = inflater.inflate(AppResourceIds.layout.handler_game_pad_unlock_view, parent, false);
    // When this is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandlerGamePadUnlockViewBinding bind(@NonNull View rootView) {
    // A null root is the single rejected input, because no child views are required.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a RelativeLayout.
    return new HandlerGamePadUnlockViewBinding((RelativeLayout) rootView);
  }
}
