/*
 * Declares the data-binding contract for the game list item layout: five typed view fields plus a
 * bindable GameItem held in mGame. The concrete subclass implements setGame, and the data-binding
 * runtime creates that subclass from R.layout.item_game_list_item. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and the bind overloads end in ViewDataBinding.bind. The
 * overloads without a component argument use DataBindingUtil's default component. getGame returns
 * the last value stored in mGame, which may be null.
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
import com.jz.main.data.model.GameItem;

public abstract class ItemGameListItemBinding extends ViewDataBinding {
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
   * Set only through setGame; read by the subclass when it pushes name, title and corner mark into
   * the views.
   */
  @Bindable
  protected GameItem mGame;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the implementation
   * passes 0.
   */
  public ItemGameListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGameCover, ImageView ivVipCornerMark, TextView tvCornerMark, TextView tvGameName,
      TextView tvGameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameCover = ivGameCover;
    this.ivVipCornerMark = ivVipCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvGameName = tvGameName;
    this.tvGameTitle = tvGameTitle;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and requests a rebind; a
   * null game is allowed.
   */
  public abstract void setGame(@Nullable GameItem game);

  @Nullable
  public GameItem getGame() {
    return mGame;
  }

  @NonNull
  public static ItemGameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the runtime's default component, which may be null when none was installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding the runtime maps to this layout id, typed as this class.
    return ViewDataBinding.<ItemGameListItemBinding>inflateInternal(inflater, R.layout.item_game_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemGameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameListItemBinding>inflateInternal(inflater, R.layout.item_game_list_item, null, false, component);
  }

  public static ItemGameListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_game_list_item, since the layout id
    // selects the binding class.
    return (ItemGameListItemBinding)bind(component, view, R.layout.item_game_list_item);
  }
}
