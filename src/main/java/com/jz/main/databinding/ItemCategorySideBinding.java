/*
 * Abstract data binding for item_category_side with two bound variables: a CategoryItem in
 * mCategory and a boxed Boolean selection flag in mIsSelected. It exposes only tvCategoryName; the
 * concrete subclass implements both setters and decides how the variables reach that view. The
 * inflate and bind overloads resolve the layout by R.layout.item_category_side, using the default
 * DataBindingComponent when no component is given.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jz.main.R;
import com.app.main.data.model.CategoryItem;

@SuppressWarnings("unchecked")
public abstract class ItemCategorySideBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCategoryName;

  @Bindable
  protected CategoryItem mCategory;

  /**
   * A boxed Boolean, so it may be null as well as true or false; code that reads it must check for
   * null before unboxing.
   */
  @Bindable
  protected Boolean mIsSelected;

  public ItemCategorySideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCategoryName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCategoryName = tvCategoryName;
  }

  /**
   * getCategory only returns whatever this setter last stored in mCategory.
   */
  public abstract void setCategory(@Nullable CategoryItem category);

  @Nullable
  public CategoryItem getCategory() {
    return mCategory;
  }

  /**
   * Takes a boxed Boolean, so a primitive argument is autoboxed and null is accepted.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  @NonNull
  public static ItemCategorySideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategorySideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the caller attaches the
    // view.
    return ViewDataBinding.<ItemCategorySideBinding>inflateInternal(inflater, R.layout.item_category_side, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCategorySideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCategorySideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and has no parent layout parameters.
    return ViewDataBinding.<ItemCategorySideBinding>inflateInternal(inflater, R.layout.item_category_side, null, false, component);
  }

  public static ItemCategorySideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCategorySideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_category_side, whose layout id drives the
    // lookup.
    return (ItemCategorySideBinding)bind(component, view, R.layout.item_category_side);
  }
}
