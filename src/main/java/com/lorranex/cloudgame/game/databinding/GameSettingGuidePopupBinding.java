/*
 * Gives typed access to a popup layout made of a RelativeLayout root and one required TextView. It
 * is reached through inflate, which defers to bind, or through bind alone for a view tree built
 * elsewhere.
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

public final class GameSettingGuidePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvGuide;

  private GameSettingGuidePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvGuide) {
    this.rootView = rootView;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingGuidePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingGuidePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching; the if below does it instead, so both
    // paths end in bind.
    View root = inflater.inflate(AppResourceIds.layout.game_setting_guide_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree; the root must be a RelativeLayout or the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static GameSettingGuidePopupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // There is only one lookup, so the missing-view message can only name tv_guide.
      id = AppResourceIds.id.tv_guide;
      TextView tvGuide = (TextView) m0_2.n(id, rootView);
      if (tvGuide == null) {
        break missingId;
      }

      return new GameSettingGuidePopupBinding((RelativeLayout) rootView, tvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
