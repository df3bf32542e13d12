/*
 * Holds typed references to the views of the activity_game_favorites layout: a root LinearLayout,
 * an empty-state LinearLayout, a RecyclerView and a MaterialToolbar. Both inflate overloads
 * inflate the layout unattached, add the root to the parent themselves if asked, then pass the
 * root to bind. bind looks up each child by ID and builds the instance. If a child is missing,
 * bind throws a NullPointerException that names the first ID it could not find, so a caller gets
 * either a full binding or none.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.jz.main.R;

public final class ActivityGameFavoritesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout favoritesEmpty;

  @NonNull
  public final RecyclerView favoritesList;

  @NonNull
  public final MaterialToolbar favoritesToolbar;

  private ActivityGameFavoritesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout favoritesEmpty, @NonNull RecyclerView favoritesList,
      @NonNull MaterialToolbar favoritesToolbar) {
    this.rootView = rootView;
    this.favoritesEmpty = favoritesEmpty;
    this.favoritesList = favoritesList;
    this.favoritesToolbar = favoritesToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must put getRoot() into a hierarchy itself, for
    // example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false so that the returned View is the layout root, which bind
    // expects; attaching with true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_game_favorites, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameFavoritesBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the ID that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block with id still naming the missing view;
    // only the success path returns from inside it.
    missingId: {
      id = R.id.favorites_empty;
      LinearLayout favoritesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmpty == null) {
        break missingId;
      }

      id = R.id.favorites_list;
      RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      id = R.id.favorites_toolbar;
      MaterialToolbar favoritesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (favoritesToolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityGameFavoritesBinding((LinearLayout) rootView, favoritesEmpty,
          favoritesList, favoritesToolbar);
    }
    // getResourceName turns the int ID into its readable "package:type/name" form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
