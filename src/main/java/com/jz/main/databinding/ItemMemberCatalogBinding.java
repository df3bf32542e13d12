/*
 * Declares the data-binding contract for item_member_catalog, which exposes two views, a cover
 * image and a name, and declares no bindable variables. The concrete subclass looks the views up
 * and passes them to the constructor here. The non-deprecated static inflate and bind methods
 * supply DataBindingUtil's default component to the deprecated overloads, which call the
 * ViewDataBinding helpers with R.layout.item_member_catalog.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jz.main.R;

public abstract class ItemMemberCatalogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final TextView tvName;

  /**
   * The views are supplied already resolved, so this class does no lookup of its own;
   * _localFieldCount is handed straight to ViewDataBinding.
   */
  public ItemMemberCatalogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgCover, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCover = imgCover;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemMemberCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the deprecated overload below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMemberCatalogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMemberCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, so root must be non-null then.
    return ViewDataBinding.<ItemMemberCatalogBinding>inflateInternal(inflater, R.layout.item_member_catalog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMemberCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMemberCatalogBinding>inflateInternal(inflater, R.layout.item_member_catalog, null, false, component);
  }

  @Deprecated
  public static ItemMemberCatalogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_member_catalog.
    return (ItemMemberCatalogBinding)bind(component, view, R.layout.item_member_catalog);
  }
}
