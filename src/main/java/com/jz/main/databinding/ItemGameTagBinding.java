/*
 * Defines the data-binding contract for the item_game_tag layout: one bindable GameTag variable
 * kept in mTag, an abstract setter that the concrete subclass implements, and static factories.
 * The non-deprecated inflate and bind overloads pass DataBindingUtil's default component to the
 * deprecated overloads that take a component. Those call the ViewDataBinding helpers with
 * R.layout.item_game_tag, which create or look up the concrete binding.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jz.main.R;
import com.jz.main.data.model.GameTag;

public abstract class ItemGameTagBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setTag and read back by getTag; reading it does not schedule a
   * rebind.
   */
  @Bindable
  protected GameTag mTag;

  public ItemGameTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Null is accepted; the implementation then shows no tag name.
   */
  public abstract void setTag(@Nullable GameTag Tag);

  @Nullable
  public GameTag getTag() {
    return mTag;
  }

  @NonNull
  public static ItemGameTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemGameTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root, so root must be non-null in
    // that case.
    return ViewDataBinding.<ItemGameTagBinding>inflateInternal(inflater, R.layout.item_game_tag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameTagBinding>inflateInternal(inflater, R.layout.item_game_tag, null, false, component);
  }

  @Deprecated
  public static ItemGameTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_game_tag, because the layout ID is what
    // selects the binding class.
    return (ItemGameTagBinding)bind(component, view, R.layout.item_game_tag);
  }
}
