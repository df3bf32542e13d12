/*
 * Binds the default Jineng item layout: a FrameLayout root holding a lock icon and lock text, a
 * name, a recharge block with its text, an info container and two time texts. Both inflate
 * overloads funnel into bind. bind resolves the nine children one at a time in a fixed order and
 * gives up at the first absent one, throwing a NullPointerException with that id's resource name.
 * No public field here aliases the root; each comes from its own lookup.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameJinengDefaultItemLayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind needs the inflated root to be a FrameLayout, or the cast throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGameJinengLockStatus;

  @NonNull
  public final LinearLayout llGameJinengInfo;

  /**
   * rlGameJineng and rlGameJinengRecharge are both RelativeLayouts but are fetched by separate
   * ids, so one can be present while the other is missing.
   */
  @NonNull
  public final RelativeLayout rlGameJineng;

  @NonNull
  public final RelativeLayout rlGameJinengRecharge;

  @NonNull
  public final TextView tvGameJinengLockStatus;

  @NonNull
  public final TextView tvGameJinengName;

  @NonNull
  public final TextView tvGameJinengRecharge;

  /**
   * The two time texts have separate ids, tv_game_jineng_time_1 and tv_game_jineng_time_2, and are
   * bound in that order.
   */
  @NonNull
  public final TextView tvGameJinengTime1;

  @NonNull
  public final TextView tvGameJinengTime2;

  private GameJinengDefaultItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivGameJinengLockStatus, @NonNull LinearLayout llGameJinengInfo,
      @NonNull RelativeLayout rlGameJineng, @NonNull RelativeLayout rlGameJinengRecharge,
      @NonNull TextView tvGameJinengLockStatus, @NonNull TextView tvGameJinengName,
      @NonNull TextView tvGameJinengRecharge, @NonNull TextView tvGameJinengTime1,
      @NonNull TextView tvGameJinengTime2) {
    this.rootView = rootView;
    this.ivGameJinengLockStatus = ivGameJinengLockStatus;
    this.llGameJinengInfo = llGameJinengInfo;
    this.rlGameJineng = rlGameJineng;
    this.rlGameJinengRecharge = rlGameJinengRecharge;
    this.tvGameJinengLockStatus = tvGameJinengLockStatus;
    this.tvGameJinengName = tvGameJinengName;
    this.tvGameJinengRecharge = tvGameJinengRecharge;
    this.tvGameJinengTime1 = tvGameJinengTime1;
    this.tvGameJinengTime2 = tvGameJinengTime2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameJinengDefaultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller is left to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameJinengDefaultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent, if any, only shapes the root's layout params, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(AppResourceIds.layout.game_jineng_default_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameJinengDefaultItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // First of nine lookups. With several ids missing, only the earliest in this order is
      // reported: for example, a missing lock image and a missing time text yield
      // iv_game_jineng_lock_status.
      id = AppResourceIds.id.iv_game_jineng_lock_status;
      ImageView ivGameJinengLockStatus = (ImageView) m0_2.n(id, rootView);
      if (ivGameJinengLockStatus == null) {
        break missingId;
      }

      id = AppResourceIds.id.ll_game_jineng_info;
      LinearLayout llGameJinengInfo = (LinearLayout) m0_2.n(id, rootView);
      if (llGameJinengInfo == null) {
        break missingId;
      }

      id = AppResourceIds.id.rl_game_jineng;
      RelativeLayout rlGameJineng = (RelativeLayout) m0_2.n(id, rootView);
      if (rlGameJineng == null) {
        break missingId;
      }

      id = AppResourceIds.id.rl_game_jineng_recharge;
      RelativeLayout rlGameJinengRecharge = (RelativeLayout) m0_2.n(id, rootView);
      if (rlGameJinengRecharge == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_game_jineng_lock_status;
      TextView tvGameJinengLockStatus = (TextView) m0_2.n(id, rootView);
      if (tvGameJinengLockStatus == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_game_jineng_name;
      TextView tvGameJinengName = (TextView) m0_2.n(id, rootView);
      if (tvGameJinengName == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_game_jineng_recharge;
      TextView tvGameJinengRecharge = (TextView) m0_2.n(id, rootView);
      if (tvGameJinengRecharge == null) {
        break missingId;
      }

      // The two time views are checked last, so a layout lacking only them fails after all seven
      // earlier lookups succeeded.
      id = AppResourceIds.id.tv_game_jineng_time_1;
      TextView tvGameJinengTime1 = (TextView) m0_2.n(id, rootView);
      if (tvGameJinengTime1 == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_game_jineng_time_2;
      TextView tvGameJinengTime2 = (TextView) m0_2.n(id, rootView);
      if (tvGameJinengTime2 == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null, so every field of the new binding is
      // set.
      return new GameJinengDefaultItemLayoutBinding((FrameLayout) rootView, ivGameJinengLockStatus,
          llGameJinengInfo, rlGameJineng, rlGameJinengRecharge, tvGameJinengLockStatus,
          tvGameJinengName, tvGameJinengRecharge, tvGameJinengTime1, tvGameJinengTime2);
    }
    // id holds the one lookup that broke out; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
