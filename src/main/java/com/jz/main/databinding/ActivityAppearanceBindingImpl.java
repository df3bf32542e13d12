/*
 * Concrete binding for the appearance layout. It maps tagged views in the inflated tree to array
 * slots, casts each slot into the typed fields of its parent, and keeps a dirty-flag word that
 * drives rebinding. No variables or observed fields are handled, so a rebind only clears the flag.
 */
package com.jz.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.jz.main.R;

public class ActivityAppearanceBindingImpl extends ActivityAppearanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to an index in the bindings array, and index 0 is the root. The
        // highest index is 5, so the array needs six slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.appearance_options, 2);
        sViewsWithIds.put(R.id.appearance_system, 3);
        sViewsWithIds.put(R.id.appearance_light, 4);
        sViewsWithIds.put(R.id.appearance_dark, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityAppearanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 must cover indexes 0 through 5 from sViewsWithIds, or mapBindings has no
        // slot for the dark button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAppearanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so slot 5 (dark) comes first and slot 1
        // (toolbar) comes last. If the id map changes without these casts changing, views land in
        // the wrong fields.
        super(bindingComponent, root, 0
            , (AppCompatRadioButton) bindings[5]
            , (AppCompatRadioButton) bindings[4]
            , (RadioGroup) bindings[2]
            , (AppCompatRadioButton) bindings[3]
            , (MaterialToolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, and setRootTag then stores this binding against the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind as soon as it is constructed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from racing with executeBindings clearing the flags on another
        // thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still pending, and after executeBindings runs this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variable is stored, yet every variable id is reported as set.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field exists, so no change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, since no views take bound values.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts as all ones, but the constructor's invalidateAll narrows it to 0x1 straight
     * away because field initializers run before the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
