/*
 * Binds the settings view of the status menu bar, whose root is the custom
 * GameSettingsViewportLayout. Six children are required and one, the sidebar FrameLayout, is
 * optional. bind resolves the required ones in declared order and throws with the resource name of
 * the first null, then looks up the sidebar without any check. The inflate overloads only create
 * the tree and defer to bind, so settingsSidebar is the one field a caller may find null.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.game.view.GameSettingsViewportLayout;

@SuppressWarnings("all")
public final class GameStatusMenuBarSettingViewBinding implements ViewBinding {
  @NonNull
  private final GameSettingsViewportLayout rootView;

  @NonNull
  public final RelativeLayout jzSessionPanel;

  @NonNull
  public final RelativeLayout rlRightContent;

  @NonNull
  public final RecyclerView rvLeftMenu;

  @NonNull
  public final Button settingResumeGame;

  @NonNull
  public final TextView settingSavedState;

  @NonNull
  public final RelativeLayout settingsFooter;

  /**
   * May be null, so code using it has to check before touching the view.
   */
  @Nullable
  public final FrameLayout settingsSidebar;

  /**
   * Private and reached only from bind; by then every parameter except settingsSidebar has been
   * null-checked.
   */
  private GameStatusMenuBarSettingViewBinding(@NonNull GameSettingsViewportLayout rootView,
      @NonNull RelativeLayout jzSessionPanel, @NonNull RelativeLayout rlRightContent,
      @NonNull RecyclerView rvLeftMenu, @NonNull Button settingResumeGame,
      @NonNull TextView settingSavedState, @NonNull RelativeLayout settingsFooter,
      @Nullable FrameLayout settingsSidebar) {
    this.rootView = rootView;
    this.jzSessionPanel = jzSessionPanel;
    this.rlRightContent = rlRightContent;
    this.rvLeftMenu = rvLeftMenu;
    this.settingResumeGame = settingResumeGame;
    this.settingSavedState = settingSavedState;
    this.settingsFooter = settingsFooter;
    this.settingsSidebar = settingsSidebar;
  }

  @Override
  @NonNull
  public GameSettingsViewportLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatusMenuBarSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatusMenuBarSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the GameSettingsViewportLayout root; attaching on
    // the next line requires parent to be non-null.
    View root = inflater.inflate(AppResourceIds.layout.game_status_menu_bar_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameStatusMenuBarSettingViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // id is reassigned before each required lookup, so a failure reports the right child. For
    // example, if rv_left_menu is absent the block exits there, and setting_resume_game,
    // setting_saved_state and settings_footer are never looked up.
    missingId: {
      id = AppResourceIds.id.jz_session_panel;
      RelativeLayout jzSessionPanel = (RelativeLayout) m0_2.n(id, rootView);
      if (jzSessionPanel == null) {
        break missingId;
      }

      id = AppResourceIds.id.rl_right_content;
      RelativeLayout rlRightContent = (RelativeLayout) m0_2.n(id, rootView);
      if (rlRightContent == null) {
        break missingId;
      }

      id = AppResourceIds.id.rv_left_menu;
      RecyclerView rvLeftMenu = (RecyclerView) m0_2.n(id, rootView);
      if (rvLeftMenu == null) {
        break missingId;
      }

      id = AppResourceIds.id.setting_resume_game;
      Button settingResumeGame = (Button) m0_2.n(id, rootView);
      if (settingResumeGame == null) {
        break missingId;
      }

      id = AppResourceIds.id.setting_saved_state;
      TextView settingSavedState = (TextView) m0_2.n(id, rootView);
      if (settingSavedState == null) {
        break missingId;
      }

      id = AppResourceIds.id.settings_footer;
      RelativeLayout settingsFooter = (RelativeLayout) m0_2.n(id, rootView);
      if (settingsFooter == null) {
        break missingId;
      }

      // Optional child: may be absent in some layout variants.
      FrameLayout settingsSidebar = (FrameLayout) m0_2.n(AppResourceIds.id.settings_sidebar, rootView);

      // The sidebar lookup above leaves id unchanged and has no break, so a null sidebar still
      // reaches here; the root cast requires the layout's top element to be a
      // GameSettingsViewportLayout.
      return new GameStatusMenuBarSettingViewBinding((GameSettingsViewportLayout) rootView,
          jzSessionPanel, rlRightContent, rvLeftMenu, settingResumeGame, settingSavedState,
          settingsFooter, settingsSidebar);
    }
    // Only a missing required child can lead here, since the optional lookup never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
