/*
 * Binds the ranking row layout item_game_rank: a corner-mark image, a game image, name and title
 * texts, an AppCompat text view for the rank number, and a text view for the row arrow. inflate
 * builds the row and forwards its root to bind, and bind also works on rows inflated elsewhere.
 * bind fetches the six children by id in declaration order and constructs the binding only if all
 * are present. On the first absent view it throws with that view's resource name, so fields of a
 * returned binding are never null.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.main.R;

public final class ItemGameRankBinding implements ViewBinding {
  /**
   * ConstraintLayout root returned by getRoot; bind requires the supplied root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cornerMark;

  @NonNull
  public final ImageView gameImage;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView gameTitle;

  /**
   * Typed as AppCompatTextView, so the view at rank_number must be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView rankNumber;

  @NonNull
  public final TextView uiBrowseRowArrow;

  private ItemGameRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cornerMark,
      @NonNull ImageView gameImage, @NonNull TextView gameName, @NonNull TextView gameTitle,
      @NonNull AppCompatTextView rankNumber, @NonNull TextView uiBrowseRowArrow) {
    this.rootView = rootView;
    this.cornerMark = cornerMark;
    this.gameImage = gameImage;
    this.gameName = gameName;
    this.gameTitle = gameTitle;
    this.rankNumber = rankNumber;
    this.uiBrowseRowArrow = uiBrowseRowArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root keeps only the layout params declared in the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the row root itself for bind; any parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.item_game_rank, parent, false);
    // Calls addView directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so if rank_number is absent the break occurs at the fifth
    // lookup with id = R.id.rank_number and ui_browse_row_arrow is not looked up.
    missingId: {
      id = R.id.corner_mark;
      ImageView cornerMark = ViewBindings.findChildViewById(rootView, id);
      if (cornerMark == null) {
        break missingId;
      }

      id = R.id.game_image;
      ImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.game_name;
      TextView gameName = ViewBindings.findChildViewById(rootView, id);
      if (gameName == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.rank_number;
      AppCompatTextView rankNumber = ViewBindings.findChildViewById(rootView, id);
      if (rankNumber == null) {
        break missingId;
      }

      id = R.id.ui_browse_row_arrow;
      TextView uiBrowseRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (uiBrowseRowArrow == null) {
        break missingId;
      }

      // All six children were found; the ConstraintLayout cast fails with ClassCastException for a
      // root of another type.
      return new ItemGameRankBinding((ConstraintLayout) rootView, cornerMark, gameImage, gameName,
          gameTitle, rankNumber, uiBrowseRowArrow);
    }
    // Reports the first missing view by resource name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
