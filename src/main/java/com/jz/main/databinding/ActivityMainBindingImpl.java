/*
 * Concrete data binding for activity_main, with no variables and no expressions. mapBindings fills
 * a three-slot array: the ConstraintLayout root in slot 0, and the two views listed in
 * sViewsWithIds in slots 1 and 2. The private constructor wraps slot 1 in a
 * ViewCustomBottomNavBinding and casts slot 2 to ViewPager2. mDirtyFlags records a pending rebind:
 * invalidateAll sets it and executeBindings clears it, with no views changed.
 */
package com.jz.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jz.main.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 holds the root view of the included bottom-navigation layout, and slot 2 holds
        // the pager; these indices must match the reads in the private constructor.
        sViewsWithIds.put(R.id.custom_bottom_nav, 1);
        sViewsWithIds.put(R.id.fragment_pager, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 3: the root plus the two views that have IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is bound through ViewCustomBottomNavBinding.bind when present; if it is null,
        // null is passed as customBottomNav.
        super(bindingComponent, root, 0
            , bindings[1] != null ? com.jz.main.databinding.ViewCustomBottomNavBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that mapBindings read, before setRootTag stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit in use, so this marks everything dirty before the
                // rebind is scheduled.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
