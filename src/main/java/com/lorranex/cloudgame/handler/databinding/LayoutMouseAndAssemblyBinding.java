/*
 * Binds the mouse and joystick layout: a LinearLayout root and two required LinearLayout children,
 * content_joystick and content_mouse. contentHandlerMouse is the root itself, so that field and
 * getRoot return the same instance. Both inflate overloads end in bind, which resolves the
 * children in order and throws naming the first one whose lookup is null.
 */
package com.lorranex.cloudgame.handler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class LayoutMouseAndAssemblyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentHandlerMouse;

  @NonNull
  public final LinearLayout contentJoystick;

  @NonNull
  public final LinearLayout contentMouse;

  private LayoutMouseAndAssemblyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentHandlerMouse, @NonNull LinearLayout contentJoystick,
      @NonNull LinearLayout contentMouse) {
    this.rootView = rootView;
    this.contentHandlerMouse = contentHandlerMouse;
    this.contentJoystick = contentJoystick;
    this.contentMouse = contentMouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMouseAndAssemblyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMouseAndAssemblyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so the root is added to the parent at most once.
    View root = inflater.inflate(AppResourceIds.layout.layout_mouse_and_assembly, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMouseAndAssemblyBinding bind(@NonNull View rootView) {
    int id;
    // No lookup happens for contentHandlerMouse, so a break out of this block can only come from
    // the two children, and id then holds the ID that failed.
    missingId: {
      // The root layout itself is the handler-mouse content
      LinearLayout contentHandlerMouse = (LinearLayout) rootView;

      id = AppResourceIds.id.content_joystick;
      LinearLayout contentJoystick = (LinearLayout) m0_2.n(id, rootView);
      if (contentJoystick == null) {
        break missingId;
      }

      // This runs only after content_joystick resolved; for example, if content_mouse is then
      // null, id holds content_mouse and the message names it.
      id = AppResourceIds.id.content_mouse;
      LinearLayout contentMouse = (LinearLayout) m0_2.n(id, rootView);
      if (contentMouse == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as contentHandlerMouse.
      return new LayoutMouseAndAssemblyBinding((LinearLayout) rootView, contentHandlerMouse,
          contentJoystick, contentMouse);
    }
    // Reached only through a break, so id always holds one of the two child IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
