/*
 * Typed view holder for the delete-account layout, exposing its toolbar and a frame that holds the
 * content. The static bind and inflate overloads hand the work to the data binding runtime, which
 * returns the concrete subclass for activity_delete_account. The overloads without a component
 * argument supply the default component.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.jz.main.R;

public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Forwards the component, the root view and the int to the base class, then keeps the two
     * views found by the subclass.
     */
    public ActivityDeleteAccountBinding(Object obj, View view, int i, FrameLayout contentFrame, MaterialToolbar toolbar) {
        super(obj, view, i);
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    public static ActivityDeleteAccountBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component and binds an existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached from any parent, with the default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDeleteAccountBinding bind(@NonNull View view, @Nullable Object obj) {
        // The cast relies on the runtime producing a binding for this layout id. A view from
        // another layout would not yield this type.
        return (ActivityDeleteAccountBinding) bind(obj, view, R.layout.activity_delete_account);
    }

    @Deprecated
    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent with attach false means layout params from a parent are not applied, and
        // the root must be added by the caller.
        return (ActivityDeleteAccountBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_delete_account, null, false, obj);
    }

    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Same as the component overload, using the default component.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // Passing the parent lets the inflater apply its layout params, and attach true also adds
        // the root to it.
        return (ActivityDeleteAccountBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_delete_account, viewGroup, z, obj);
    }
}
