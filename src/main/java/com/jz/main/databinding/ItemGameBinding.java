/*
 * Declares the item_game binding: five view references and a bindable GameItem. The subclass must
 * implement setGame so that setting the item refreshes the views. The static inflate and bind
 * helpers all route through ViewDataBinding using the item_game layout id. The overloads without a
 * component argument pass DataBindingUtil's default component.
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

public abstract class ItemGameBinding extends ViewDataBinding {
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
   * Set only by the subclass's setGame; getGame returns it, and it is null until a game is set.
   */
  @Bindable
  protected GameItem mGame;

  public ItemGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGameCover, ImageView ivVipCornerMark, TextView tvCornerMark, TextView tvGameName,
      TextView tvGameTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGameCover = ivGameCover;
    this.ivVipCornerMark = ivVipCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvGameName = tvGameName;
    this.tvGameTitle = tvGameTitle;
  }

  public abstract void setGame(@Nullable GameItem game);

  @Nullable
  public GameItem getGame() {
    return mGame;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component through to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_game and returns the binding mapped to that layout id, cast
    // here to this type.
    return ViewDataBinding.<ItemGameBinding>inflateInternal(inflater, R.layout.item_game, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root view is built without parent layout params and
    // is not added anywhere.
    return ViewDataBinding.<ItemGameBinding>inflateInternal(inflater, R.layout.item_game, null, false, component);
  }

  public static ItemGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_game for this cast to succeed.
    return (ItemGameBinding)bind(component, view, R.layout.item_game);
  }
}
