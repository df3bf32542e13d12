/*
 * Binds the editor description layout: a RelativeLayout root with a close image, a content text
 * and a title text. Both inflate overloads end in bind. bind resolves the three children in a
 * fixed order and stops at the first absent one, throwing a NullPointerException that carries that
 * id's resource name.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.viewbinding.ViewBinding;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameGameEditorDesLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTitleClosed;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitleTitle;

  private GameGameEditorDesLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTitleClosed, @NonNull TextView tvContent,
      @NonNull TextView tvTitleTitle) {
    this.rootView = rootView;
    this.ivTitleClosed = ivTitleClosed;
    this.tvContent = tvContent;
    this.tvTitleTitle = tvTitleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameGameEditorDesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameGameEditorDesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(AppResourceIds.layout.game_game_editor_des_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameGameEditorDesLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // This lookup runs first, so if the close image and later views are all missing, the message
      // names iv_title_closed.
      id = AppResourceIds.id.iv_title_closed;
      ImageView ivTitleClosed = (ImageView) m0_2.n(id, rootView);
      if (ivTitleClosed == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_content;
      TextView tvContent = (TextView) m0_2.n(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResourceIds.id.tv_title_title;
      TextView tvTitleTitle = (TextView) m0_2.n(id, rootView);
      if (tvTitleTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so the layout's top element must be one, or a
      // ClassCastException follows.
      return new GameGameEditorDesLayoutBinding((RelativeLayout) rootView, ivTitleClosed, tvContent,
          tvTitleTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
