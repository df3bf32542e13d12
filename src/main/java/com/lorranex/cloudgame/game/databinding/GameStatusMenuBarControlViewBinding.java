/*
 * Binds the control panel layout of the status menu bar, whose RelativeLayout root holds three
 * Switch toggles, two TextView labels, two plain Views and two nested RelativeLayout containers.
 * All nine are required: bind resolves them one after another in a fixed order, stops at the first
 * null and reports that child's resource name in a NullPointerException. The inflate overloads
 * only create the view tree and pass it to bind, so any instance a caller receives has every field
 * set.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

@SuppressWarnings("all")
public final class GameStatusMenuBarControlViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch gameButtonFunction;

  @NonNull
  public final Switch gameButtonHint;

  @NonNull
  public final Switch gameButtonShack;

  @NonNull
  public final TextView gamePadHintName;

  /**
   * Typed only as View because bind keeps the lookup result without a cast; callers that need a
   * subclass must cast it themselves.
   */
  @NonNull
  public final View gamePadHintView;

  @NonNull
  public final TextView gamePadShowName;

  /**
   * Like gamePadHintView, this is held as a plain View with no cast applied.
   */
  @NonNull
  public final View padControlView;

  @NonNull
  public final RelativeLayout rlGamePadHint;

  @NonNull
  public final RelativeLayout rlGamePadShow;

  /**
   * Private so instances come only from bind, after every argument has passed its null check.
   */
  private GameStatusMenuBarControlViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch gameButtonFunction, @NonNull Switch gameButtonHint,
      @NonNull Switch gameButtonShack, @NonNull TextView gamePadHintName,
      @NonNull View gamePadHintView, @NonNull TextView gamePadShowName,
      @NonNull View padControlView, @NonNull RelativeLayout rlGamePadHint,
      @NonNull RelativeLayout rlGamePadShow) {
    this.rootView = rootView;
    this.gameButtonFunction = gameButtonFunction;
    this.gameButtonHint = gameButtonHint;
    this.gameButtonShack = gameButtonShack;
    this.gamePadHintName = gamePadHintName;
    this.gamePadHintView = gamePadHintView;
    this.gamePadShowName = gamePadShowName;
    this.padControlView = padControlView;
    this.rlGamePadHint = rlGamePadHint;
    this.rlGamePadShow = rlGamePadShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatusMenuBarControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatusMenuBarControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated layout root itself; with attachToParent true, parent
    // must be non-null or the addView call below throws NullPointerException.
    View root = inflater.inflate(AppResourceIds.layout.game_status_menu_bar_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameStatusMenuBarControlViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // The checks run in field order and id is reassigned before each lookup, so when two children
    // are missing the message names the earlier one. For example, with game_button_hint and
    // pad_control_view both absent, the break after the second lookup reports game_button_hint,
    // and pad_control_view is never examined.
    missingId: {
      id = AppResourceIds.id.game_button_function;
      Switch gameButtonFunction = (Switch) m0_2.n(id, rootView);
      if (gameButtonFunction == null) {
        break missingId;
      }

      id = AppResourceIds.id.game_button_hint;
      Switch gameButtonHint = (Switch) m0_2.n(id, rootView);
      if (gameButtonHint == null) {
        break missingId;
      }

      id = AppResourceIds.id.game_button_shack;
      Switch gameButtonShack = (Switch) m0_2.n(id, rootView);
      if (gameButtonShack == null) {
        break missingId;
      }

      id = AppResourceIds.id.game_pad_hint_name;
      TextView gamePadHintName = (TextView) m0_2.n(id, rootView);
      if (gamePadHintName == null) {
        break missingId;
      }

      id = AppResourceIds.id.game_pad_hint_view;
      // No cast here, so a view of any type with this id is accepted.
      View gamePadHintView = m0_2.n(id, rootView);
      if (gamePadHintView == null) {
        break missingId;
      }

      id = AppResourceIds.id.game_pad_show_name;
      TextView gamePadShowName = (TextView) m0_2.n(id, rootView);
      if (gamePadShowName == null) {
        break missingId;
      }

      id = AppResourceIds.id.pad_control_view;
      View padControlView = m0_2.n(id, rootView);
      if (padControlView == null) {
        break missingId;
      }

      id = AppResourceIds.id.rl_game_pad_hint;
      RelativeLayout rlGamePadHint = (RelativeLayout) m0_2.n(id, rootView);
      if (rlGamePadHint == null) {
        break missingId;
      }

      id = AppResourceIds.id.rl_game_pad_show;
      RelativeLayout rlGamePadShow = (RelativeLayout) m0_2.n(id, rootView);
      if (rlGamePadShow == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root must be a RelativeLayout
      // for this cast to succeed.
      return new GameStatusMenuBarControlViewBinding((RelativeLayout) rootView, gameButtonFunction,
          gameButtonHint, gameButtonShack, gamePadHintName, gamePadHintView, gamePadShowName,
          padControlView, rlGamePadHint, rlGamePadShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
