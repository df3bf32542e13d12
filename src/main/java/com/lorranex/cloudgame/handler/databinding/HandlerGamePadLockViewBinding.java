/*
 * Binds the game pad lock layout, whose only exposed view is its RelativeLayout root. No child is
 * looked up, so bind cannot fail over a missing ID; inflate creates the tree and passes it to
 * bind.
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

public final class HandlerGamePadLockViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HandlerGamePadLockViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandlerGamePadLockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandlerGamePadLockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached at most once, by the addView below rather than by the inflater.
    View root = inflater.inflate(AppResourceIds.layout.handler_game_pad_lock_view, parent, false);
    // A true attachToParent needs a non-null parent or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandlerGamePadLockViewBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case rejected here, reported with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails this cast with ClassCastException.
    return new HandlerGamePadLockViewBinding((RelativeLayout) rootView);
  }
}
