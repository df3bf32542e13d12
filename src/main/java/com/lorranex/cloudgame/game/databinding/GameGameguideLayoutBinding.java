/*
 * Binds the game guide overlay layout, exposing its close button, icon image and timer text as
 * final fields over a RelativeLayout root. inflate builds the tree and delegates to bind. bind
 * checks each child in turn and aborts with a NullPointerException naming the first id it could
 * not resolve, so a returned binding has all three views non-null.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameGameguideLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as Button, so the view with this id must be a Button or a subclass, or the cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final Button btnGameguideClosed;

  @NonNull
  public final ImageView ivGameguideIcon;

  @NonNull
  public final TextView tvGameguideTimer;

  private GameGameguideLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnGameguideClosed, @NonNull ImageView ivGameguideIcon,
      @NonNull TextView tvGameguideTimer) {
    this.rootView = rootView;
    this.btnGameguideClosed = btnGameguideClosed;
    this.ivGameguideIcon = ivGameguideIcon;
    this.tvGameguideTimer = tvGameguideTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameGameguideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameGameguideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment happens only in the branch below, which needs a
    // non-null parent.
    View root = inflater.inflate(AppResourceIds.layout.game_gameguide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameGameguideLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // The close button is checked first, then the icon, then the timer. With both the button and
      // the timer absent, only btn_gameguide_closed is reported.
      id = AppResourceIds.id.btn_gameguide_closed;
      Button btnGameguideClosed = (Button) m0_2.n(id, rootView);
      if (btnGameguideClosed == null) {
        break missingId;
      }

      id = AppResourceIds.id.iv_gameguide_icon;
      ImageView ivGameguideIcon = (ImageView) m0_2.n(id, rootView);
      if (ivGameguideIcon == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_gameguide_timer;
      TextView tvGameguideTimer = (TextView) m0_2.n(id, rootView);
      if (tvGameguideTimer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it never reaches the missing-view path, but a
      // non-RelativeLayout root throws ClassCastException.
      return new GameGameguideLayoutBinding((RelativeLayout) rootView, btnGameguideClosed,
          ivGameguideIcon, tvGameguideTimer);
    }
    // id holds whichever of the three lookups broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
