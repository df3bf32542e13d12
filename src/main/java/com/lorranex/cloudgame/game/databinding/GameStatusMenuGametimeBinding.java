/*
 * Binds the game_status_menu_gametime layout to typed views. ll_game_time and tv_gametime_content
 * come from checked lookups, while llGametime is simply the root itself. inflate creates the
 * layout and passes its root to bind, and bind throws a NullPointerException naming the first id
 * whose lookup returns null.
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

public final class GameStatusMenuGametimeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGameTime;

  /**
   * The same object as rootView, exposed publicly where rootView is private; it can never be
   * reported missing, because bind does not look it up.
   */
  @NonNull
  public final LinearLayout llGametime;

  @NonNull
  public final TextView tvGametimeContent;

  private GameStatusMenuGametimeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGameTime, @NonNull LinearLayout llGametime,
      @NonNull TextView tvGametimeContent) {
    this.rootView = rootView;
    this.llGameTime = llGameTime;
    this.llGametime = llGametime;
    this.tvGametimeContent = tvGametimeContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatusMenuGametimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatusMenuGametimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives this layout's root; attaching is
    // done on the next lines when requested.
    View root = inflater.inflate(AppResourceIds.layout.game_status_menu_gametime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameStatusMenuGametimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResourceIds.id.ll_game_time;
      LinearLayout llGameTime = (LinearLayout) m0_2.n(id, rootView);
      if (llGameTime == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast and reused, so only two ids can trigger the
      // missing-view error.
      LinearLayout llGametime = (LinearLayout) rootView;

      id = AppResourceIds.id.tv_gametime_content;
      TextView tvGametimeContent = (TextView) m0_2.n(id, rootView);
      if (tvGametimeContent == null) {
        break missingId;
      }

      return new GameStatusMenuGametimeBinding((LinearLayout) rootView, llGameTime, llGametime,
          tvGametimeContent);
    }
    // If tv_gametime_content is absent, id was reassigned just before that lookup, so the message
    // names tv_gametime_content, not ll_game_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
