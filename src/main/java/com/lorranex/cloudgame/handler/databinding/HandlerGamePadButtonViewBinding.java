/*
 * Holds the game pad button layout: a RelativeLayout root and two required RelativeLayout
 * children, game_pad_content and hot_view. Both inflate overloads end in bind, which looks the
 * children up in order and throws if either result is null.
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

public final class HandlerGamePadButtonViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gamePadContent;

  @NonNull
  public final RelativeLayout hotView;

  private HandlerGamePadButtonViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gamePadContent, @NonNull RelativeLayout hotView) {
    this.rootView = rootView;
    this.gamePadContent = gamePadContent;
    this.hotView = hotView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandlerGamePadButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandlerGamePadButtonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below, so the inflater only uses the parent for the root's
    // layout params.
    View root = inflater.inflate(AppResourceIds.layout.handler_game_pad_button_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandlerGamePadButtonViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the throw names the first view not found; for
    // example, if game_pad_content resolves but hot_view is null, id holds hot_view and its
    // resource name goes into the message.
    missingId: {
      id = AppResourceIds.id.game_pad_content;
      RelativeLayout gamePadContent = (RelativeLayout) m0_2.n(id, rootView);
      if (gamePadContent == null) {
        break missingId;
      }

      id = AppResourceIds.id.hot_view;
      RelativeLayout hotView = (RelativeLayout) m0_2.n(id, rootView);
      if (hotView == null) {
        break missingId;
      }

      // Both children are non-null at this point, which keeps the @NonNull fields honest.
      return new HandlerGamePadButtonViewBinding((RelativeLayout) rootView, gamePadContent,
          hotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
