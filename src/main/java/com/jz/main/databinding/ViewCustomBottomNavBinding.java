/*
 * View binding for the bottom navigation bar. bind looks up nine children of the root by id: a
 * button, an icon and a text for each of discover, home and mine. The private constructor stores
 * them with the root, and getRoot hands the root back to the caller.
 */
package com.jz.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.main.R;

/**
 * Holds the views of the bottom navigation bar (custom_bottom_nav) that activity_main includes.
 * Built only by bind, which throws rather than return a partial binding.
 */
public final class ViewCustomBottomNavBinding implements ViewBinding {
  /**
   * bind casts the passed view to LinearLayout only after all nine lookups succeed. A root of
   * another type then fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnDiscover;

  @NonNull
  public final LinearLayout btnHome;

  @NonNull
  public final LinearLayout btnMine;

  @NonNull
  public final ImageView iconDiscover;

  @NonNull
  public final ImageView iconHome;

  @NonNull
  public final ImageView iconMine;

  @NonNull
  public final TextView textDiscover;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final TextView textMine;

  private ViewCustomBottomNavBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnDiscover,
      @NonNull LinearLayout btnHome, @NonNull LinearLayout btnMine, @NonNull ImageView iconDiscover,
      @NonNull ImageView iconHome, @NonNull ImageView iconMine, @NonNull TextView textDiscover,
      @NonNull TextView textHome, @NonNull TextView textMine) {
    this.rootView = rootView;
    this.btnDiscover = btnDiscover;
    this.btnHome = btnHome;
    this.btnMine = btnMine;
    this.iconDiscover = iconDiscover;
    this.iconHome = iconHome;
    this.iconMine = iconMine;
    this.textDiscover = textDiscover;
    this.textHome = textHome;
    this.textMine = textMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view bind received, for the caller to attach or show.
    return rootView;
  }

  @NonNull
  public static ViewCustomBottomNavBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its ID.
    int id;
    // This labeled block lets any failed lookup break out to the throw below. id is set right
    // before each lookup, so after a break it holds the id that failed. The return inside is
    // reached only when all nine views are found.
    missingId: {
      id = R.id.btn_discover;
      // findChildViewById searches each child's subtree but not the root itself. If the root is
      // not a ViewGroup, it returns null, so the first lookup fails.
      LinearLayout btnDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscover == null) {
        break missingId;
      }
      id = R.id.btn_home;
      LinearLayout btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }
      id = R.id.btn_mine;
      LinearLayout btnMine = ViewBindings.findChildViewById(rootView, id);
      if (btnMine == null) {
        break missingId;
      }
      id = R.id.icon_discover;
      ImageView iconDiscover = ViewBindings.findChildViewById(rootView, id);
      if (iconDiscover == null) {
        break missingId;
      }
      id = R.id.icon_home;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }
      id = R.id.icon_mine;
      ImageView iconMine = ViewBindings.findChildViewById(rootView, id);
      if (iconMine == null) {
        break missingId;
      }
      id = R.id.text_discover;
      TextView textDiscover = ViewBindings.findChildViewById(rootView, id);
      if (textDiscover == null) {
        break missingId;
      }
      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }
      id = R.id.text_mine;
      TextView textMine = ViewBindings.findChildViewById(rootView, id);
      if (textMine == null) {
        break missingId;
      }
      return new ViewCustomBottomNavBinding((LinearLayout) rootView, btnDiscover, btnHome, btnMine,
          iconDiscover, iconHome, iconMine, textDiscover, textHome, textMine);
    }
    // getResourceName returns the full name in package:type/entry form, ending in id/btn_home when
    // btn_home is missing. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message names the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
