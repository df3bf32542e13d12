/*
 * Binds the large game card layout item_game_large_card, whose background is the app's
 * MagazineArtworkView and whose other parts are an icon, a VIP corner-mark image and three text
 * views. The inflate overloads inflate the card and pass the root to bind, and bind can also take
 * a card inflated elsewhere. bind looks up the six children by id in declaration order and builds
 * the binding only when all are present. If any is absent it throws naming that id, so every
 * public field of a returned binding is non-null.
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

public final class ItemGameLargeCardBinding implements ViewBinding {
  /**
   * The card root; unlike the row bindings it is a RelativeLayout, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the same id search as the plain views; the layout's view at img_background must be a
   * MagazineArtworkView or the assignment fails with ClassCastException.
   */
  @NonNull
  public final MagazineArtworkView imgBackground;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivVipCornerMark;

  @NonNull
  public final TextView tvCornerMark;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private ItemGameLargeCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MagazineArtworkView imgBackground, @NonNull ImageView imgIcon,
      @NonNull ImageView ivVipCornerMark, @NonNull TextView tvCornerMark,
      @NonNull TextView tvDes, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.imgIcon = imgIcon;
    this.ivVipCornerMark = ivVipCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameLargeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameLargeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the card root, not parent, is returned and handed to bind; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.item_game_large_card, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameLargeCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records id before searching, so for a card without tv_corner_mark the fourth
    // lookup breaks with id = R.id.tv_corner_mark, and tv_des and tv_name are skipped.
    missingId: {
      id = R.id.img_background;
      MagazineArtworkView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All six views exist; the root must be a RelativeLayout for this cast to succeed.
      return new ItemGameLargeCardBinding((RelativeLayout) rootView, imgBackground, imgIcon,
          ivVipCornerMark, tvCornerMark, tvDes, tvName);
    }
    // The missing id is resolved to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
