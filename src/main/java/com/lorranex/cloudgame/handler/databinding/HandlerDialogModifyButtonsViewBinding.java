/*
 * Wraps the handler dialog layout, whose root is a RelativeLayout, together with its one required
 * HandlerModifyButtonsView child, so callers reach both without further lookups. Both inflate
 * overloads build the view tree and hand it to bind, which returns a binding or throws.
 */
package com.lorranex.cloudgame.handler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsView;

public final class HandlerDialogModifyButtonsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HandlerModifyButtonsView handlerModifyButtonsView;

  private HandlerDialogModifyButtonsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull HandlerModifyButtonsView handlerModifyButtonsView) {
    this.rootView = rootView;
    this.handlerModifyButtonsView = handlerModifyButtonsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandlerDialogModifyButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandlerDialogModifyButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root, since attachToRoot is
    // false; attaching is done below, so the view is added at most once.
    View root = inflater.inflate(AppResourceIds.layout.handler_dialog_modify_buttons_view, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandlerDialogModifyButtonsViewBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and reaches the throw, with id still
    // holding the ID whose lookup came back null.
    missingId: {
      id = AppResourceIds.id.handler_modify_buttons_view;
      HandlerModifyButtonsView handlerModifyButtonsView = (HandlerModifyButtonsView) m0_2.n(id, rootView);
      if (handlerModifyButtonsView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type fails here with
      // ClassCastException.
      return new HandlerDialogModifyButtonsViewBinding((RelativeLayout) rootView, handlerModifyButtonsView);
    }
    // The numeric id is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
