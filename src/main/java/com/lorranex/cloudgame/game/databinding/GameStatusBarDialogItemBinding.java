/*
 * Binds the status bar dialog item layout, a RelativeLayout root with one required TextView child.
 * inflate creates the view and hands it to bind, which resolves the child and builds the instance
 * only when that child is non-null.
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

@SuppressWarnings("all")
public final class GameStatusBarDialogItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemOptionName;

  private GameStatusBarDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemOptionName) {
    this.rootView = rootView;
    this.itemOptionName = itemOptionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameStatusBarDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameStatusBarDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps root as the inflated RelativeLayout; attaching, when
    // requested, happens on the next line and needs a non-null parent.
    View root = inflater.inflate(AppResourceIds.layout.game_status_bar_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameStatusBarDialogItemBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id that was not found.
    int id;
    // With a single required child, the only id that can reach the throw below is itemOptionName.
    missingId: {
      id = AppResourceIds.id.itemOptionName;
      TextView itemOptionName = (TextView) m0_2.n(id, rootView);
      if (itemOptionName == null) {
        break missingId;
      }

      return new GameStatusBarDialogItemBinding((RelativeLayout) rootView, itemOptionName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
