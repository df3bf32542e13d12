/*
 * Binds one keyboard button item: a RelativeLayout root holding a required TextView with the ID
 * button. inflate builds the item and passes it to bind, which returns a binding only when that
 * TextView is found.
 */
package com.lorranex.cloudgame.handler.databinding;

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

public final class HandlerKeyboardButtonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView button;

  private HandlerKeyboardButtonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandlerKeyboardButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandlerKeyboardButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so each inflate call adds the item to its parent at most
    // once.
    View root = inflater.inflate(AppResourceIds.layout.handler_keyboard_button_item, parent, false);
    // With attachToParent true the parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandlerKeyboardButtonItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leads to the throw, where id still names the
    // button lookup.
    missingId: {
      id = AppResourceIds.id.button;
      // A null result means the item layout has no view with this ID, which ends in the exception
      // below.
      TextView button = (TextView) m0_2.n(id, rootView);
      if (button == null) {
        break missingId;
      }

      // Both the root cast to RelativeLayout and the TextView cast above throw ClassCastException
      // if the layout's view types differ.
      return new HandlerKeyboardButtonItemBinding((RelativeLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
