/*
 * Binds the game_toast_text layout, a LinearLayout root holding one TextView under
 * android.R.id.message. With a single lookup, bind has no labelled block and throws straight from
 * the null check.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameToastTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  private GameToastTextBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameToastTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameToastTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(AppResourceIds.layout.game_toast_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameToastTextBinding bind(@NonNull View rootView) {
    // The only required id; if it is absent, the exception message names it as android:id/message.
    int id = android.R.id.message;
    TextView message = (TextView) m0_2.n(id, rootView);
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes after the lookup, so a non-LinearLayout root throws ClassCastException
    // only once message has been found.
    return new GameToastTextBinding((LinearLayout) rootView, message);
  }
}
