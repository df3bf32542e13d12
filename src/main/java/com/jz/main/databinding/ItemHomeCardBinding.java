/*
 * Gives typed access to the five child views of item_home_card: the action text, cover image,
 * description, name and tags, under a LinearLayout root. Both inflate overloads inflate the layout
 * detached, optionally add it to the parent, and then call bind. bind resolves each child by ID
 * and constructs the binding only if every one is found; otherwise it throws with the name of the
 * missing ID. The instance holds no other state, and its fields never change after construction.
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

/**
 * A view binding class for the layout <code>item_home_card</code>. It provides references to 
 * the layout's inflated views.
 */
public final class ItemHomeCardBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts its argument to LinearLayout, so another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a TextView, so the layout's btn_action must be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvGameDesc;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameTags;

  private ItemHomeCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView imgCover, @NonNull TextView tvGameDesc, @NonNull TextView tvGameName,
      @NonNull TextView tvGameTags) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imgCover = imgCover;
    this.tvGameDesc = tvGameDesc;
    this.tvGameName = tvGameName;
    this.tvGameTags = tvGameTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params are not resolved against a container and
    // the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the new root instead of the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.item_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCardBinding bind(@NonNull View rootView) {
    int id;
    // The ID is assigned before each lookup, so a break out of this labeled block leaves id set to
    // the first child that was not found, checked in the order btn_action to tv_game_tags.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tv_game_desc;
      TextView tvGameDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDesc == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_tags;
      TextView tvGameTags = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTags == null) {
        break missingId;
      }

      // Runs only after all five lookups have succeeded.
      return new ItemHomeCardBinding((LinearLayout) rootView, btnAction, imgCover, tvGameDesc,
          tvGameName, tvGameTags);
    }
    // getResourceName yields a package:id/entry string, e.g. naming tv_game_desc if that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
