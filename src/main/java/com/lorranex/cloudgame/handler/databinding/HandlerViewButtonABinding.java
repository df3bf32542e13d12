/*
 * Binds a layout that consists of a single TextView and has no children. getRoot returns that
 * TextView directly, and bind only checks it for null before casting.
 */
package com.lorranex.cloudgame.handler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class HandlerViewButtonABinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HandlerViewButtonABinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HandlerViewButtonABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandlerViewButtonABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; any attaching happens in the next step.
    View root = inflater.inflate(AppResourceIds.layout.handler_view_button_a, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandlerViewButtonABinding bind(@NonNull View rootView) {
    // A null root is the only input turned away, since nothing is looked up inside it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the inflated root is not a TextView.
    return new HandlerViewButtonABinding((TextView) rootView);
  }
}
