/*
 * Declares the binding for the search-result item layout: five view references, a nullable
 * SearchGameItem variable and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_search_result, and both bind overloads use
 * ViewDataBinding.bind with that layout. In both cases the runtime picks the concrete subclass
 * that is returned. Data enters only through setGame, which a subclass must implement so that it
 * stores mGame and requests a rebind.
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
import com.jz.main.data.model.SearchGameItem;

public abstract class ItemSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGameCover;

  @NonNull
  public final ImageView ivVipCornerMark;

  @NonNull
  public final TextView tvCornerMark;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameTitle;

  /**
   * Holds the last value given to setGame, returned as is by getGame; it is null until a game is
   * set.
   */
  @Bindable
  protected SearchGameItem mGame;

  /**
   * The subclass looks up and passes in the views, in this parameter order. _localFieldCount sizes
   * the base class's table of observed fields.
   */
  public ItemSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGameCover, ImageView ivVipCornerMark, TextView tvCornerMark, TextView tvGameName,
      TextView tvGameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameCover = ivGameCover;
    this.ivVipCornerMark = ivVipCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvGameName = tvGameName;
    this.tvGameTitle = tvGameTitle;
  }

  public abstract void setGame(@Nullable SearchGameItem game);

  @Nullable
  public SearchGameItem getGame() {
    return mGame;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must place the root into a
    // container.
    return ViewDataBinding.<ItemSearchResultBinding>inflateInternal(inflater, R.layout.item_search_result, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchResultBinding>inflateInternal(inflater, R.layout.item_search_result, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of an inflated item_search_result layout.
    return (ItemSearchResultBinding)bind(component, view, R.layout.item_search_result);
  }
}
