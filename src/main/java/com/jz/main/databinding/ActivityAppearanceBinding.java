/*
 * Typed view holder for the appearance layout. It exposes the toolbar, the option radio group and
 * three radio buttons for the system, light and dark choices. All bind and inflate overloads route
 * to the data binding runtime, which builds the concrete subclass for this layout. The overloads
 * without a component argument fill in the default component.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.jz.main.R;

public abstract class ActivityAppearanceBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatRadioButton appearanceDark;
    @NonNull
    public final AppCompatRadioButton appearanceLight;
    @NonNull
    public final RadioGroup appearanceOptions;
    @NonNull
    public final AppCompatRadioButton appearanceSystem;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The int goes unchanged to the base class along with the component and the root view, and
     * subclasses pass in the five views already found in the layout.
     */
    public ActivityAppearanceBinding(Object obj, View view, int i, AppCompatRadioButton appearanceDark, AppCompatRadioButton appearanceLight, RadioGroup appearanceOptions, AppCompatRadioButton appearanceSystem, MaterialToolbar toolbar) {
        super(obj, view, i);
        this.appearanceDark = appearanceDark;
        this.appearanceLight = appearanceLight;
        this.appearanceOptions = appearanceOptions;
        this.appearanceSystem = appearanceSystem;
        this.toolbar = toolbar;
    }

    /**
     * Delegates to the component overload with DataBindingUtil's default component.
     */
    public static ActivityAppearanceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, using the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAppearanceBinding bind(@NonNull View view, @Nullable Object obj) {
        // Binds an already inflated view tree to this layout id. The cast assumes the runtime
        // returns a binding generated for activity_appearance.
        return (ActivityAppearanceBinding) bind(obj, view, R.layout.activity_appearance);
    }

    @Deprecated
    @NonNull
    public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and attach false, the root is not added to any ViewGroup, and the
        // caller must place it.
        return (ActivityAppearanceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_appearance, null, false, obj);
    }

    @NonNull
    public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passes the parent and the attach flag through and adds the default component.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAppearanceBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // When attach is true the inflated root is added to the given parent. When it is false,
        // the parent is only passed to the inflater and the root stays detached.
        return (ActivityAppearanceBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_appearance, viewGroup, z, obj);
    }
}
