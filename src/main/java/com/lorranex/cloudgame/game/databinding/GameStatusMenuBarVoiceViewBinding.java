/*
 * Binds the game_status_menu_bar_voice_view layout, whose root is a LinearLayout, to four typed
 * children: two TextViews, a nested LinearLayout and a Switch. inflate builds the layout and hands
 * its root to bind. bind checks the four ids in order and throws on the first one missing, naming
 * it by resource name.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameStatusMenuBarVoiceViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jzAudioHeading;

  @NonNull
  public final TextView jzPaneHeading;

  @NonNull
  public final LinearLayout sharpnessFluency;

  /**
   * Typed as the platform android.widget.Switch, so the layout must hold that class or a subclass
   * under voice_btn, or the cast in bind fails.
   */
  @NonNull
  public final Switch voiceBtn;

  private GameStatusMenuBarVoiceViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView jzAudioHeading, @NonNull TextView jzPaneHeading,
      @NonNull LinearLayout sharpnessFluency, @NonNull Switch voiceBtn) {
    this.rootView = rootView;
    this.jzAudioHeading = jzAudioHeading;
    this.jzPaneHeading = jzPaneHeading;
    this.sharpnessFluency = sharpnessFluency;
    this.voiceBtn = voiceBtn;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatusMenuBarVoiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatusMenuBarVoiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes LayoutParams; attaching happens on the next line, so the
    // value returned is this layout's root, not the parent.
    View root = inflater.inflate(AppResourceIds.layout.game_status_menu_bar_voice_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameStatusMenuBarVoiceViewBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return and reaches the throw, with id still set to the id
    // whose lookup returned null.
    missingId: {
      id = AppResourceIds.id.jz_audio_heading;
      TextView jzAudioHeading = (TextView) m0_2.n(id, rootView);
      if (jzAudioHeading == null) {
        break missingId;
      }

      id = AppResourceIds.id.jz_pane_heading;
      TextView jzPaneHeading = (TextView) m0_2.n(id, rootView);
      if (jzPaneHeading == null) {
        break missingId;
      }

      id = AppResourceIds.id.sharpness_fluency;
      LinearLayout sharpnessFluency = (LinearLayout) m0_2.n(id, rootView);
      if (sharpnessFluency == null) {
        break missingId;
      }

      id = AppResourceIds.id.voice_btn;
      Switch voiceBtn = (Switch) m0_2.n(id, rootView);
      if (voiceBtn == null) {
        break missingId;
      }

      // Reached only once all four lookups are non-null; the root cast requires a LinearLayout at
      // the top of the layout.
      return new GameStatusMenuBarVoiceViewBinding((LinearLayout) rootView, jzAudioHeading,
          jzPaneHeading, sharpnessFluency, voiceBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
