/*
 * Binds the favorite-game row layout item_game_favorite: an icon, a name, a summary and a second
 * image used as the remove control. The inflate overloads build the view tree and pass its root to
 * bind. bind finds the four children by id and returns a binding only when all of them exist.
 * Otherwise it throws with the missing id's name, so holders of a binding can use every field
 * without null checks.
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

public final class ItemGameFavoriteBinding implements ViewBinding {
  /**
   * Root of the row; bind accepts only a view that is a LinearLayout here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView favoriteGameIcon;

  @NonNull
  public final TextView favoriteGameName;

  @NonNull
  public final TextView favoriteGameSummary;

  @NonNull
  public final ImageView favoriteRemove;

  private ItemGameFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favoriteGameIcon, @NonNull TextView favoriteGameName,
      @NonNull TextView favoriteGameSummary, @NonNull ImageView favoriteRemove) {
    this.rootView = rootView;
    this.favoriteGameIcon = favoriteGameIcon;
    this.favoriteGameName = favoriteGameName;
    this.favoriteGameSummary = favoriteGameSummary;
    this.favoriteRemove = favoriteRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row root itself; attaching it to the parent is left to the
    // next step.
    View root = inflater.inflate(R.layout.item_game_favorite, parent, false);
    // A true flag with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and each sets id first, so when favorite_summary is absent the
    // break happens with id = R.id.favorite_game_summary and favorite_remove is never searched.
    missingId: {
      id = R.id.favorite_game_icon;
      ImageView favoriteGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGameIcon == null) {
        break missingId;
      }

      id = R.id.favorite_game_name;
      TextView favoriteGameName = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGameName == null) {
        break missingId;
      }

      id = R.id.favorite_game_summary;
      TextView favoriteGameSummary = ViewBindings.findChildViewById(rootView, id);
      if (favoriteGameSummary == null) {
        break missingId;
      }

      id = R.id.favorite_remove;
      ImageView favoriteRemove = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRemove == null) {
        break missingId;
      }

      // All four views were found; the root is cast here, so a layout whose root is not a
      // LinearLayout fails with ClassCastException.
      return new ItemGameFavoriteBinding((LinearLayout) rootView, favoriteGameIcon,
          favoriteGameName, favoriteGameSummary, favoriteRemove);
    }
    // getResourceName maps the numeric id back to its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
