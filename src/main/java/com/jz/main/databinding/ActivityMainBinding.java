/*
 * Abstract data-binding base for the activity_main layout, exposing a nested binding for the
 * bottom navigation and a ViewPager2. The non-deprecated inflate and bind overloads fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take a
 * component. Those call ViewDataBinding's internal inflate or bind with R.layout.activity_main,
 * and the library creates the concrete subclass from that call.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jz.main.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * This field is a binding object for an included layout, not a view; its own fields give access
   * to the views inside the navigation bar.
   */
  @NonNull
  public final ViewCustomBottomNavBinding customBottomNav;

  @NonNull
  public final ViewPager2 fragmentPager;

  /**
   * The implementation subclass builds customBottomNav from the included layout's root view before
   * calling this constructor.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewCustomBottomNavBinding customBottomNav, ViewPager2 fragmentPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customBottomNav = customBottomNav;
    this.fragmentPager = fragmentPager;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent is passed through, so the library, not this class, attaches the root to the
    // parent.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
