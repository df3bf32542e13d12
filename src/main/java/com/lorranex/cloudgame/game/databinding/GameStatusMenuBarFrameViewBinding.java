/*
 * Binds the frame settings panel of the status menu bar, a LinearLayout root holding seven
 * TextViews and two nested LinearLayout groups. inflate creates the tree from its layout resource
 * and passes it to bind. bind resolves all nine children in the order they are declared and builds
 * the binding only once each is non-null; otherwise it throws with the resource name of the first
 * one it failed to resolve. The fields are public and final, so callers read the children directly
 * and cannot swap them.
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
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

@SuppressWarnings("all")
public final class GameStatusMenuBarFrameViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fluent;

  @NonNull
  public final TextView jzPaneHeading;

  @NonNull
  public final TextView jzQualityHeading;

  @NonNull
  public final TextView jzScreenHeading;

  /**
   * Declared as LinearLayout, so the view found under jz_screen_modes must be one or the cast in
   * bind fails.
   */
  @NonNull
  public final LinearLayout jzScreenModes;

  @NonNull
  public final TextView screenTypeResize;

  @NonNull
  public final TextView screenTypeResizeaspect;

  /**
   * Same rule as jzScreenModes: the view under sharpness_fluency must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout sharpnessFluency;

  @NonNull
  public final TextView supDefinition;

  private GameStatusMenuBarFrameViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fluent, @NonNull TextView jzPaneHeading,
      @NonNull TextView jzQualityHeading, @NonNull TextView jzScreenHeading,
      @NonNull LinearLayout jzScreenModes, @NonNull TextView screenTypeResize,
      @NonNull TextView screenTypeResizeaspect, @NonNull LinearLayout sharpnessFluency,
      @NonNull TextView supDefinition) {
    this.rootView = rootView;
    this.fluent = fluent;
    this.jzPaneHeading = jzPaneHeading;
    this.jzQualityHeading = jzQualityHeading;
    this.jzScreenHeading = jzScreenHeading;
    this.jzScreenModes = jzScreenModes;
    this.screenTypeResize = screenTypeResize;
    this.screenTypeResizeaspect = screenTypeResizeaspect;
    this.sharpnessFluency = sharpnessFluency;
    this.supDefinition = supDefinition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatusMenuBarFrameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatusMenuBarFrameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the LinearLayout root itself because attachToRoot is false; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(AppResourceIds.layout.game_status_menu_bar_frame_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameStatusMenuBarFrameViewBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // Each step first assigns id and then looks up the child, so the throw after the block always
    // knows which child failed. For example, with fluent present and jz_pane_heading absent, the
    // block exits at the second check and the message names jz_pane_heading.
    missingId: {
      id = AppResourceIds.id.fluent;
      TextView fluent = (TextView) m0_2.n(id, rootView);
      if (fluent == null) {
        break missingId;
      }

      id = AppResourceIds.id.jz_pane_heading;
      TextView jzPaneHeading = (TextView) m0_2.n(id, rootView);
      if (jzPaneHeading == null) {
        break missingId;
      }

      id = AppResourceIds.id.jz_quality_heading;
      TextView jzQualityHeading = (TextView) m0_2.n(id, rootView);
      if (jzQualityHeading == null) {
        break missingId;
      }

      id = AppResourceIds.id.jz_screen_heading;
      TextView jzScreenHeading = (TextView) m0_2.n(id, rootView);
      if (jzScreenHeading == null) {
        break missingId;
      }

      id = AppResourceIds.id.jz_screen_modes;
      LinearLayout jzScreenModes = (LinearLayout) m0_2.n(id, rootView);
      if (jzScreenModes == null) {
        break missingId;
      }

      id = AppResourceIds.id.screen_type_resize;
      TextView screenTypeResize = (TextView) m0_2.n(id, rootView);
      if (screenTypeResize == null) {
        break missingId;
      }

      id = AppResourceIds.id.screen_type_resizeaspect;
      TextView screenTypeResizeaspect = (TextView) m0_2.n(id, rootView);
      if (screenTypeResizeaspect == null) {
        break missingId;
      }

      id = AppResourceIds.id.sharpness_fluency;
      LinearLayout sharpnessFluency = (LinearLayout) m0_2.n(id, rootView);
      if (sharpnessFluency == null) {
        break missingId;
      }

      id = AppResourceIds.id.supDefinition;
      TextView supDefinition = (TextView) m0_2.n(id, rootView);
      if (supDefinition == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the root must be a LinearLayout for the cast to
      // succeed.
      return new GameStatusMenuBarFrameViewBinding((LinearLayout) rootView, fluent, jzPaneHeading,
          jzQualityHeading, jzScreenHeading, jzScreenModes, screenTypeResize,
          screenTypeResizeaspect, sharpnessFluency, supDefinition);
    }
    // getResourceName expands the numeric id into its full package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
