/*
 * Declares the adaptive game card binding, which holds six views including a MagazineArtworkView
 * cover and an info background view, plus a bindable GameListItem. The subclass implements setGame
 * to push the item into the views. The static inflate and bind helpers resolve the
 * item_game_card_adaptive layout through ViewDataBinding. The overloads without a component
 * argument supply DataBindingUtil's default component.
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
import com.app.main.data.model.GameListItem;
import com.jz.main.ui.view.MagazineArtworkView;

public abstract class ItemGameCardAdaptiveBinding extends ViewDataBinding {
  @NonNull
  public final MagazineArtworkView imgCover;

  @NonNull
  public final ImageView ivVipCornerMark;

  @NonNull
  public final TextView tvCornerMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewInfoBg;

  /**
   * Written by the subclass's setGame; stays null until an item is set, and getGame returns
   * whatever was last stored.
   */
  @Bindable
  protected GameListItem mGame;

  public ItemGameCardAdaptiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagazineArtworkView imgCover, ImageView ivVipCornerMark, TextView tvCornerMark,
      TextView tvName, TextView tvTitle, View viewInfoBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCover = imgCover;
    this.ivVipCornerMark = ivVipCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.viewInfoBg = viewInfoBg;
  }

  public abstract void setGame(@Nullable GameListItem game);

  @Nullable
  public GameListItem getGame() {
    return mGame;
  }

  @NonNull
  public static ItemGameCardAdaptiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCardAdaptiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the binding registered for item_game_card_adaptive and casts it to
    // this type.
    return ViewDataBinding.<ItemGameCardAdaptiveBinding>inflateInternal(inflater, R.layout.item_game_card_adaptive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGameCardAdaptiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCardAdaptiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<ItemGameCardAdaptiveBinding>inflateInternal(inflater, R.layout.item_game_card_adaptive, null, false, component);
  }

  public static ItemGameCardAdaptiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameCardAdaptiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from item_game_card_adaptive; for a view from another
    // layout the cast fails.
    return (ItemGameCardAdaptiveBinding)bind(component, view, R.layout.item_game_card_adaptive);
  }
}
