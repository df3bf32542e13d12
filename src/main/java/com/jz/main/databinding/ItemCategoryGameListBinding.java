/*
 * Abstract data binding for item_category_game_list with one bound variable, a GameItem held in
 * mGame. It exposes five views: icon, VIP corner mark, category name, game title and a row arrow.
 * The concrete subclass implements setGame and, when bindings run, writes the game's name and
 * corner mark into the views. The inflate and bind overloads resolve the layout by
 * R.layout.item_category_game_list, using the default DataBindingComponent when none is passed.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jz.main.R;
import com.app.main.data.model.GameItem;

@SuppressWarnings("unchecked")
public abstract class ItemCategoryGameListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCategoryIcon;

  @NonNull
  public final ImageView ivVipCornerMark;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final ImageView uiBrowseRowArrow;

  /**
   * Written only through setGame; null is allowed, and the subclass then writes a null name and a
   * corner mark of 0.
   */
  @Bindable
  protected GameItem mGame;

  public ItemCategoryGameListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCategoryIcon, ImageView ivVipCornerMark, TextView tvCategoryName,
      TextView tvGameTitle, ImageView uiBrowseRowArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCategoryIcon = ivCategoryIcon;
    this.ivVipCornerMark = ivVipCornerMark;
    this.tvCategoryName = tvCategoryName;
    this.tvGameTitle = tvGameTitle;
    this.uiBrowseRowArrow = uiBrowseRowArrow;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so views change only
   * when bindings next execute, not during this call.
   */
  public abstract void setGame(@Nullable GameItem game);

  @Nullable
  public GameItem getGame() {
    // Returns the last value given to setGame, not anything read back from the views.
    return mGame;
  }

  @NonNull
  public static ItemCategoryGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view.
    return ViewDataBinding.<ItemCategoryGameListBinding>inflateInternal(inflater, R.layout.item_category_game_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategoryGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategoryGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<ItemCategoryGameListBinding>inflateInternal(inflater, R.layout.item_category_game_list, null, false, component);
  }

  public static ItemCategoryGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategoryGameListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_category_game_list.
    return (ItemCategoryGameListBinding)bind(component, view, R.layout.item_category_game_list);
  }
}
