/*
 * Binds the play-history row layout item_game_history: a game icon, a VIP corner-mark image, and
 * text views for name, status and play time. inflate creates the tree and hands its root to bind,
 * and bind is also usable on a row inflated elsewhere. bind looks up the five children in
 * declaration order and builds the binding only if every one exists. If one is missing, it reports
 * the first missing id in a thrown exception. The binding holds view references only and does no
 * data work.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.main.R;

public final class ItemGameHistoryBinding implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot; bind casts the supplied view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivVipCornerMark;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameStatus;

  @NonNull
  public final TextView tvPlayTime;

  private ItemGameHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGameIcon,
      @NonNull ImageView ivVipCornerMark, @NonNull TextView tvGameName,
      @NonNull TextView tvGameStatus, @NonNull TextView tvPlayTime) {
    this.rootView = rootView;
    this.ivGameIcon = ivGameIcon;
    this.ivVipCornerMark = ivVipCornerMark;
    this.tvGameName = tvGameName;
    this.tvGameStatus = tvGameStatus;
    this.tvPlayTime = tvPlayTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached, so the root's layout params come only from
    // the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call yields the row root; parent, when present,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.item_game_history, parent, false);
    // Manual attach: requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being searched, so the code after the block knows which view was
    // absent; e.g. a row lacking iv_vip_corner_mark breaks on the second lookup and reports that
    // id.
    missingId: {
      id = R.id.iv_game_icon;
      ImageView ivGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_corner_mark;
      ImageView ivVipCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCornerMark == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_status;
      TextView tvGameStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGameStatus == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      // Only reached with all five views non-null; the LinearLayout cast enforces the root type.
      return new ItemGameHistoryBinding((LinearLayout) rootView, ivGameIcon, ivVipCornerMark,
          tvGameName, tvGameStatus, tvPlayTime);
    }
    // Builds a readable name such as the package-qualified id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
