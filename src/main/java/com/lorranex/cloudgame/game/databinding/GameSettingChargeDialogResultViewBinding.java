/*
 * Gives typed access to a dialog layout whose RelativeLayout root holds three required TextViews.
 * The inflate overloads build the tree and pass it to bind, which fetches each child by id in a
 * fixed order. On success it stores them with the root, and the root is stored twice: once as
 * getRoot's value and once as rlDialogChargeView.
 */
package com.lorranex.cloudgame.game.databinding;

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

public final class GameSettingChargeDialogResultViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView resultInfo;

  /**
   * Always the same object as rootView, since bind passes the root for both arguments.
   */
  @NonNull
  public final RelativeLayout rlDialogChargeView;

  private GameSettingChargeDialogResultViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull TextView ok, @NonNull TextView resultInfo,
      @NonNull RelativeLayout rlDialogChargeView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.resultInfo = resultInfo;
    this.rlDialogChargeView = rlDialogChargeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingChargeDialogResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, which then gets the root appended as its last
   * child after inflation.
   */
  @NonNull
  public static GameSettingChargeDialogResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResourceIds.layout.game_setting_charge_dialog_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingChargeDialogResultViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run cancel, ok, result_info; if both ok and result_info are missing, the exception
      // names ok, the first one reached.
      id = AppResourceIds.id.cancel;
      TextView cancel = (TextView) m0_2.n(id, rootView);
      if (cancel == null) {
        break missingId;
      }

      id = AppResourceIds.id.ok;
      TextView ok = (TextView) m0_2.n(id, rootView);
      if (ok == null) {
        break missingId;
      }

      id = AppResourceIds.id.result_info;
      TextView resultInfo = (TextView) m0_2.n(id, rootView);
      if (resultInfo == null) {
        break missingId;
      }

      // The root layout is also the dialog charge view.
      return new GameSettingChargeDialogResultViewBinding((RelativeLayout) rootView, cancel, ok,
          resultInfo, (RelativeLayout) rootView);
    }
    // The resource name of the last id assigned before the break is placed after the fixed prefix
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
