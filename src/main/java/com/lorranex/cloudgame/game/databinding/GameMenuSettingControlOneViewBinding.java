/*
 * Holds direct references to the views of the game_menu_setting_control_one_view layout, which sit
 * under a LinearLayout root: two RelativeLayouts and four TextViews. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up the six children by id in a fixed order
 * and throws, naming the first one not found; otherwise it passes them to the private constructor.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.R;

public final class GameMenuSettingControlOneViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlMenuControlVirHandler;

  @NonNull
  public final RelativeLayout rlMenuControlVirKeymouse;

  @NonNull
  public final TextView tvMenuControlEditKeys;

  @NonNull
  public final TextView tvMenuControlHideKeys;

  @NonNull
  public final TextView tvMenuControlVirHandler;

  @NonNull
  public final TextView tvMenuControlVirKeymouse;

  /**
   * Only bind calls this, after all six lookups have returned non-null.
   */
  private GameMenuSettingControlOneViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlMenuControlVirHandler, @NonNull RelativeLayout rlMenuControlVirKeymouse,
      @NonNull TextView tvMenuControlEditKeys, @NonNull TextView tvMenuControlHideKeys,
      @NonNull TextView tvMenuControlVirHandler, @NonNull TextView tvMenuControlVirKeymouse) {
    this.rootView = rootView;
    this.rlMenuControlVirHandler = rlMenuControlVirHandler;
    this.rlMenuControlVirKeymouse = rlMenuControlVirKeymouse;
    this.tvMenuControlEditKeys = tvMenuControlEditKeys;
    this.tvMenuControlHideKeys = tvMenuControlHideKeys;
    this.tvMenuControlVirHandler = tvMenuControlVirHandler;
    this.tvMenuControlVirKeymouse = tvMenuControlVirKeymouse;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMenuSettingControlOneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMenuSettingControlOneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches below, so the inflater returns the layout root that bind
    // expects rather than the parent.
    View root = inflater.inflate(R.layout.game_menu_setting_control_one_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMenuSettingControlOneViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // The two rl_ ids are checked before the four tv_ ids; if rl_menu_control_vir_keymouse and
    // tv_menu_control_hide_keys are both absent, only rl_menu_control_vir_keymouse is reported.
    missingId: {
      id = R.id.rl_menu_control_vir_handler;
      // Each result is cast to its field type, so a view with the right id but another class
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout rlMenuControlVirHandler = (RelativeLayout) m0_2.n(id, rootView);
      if (rlMenuControlVirHandler == null) {
        break missingId;
      }

      id = R.id.rl_menu_control_vir_keymouse;
      RelativeLayout rlMenuControlVirKeymouse = (RelativeLayout) m0_2.n(id, rootView);
      if (rlMenuControlVirKeymouse == null) {
        break missingId;
      }

      id = R.id.tv_menu_control_edit_keys;
      TextView tvMenuControlEditKeys = (TextView) m0_2.n(id, rootView);
      if (tvMenuControlEditKeys == null) {
        break missingId;
      }

      id = R.id.tv_menu_control_hide_keys;
      TextView tvMenuControlHideKeys = (TextView) m0_2.n(id, rootView);
      if (tvMenuControlHideKeys == null) {
        break missingId;
      }

      id = R.id.tv_menu_control_vir_handler;
      TextView tvMenuControlVirHandler = (TextView) m0_2.n(id, rootView);
      if (tvMenuControlVirHandler == null) {
        break missingId;
      }

      id = R.id.tv_menu_control_vir_keymouse;
      TextView tvMenuControlVirKeymouse = (TextView) m0_2.n(id, rootView);
      if (tvMenuControlVirKeymouse == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups have succeeded.
      return new GameMenuSettingControlOneViewBinding((LinearLayout) rootView,
          rlMenuControlVirHandler, rlMenuControlVirKeymouse, tvMenuControlEditKeys,
          tvMenuControlHideKeys, tvMenuControlVirHandler, tvMenuControlVirKeymouse);
    }
    // getResourceName turns the failed id into its full resource name for the message, e.g. one
    // ending in id/tv_menu_control_edit_keys.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
