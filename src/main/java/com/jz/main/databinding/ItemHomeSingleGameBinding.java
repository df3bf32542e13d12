/*
 * Gives typed access to the four child views of item_home_single_game: the cover artwork, the VIP
 * corner mark, the description and the name, under a LinearLayout root. inflate creates the tree
 * detached, attaches it to the parent only when asked, and passes the root to bind. bind checks
 * each required ID in turn and either builds the binding or throws, naming the first ID it could
 * not find.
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
import com.jz.main.ui.view.MagazineArtworkView;

/**
 * A view binding class for the layout <code>item_home_single_game</code>. It provides references to 
 * the layout's inflated views.
 */
public final class ItemHomeSingleGameBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the supplied root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MagazineArtworkView, so the view found under img_cover is typed by assignment without an
   * explicit cast.
   */
  @NonNull
  public final MagazineArtworkView imgCover;

  @NonNull
  public final ImageView ivVipCornerMark;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private ItemHomeSingleGameBinding(@NonNull LinearLayout rootView,
      @NonNull MagazineArtworkView imgCover, @NonNull ImageView ivVipCornerMark,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.ivVipCornerMark = ivVipCornerMark;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSingleGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the result is detached and ignores container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSingleGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the inflated root rather than the parent; addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.item_home_single_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSingleGameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID, so the labeled break leaves id pointing at the missing
    // view; the order is cover, corner mark, description, then name.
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

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new ItemHomeSingleGameBinding((LinearLayout) rootView, imgCover, ivVipCornerMark,
          tvDescription, tvName);
    }
    // The exception message carries the resource name, such as package:id/tv_description, rather
    // than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
