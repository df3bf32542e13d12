/*
 * Concrete binding for the game detail layout. It maps the root and two tagged views into a
 * three-slot array, casts the custom toolbar and the fragment container into the parent's fields,
 * and tracks a dirty-flag word. No variables or observed fields exist, so executing bindings only
 * clears the flags.
 */
package com.jz.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.jz.main.R;
import com.jz.main.ui.view.GameDetailToolbarView;

public class ActivityGameDetailBindingImpl extends ActivityGameDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The custom toolbar gets slot 1 and the fragment container gets slot 2, with slot 0 kept
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_toolbar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityGameDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 3 gives slots 0 to 2, enough for the root and both tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGameDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the parameter order, toolbar from slot 1 then container from
        // slot 2. The casts must change together with the id map.
        super(bindingComponent, root, 0
            , (GameDetailToolbarView) bindings[1]
            , (FragmentContainerView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is nulled first, then setRootTag stores this binding against the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and asks for a rebind as soon as the object is constructed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the instance lock, so it cannot interleave with the reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from inside the lock whenever any bit is set. The root tag reset in the
            // constructor does not affect this.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts and ignores every variable id, reporting success.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags completes the rebind, because no view takes a bound expression.
            mDirtyFlags = 0;
        }
    }
    /**
     * The initial all-ones value is replaced by 0x1 from invalidateAll during construction, since
     * field initializers run first.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
