/*
 * Binds a GameTag to item_game_tag, whose root is a lone TextView that shows the tag's name.
 * setTag and invalidateAll each set a bit in mDirtyFlags under the instance lock and then request
 * a rebind. executeBindings later takes and clears those bits and, if either is set, copies the
 * tag name into the TextView. mDirtyFlags is the only state shared across these paths, and every
 * access to it is guarded by synchronized(this).
 */
package com.jz.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemGameTagBindingImpl extends ItemGameTagBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemGameTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps one view slot from the root; with no includes or ID-bearing views registered, slot
        // 0 is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemGameTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // Clears the view tag used during mapping, then setRootTag records this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, so the first executeBindings sets the
        // text even if setTag is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 6 is the variable id of "Tag"
        if (6 == variableId) {
            setTag((com.jz.main.data.model.GameTag) variable);
        }
        else {
            // Any other variable ID is ignored and reported as not set by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTag(@Nullable com.jz.main.data.model.GameTag Tag) {
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that the bindable Tag changed before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setTag that arrives
            // during this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jz.main.data.model.GameTag tag = mTag;
        java.lang.String TagTagName = null;

        // Mask 0x3 covers both the Tag bit and the invalidate bit; e.g. after setTag the flags are
        // 0x1, 0x1 & 0x3 is nonzero, and the name is read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (tag != null) {
                    // read Tag.tagName
                    TagTagName = tag.getTag_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null tag, TagTagName stays null and null is passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, TagTagName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Tag
        flag 1 (0x2L): null
    flag mapping end*/
}
