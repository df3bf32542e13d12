/*
 * Declares the binding for the search-recommendation item layout: four view references, a nullable
 * game variable and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_search_recommend, and both bind overloads go
 * through ViewDataBinding.bind with the same layout. In both cases the data binding runtime picks
 * the concrete subclass that is returned. Callers push data through setGame, which a subclass must
 * implement so that it stores mGame and schedules a rebind.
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
import com.jz.main.data.model.GameListItem;

public abstract class ItemSearchRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCornerMark;

  @NonNull
  public final ImageView ivGameCover;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView uiBrowseRowArrow;

  /**
   * Holds the last value passed to setGame, and getGame returns it unchanged; it is null until a
   * game is set.
   */
  @Bindable
  protected GameListItem mGame;

  /**
   * The subclass looks up the views and passes them in. _localFieldCount sizes the base class's
   * table of observed fields.
   */
  public ItemSearchRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCornerMark, ImageView ivGameCover, TextView tvGameName, TextView uiBrowseRowArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCornerMark = ivCornerMark;
    this.ivGameCover = ivGameCover;
    this.tvGameName = tvGameName;
    this.uiBrowseRowArrow = uiBrowseRowArrow;
  }

  public abstract void setGame(@Nullable GameListItem game);

  @Nullable
  public GameListItem getGame() {
    return mGame;
  }

  @NonNull
  public static ItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent, so any adapters registered there
    // still apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemSearchRecommendBinding>inflateInternal(inflater, R.layout.item_search_recommend, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSearchRecommendBinding>inflateInternal(inflater, R.layout.item_search_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchRecommendBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds when the view is the root of an inflated item_search_recommend layout.
    return (ItemSearchRecommendBinding)bind(component, view, R.layout.item_search_recommend);
  }
}
