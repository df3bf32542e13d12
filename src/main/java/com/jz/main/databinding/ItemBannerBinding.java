/*
 * View binding for item_banner, holding the root LinearLayout, a photo ImageView and two TextViews
 * for the subtitle and title. Both inflate variants always inflate detached, add the view to the
 * parent themselves when asked, and then go through bind. bind looks up each required child by id
 * and builds the binding only if all three are found. A missing child raises a
 * NullPointerException naming the resource of the first id that failed.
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

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBannerPhoto;

  @NonNull
  public final TextView tvBannerSubtitle;

  @NonNull
  public final TextView tvBannerTitle;

  private ItemBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBannerPhoto,
      @NonNull TextView tvBannerSubtitle, @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.imgBannerPhoto = imgBannerPhoto;
    this.tvBannerSubtitle = tvBannerSubtitle;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the layout's own root the return value rather than the parent,
    // which bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so breaking out leaves id holding the first view
    // that was missing; if only the title is absent, id is R.id.tv_banner_title on exit.
    missingId: {
      id = R.id.img_banner_photo;
      ImageView imgBannerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerPhoto == null) {
        break missingId;
      }

      id = R.id.tv_banner_subtitle;
      TextView tvBannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemBannerBinding((LinearLayout) rootView, imgBannerPhoto, tvBannerSubtitle,
          tvBannerTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
