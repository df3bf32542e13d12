/*
 * Maps the dialog_game_time_insufficient layout onto typed fields: a close button, the btnGoToVip
 * button, an equity image with a heading and two equity lines, and title and description texts.
 * inflate builds the tree under a FrameLayout root, and bind resolves all eight child views by ID.
 * bind returns the holder only when none is missing; otherwise it throws with the name of the
 * first ID that could not be found.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.main.R;

public final class DialogGameTimeInsufficientBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires a FrameLayout root and casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final AppCompatButton btnGoToVip;

  @NonNull
  public final ImageView ivEquity;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEquity1;

  @NonNull
  public final TextView tvEquity2;

  @NonNull
  public final TextView tvEquityTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DialogGameTimeInsufficientBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnClose, @NonNull AppCompatButton btnGoToVip,
      @NonNull ImageView ivEquity, @NonNull TextView tvDescription, @NonNull TextView tvEquity1,
      @NonNull TextView tvEquity2, @NonNull TextView tvEquityTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoToVip = btnGoToVip;
    this.ivEquity = ivEquity;
    this.tvDescription = tvDescription;
    this.tvEquity1 = tvEquity1;
    this.tvEquity2 = tvEquity2;
    this.tvEquityTitle = tvEquityTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameTimeInsufficientBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameTimeInsufficientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when attachToParent is true the root is
    // added by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_game_time_insufficient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameTimeInsufficientBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor call; id
    // holds the ID most recently searched for.
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_go_to_vip;
      AppCompatButton btnGoToVip = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToVip == null) {
        break missingId;
      }

      id = R.id.iv_equity;
      ImageView ivEquity = ViewBindings.findChildViewById(rootView, id);
      if (ivEquity == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_equity1;
      TextView tvEquity1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity1 == null) {
        break missingId;
      }

      id = R.id.tv_equity2;
      TextView tvEquity2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEquity2 == null) {
        break missingId;
      }

      id = R.id.tv_equity_title;
      TextView tvEquityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all eight lookups returned a view; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new DialogGameTimeInsufficientBinding((FrameLayout) rootView, btnClose, btnGoToVip,
          ivEquity, tvDescription, tvEquity1, tvEquity2, tvEquityTitle, tvTitle);
    }
    // id names the failed lookup; for example, if only tv_equity_title is absent, the message ends
    // in :id/tv_equity_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
