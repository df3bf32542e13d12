/*
 * Typed view holder for the game detail layout, exposing a custom toolbar view and a fragment
 * container that hosts the screen's fragments. Every bind and inflate overload goes through the
 * data binding runtime with activity_game_detail as the layout. The overloads without a component
 * argument pass in the default component, and the runtime returns the concrete subclass.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jz.main.R;
import com.jz.main.ui.view.GameDetailToolbarView;

public abstract class ActivityGameDetailBinding extends ViewDataBinding {
    @NonNull
    public final GameDetailToolbarView customToolbar;
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * The component, the root and the int go straight to the base class, and the toolbar and
     * container come from the subclass after mapping.
     */
    public ActivityGameDetailBinding(Object obj, View view, int i, GameDetailToolbarView customToolbar, FragmentContainerView fragmentContainer) {
        super(obj, view, i);
        this.customToolbar = customToolbar;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityGameDetailBinding bind(@NonNull View view) {
        // Binds with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, using the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGameDetailBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binding a view tree that was not inflated from this layout will not yield this type, so
        // the cast assumes the matching layout.
        return (ActivityGameDetailBinding) bind(obj, view, R.layout.activity_game_detail);
    }

    @Deprecated
    @NonNull
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and attach false, the root is returned detached for the caller to
        // attach, such as through setContentView.
        return (ActivityGameDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_detail, null, false, obj);
    }

    @NonNull
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Forwards the parent and the attach flag, adding the default component.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // If attach is true the root is added to the parent. Otherwise the parent only supplies
        // layout params for the root.
        return (ActivityGameDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_game_detail, viewGroup, z, obj);
    }
}
