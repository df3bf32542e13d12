/*
 * Binds the game handler buttons layout, exposing only its LinearLayout root. bind looks up no
 * children, so a null root and a root that is not a LinearLayout are its only failure cases.
 */
package com.lorranex.cloudgame.handler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class HandlerViewGameHandlerButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HandlerViewGameHandlerButtonsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandlerViewGameHandlerButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandlerViewGameHandlerButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params without adding it.
    View root = inflater.inflate(AppResourceIds.layout.handler_view_game_handler_buttons, parent, false);
    // When this is true, addView needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandlerViewGameHandlerButtonsBinding bind(@NonNull View rootView) {
    // With no required children, a null root is the only rejected case.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    return new HandlerViewGameHandlerButtonsBinding((LinearLayout) rootView);
  }
}
