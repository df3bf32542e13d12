/*
 * Binds the views of the game_status_menu_bar_view layout into one immutable holder. Its fourteen
 * public final fields are child views, and its private root is the RelativeLayout itself. Callers
 * either inflate, which builds the layout from resources and then binds it, or call bind on a root
 * they already hold; both paths end in the same bind step. bind takes each required child by id in
 * a fixed order, casts it to its widget type and stops at the first null, throwing with that id's
 * resource name. A constructed instance never has a null field, because the private constructor is
 * reached only after every check passes.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.game.view.GameHorizontalStatusMenuView;

public final class GameStatusMenuBarViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout exitGame;

  @NonNull
  public final LinearLayout feedback;

  /**
   * Typed as plain View, so bind stores whatever the lookup returns without a cast, while every
   * other child is cast to a concrete widget class.
   */
  @NonNull
  public final View gamePadStateIcon;

  @NonNull
  public final TextView gamePadStateValue;

  @NonNull
  public final LinearLayout hintButtons;

  @NonNull
  public final LinearLayout inputKeyboard;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llGameEditor;

  @NonNull
  public final LinearLayout menuSettings;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final ImageView showStatusView;

  @NonNull
  public final LinearLayout shrinkAllView;

  /**
   * Cast to GameHorizontalStatusMenuView in bind, so the layout must hold that class or a subclass
   * under status_menu_view, or binding fails with ClassCastException.
   */
  @NonNull
  public final GameHorizontalStatusMenuView statusMenuView;

  @NonNull
  public final TextView tvExitGame;

  /**
   * Private, so instances come only from bind, which passes every view only after its null check
   * has passed.
   */
  private GameStatusMenuBarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout exitGame, @NonNull LinearLayout feedback,
      @NonNull View gamePadStateIcon, @NonNull TextView gamePadStateValue,
      @NonNull LinearLayout hintButtons, @NonNull LinearLayout inputKeyboard,
      @NonNull LinearLayout layout, @NonNull LinearLayout llGameEditor,
      @NonNull LinearLayout menuSettings, @NonNull LinearLayout share,
      @NonNull ImageView showStatusView, @NonNull LinearLayout shrinkAllView,
      @NonNull GameHorizontalStatusMenuView statusMenuView, @NonNull TextView tvExitGame) {
    this.rootView = rootView;
    this.exitGame = exitGame;
    this.feedback = feedback;
    this.gamePadStateIcon = gamePadStateIcon;
    this.gamePadStateValue = gamePadStateValue;
    this.hintButtons = hintButtons;
    this.inputKeyboard = inputKeyboard;
    this.layout = layout;
    this.llGameEditor = llGameEditor;
    this.menuSettings = menuSettings;
    this.share = share;
    this.showStatusView = showStatusView;
    this.shrinkAllView = shrinkAllView;
    this.statusMenuView = statusMenuView;
    this.tvExitGame = tvExitGame;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatusMenuBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatusMenuBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns this layout's own root rather than the parent;
    // a non-null parent here only supplies LayoutParams, and attaching is done separately below so
    // bind always receives the real root.
    View root = inflater.inflate(AppResourceIds.layout.game_status_menu_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameStatusMenuBarViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that it still holds the id of the failing lookup when
    // control breaks out to the throw.
    int id;
    // Each break leaves this block and reaches the throw below; passing all fourteen checks
    // returns from inside it, so the throw runs only when a view is missing.
    missingId: {
      id = AppResourceIds.id.exit_game;
      LinearLayout exitGame = (LinearLayout) m0_2.n(id, rootView);
      if (exitGame == null) {
        break missingId;
      }

      id = AppResourceIds.id.feedback;
      LinearLayout feedback = (LinearLayout) m0_2.n(id, rootView);
      if (feedback == null) {
        break missingId;
      }

      id = AppResourceIds.id.game_pad_state_icon;
      // No cast here, matching the field's plain View type.
      View gamePadStateIcon = m0_2.n(id, rootView);
      if (gamePadStateIcon == null) {
        break missingId;
      }

      id = AppResourceIds.id.game_pad_state_value;
      TextView gamePadStateValue = (TextView) m0_2.n(id, rootView);
      if (gamePadStateValue == null) {
        break missingId;
      }

      id = AppResourceIds.id.hint_buttons;
      LinearLayout hintButtons = (LinearLayout) m0_2.n(id, rootView);
      if (hintButtons == null) {
        break missingId;
      }

      id = AppResourceIds.id.input_keyboard;
      LinearLayout inputKeyboard = (LinearLayout) m0_2.n(id, rootView);
      if (inputKeyboard == null) {
        break missingId;
      }

      id = AppResourceIds.id.layout;
      LinearLayout layout = (LinearLayout) m0_2.n(id, rootView);
      if (layout == null) {
        break missingId;
      }

      id = AppResourceIds.id.ll_game_editor;
      LinearLayout llGameEditor = (LinearLayout) m0_2.n(id, rootView);
      if (llGameEditor == null) {
        break missingId;
      }

      id = AppResourceIds.id.menu_settings;
      LinearLayout menuSettings = (LinearLayout) m0_2.n(id, rootView);
      if (menuSettings == null) {
        break missingId;
      }

      id = AppResourceIds.id.share;
      LinearLayout share = (LinearLayout) m0_2.n(id, rootView);
      if (share == null) {
        break missingId;
      }

      id = AppResourceIds.id.show_status_view;
      ImageView showStatusView = (ImageView) m0_2.n(id, rootView);
      if (showStatusView == null) {
        break missingId;
      }

      id = AppResourceIds.id.shrink_all_view;
      LinearLayout shrinkAllView = (LinearLayout) m0_2.n(id, rootView);
      if (shrinkAllView == null) {
        break missingId;
      }

      id = AppResourceIds.id.status_menu_view;
      GameHorizontalStatusMenuView statusMenuView =
          (GameHorizontalStatusMenuView) m0_2.n(id, rootView);
      if (statusMenuView == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_exit_game;
      TextView tvExitGame = (TextView) m0_2.n(id, rootView);
      if (tvExitGame == null) {
        break missingId;
      }

      // The root cast comes after every child is found, so a root that is not a RelativeLayout
      // fails with ClassCastException instead of the missing-view error.
      return new GameStatusMenuBarViewBinding((RelativeLayout) rootView, exitGame, feedback,
          gamePadStateIcon, gamePadStateValue, hintButtons, inputKeyboard, layout, llGameEditor,
          menuSettings, share, showStatusView, shrinkAllView, statusMenuView, tvExitGame);
    }
    // getResourceName gives the package:type/entry form, so a missing feedback child yields a
    // message ending in ":id/feedback" with the app package in front.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare nothing, and a layout that
    // lacks a required id fails at bind time rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
