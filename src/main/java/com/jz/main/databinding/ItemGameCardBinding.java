/*
 * Looks up the six child views of an item_game_card root by id and holds them in final fields,
 * with no data binding involved. inflate builds the layout and then hands the root to bind. bind
 * checks each id in turn, and the first one it cannot find stops the process with a
 * NullPointerException that names that id. The root must be a RelativeLayout, because bind casts
 * it to one.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.main.R;
import com.jz.main.ui.view.MagazineArtworkView;

public final class ItemGameCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagazineArtworkView imgCover;

  @NonNull
  public final ImageView ivVipCornerMark;

  @NonNull
  public final TextView tvCornerMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewInfoBg;

  private ItemGameCardBinding(@NonNull RelativeLayout rootView, @NonNull MagazineArtworkView imgCover,
      @NonNull ImageView ivVipCornerMark, @NonNull TextView tvCornerMark, @NonNull TextView tvName,
      @NonNull TextView tvTitle, @NonNull View viewInfoBg) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.ivVipCornerMark = ivVipCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewInfoBg = viewInfoBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is left to
    // the next step.
    View root = inflater.inflate(R.layout.item_game_card, parent, false);
    // When attachToParent is true the parent must be non-null, or addView would fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out of this labelled block. At that point id still holds the
    // id that was missing, and the code after the block reports it.
    missingId: {
      id = R.id.img_cover;
      MagazineArtworkView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.iv_vip_corner_mark;
      ImageView ivVipCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (ivVipCornerMark == null) {
        break missingId;
      }

      id = R.id.tv_corner_mark;
      TextView tvCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerMark == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_info_bg;
      View viewInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoBg == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root cast needs item_game_card's top view
      // to be a RelativeLayout.
      return new ItemGameCardBinding((RelativeLayout) rootView, imgCover, ivVipCornerMark,
          tvCornerMark, tvName, tvTitle, viewInfoBg);
    }
    // Turns the missing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
