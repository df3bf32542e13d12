/*
 * Binds the game_toast_cancel layout to a message TextView under the platform message id and an
 * ImageView under toast_close, with a LinearLayout root. inflate creates the layout and binds it.
 * bind checks the two ids in order and throws, naming the first id whose lookup returns null.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameToastCancelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * Cast to ImageView in bind, so replacing it in the layout with a widget that is not an
   * ImageView subclass breaks binding with ClassCastException.
   */
  @NonNull
  public final ImageView toastClose;

  private GameToastCancelBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull ImageView toastClose) {
    this.rootView = rootView;
    this.message = message;
    this.toastClose = toastClose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameToastCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameToastCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root handed to bind is this layout's own.
    View root = inflater.inflate(AppResourceIds.layout.game_toast_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameToastCancelBinding bind(@NonNull View rootView) {
    int id;
    // Checks message before toast_close; if both are missing, only android:id/message is reported.
    missingId: {
      id = android.R.id.message;
      TextView message = (TextView) m0_2.n(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = AppResourceIds.id.toast_close;
      ImageView toastClose = (ImageView) m0_2.n(id, rootView);
      if (toastClose == null) {
        break missingId;
      }

      // Reached only after both lookups are non-null; the root must be a LinearLayout.
      return new GameToastCancelBinding((LinearLayout) rootView, message, toastClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
