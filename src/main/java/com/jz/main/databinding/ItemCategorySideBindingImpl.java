/*
 * Binds a category's name and a selection flag onto one text view inside a frame layout. Each
 * setter stores its value, sets a dirty bit under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the view properties whose
 * inputs changed. Bit 0x1 tracks the selection, 0x2 the category, and 0x4 forces a full refresh.
 */
package com.jz.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.common.R;

public class ItemCategorySideBindingImpl extends ItemCategorySideBinding  {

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
    private final android.widget.FrameLayout mboundView0;

    public ItemCategorySideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root frame layout and slot 1 the name
        // text view. Neither static table is used, because no included layouts and no id-only
        // views are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCategorySideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find these views, once they are held in
        // fields.
        this.mboundView0.setTag(null);
        this.tvCategoryName.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes both the text and the colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing it is enough, because 0x4 lies in both the 0x6
                // text mask and the 0x5 colour mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 4 and 1 are the same ids that the setters pass to notifyPropertyChanged.
        // Any other id returns false so the caller knows this layout has no such variable.
        if (4 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (1 == variableId) {
            setCategory((com.app.main.data.model.CategoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable java.lang.Boolean IsSelected) {
        // The field is written before the dirty bit is set, so a bind pass that sees the bit also
        // reads the new value.
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that variable 4 changed; requestRebind
        // then schedules executeBindings instead of running it at once.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable com.app.main.data.model.CategoryItem Category) {
        this.mCategory = Category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit and causes another pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        com.app.main.data.model.CategoryItem category = mCategory;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsSelectedTvCategoryNameAndroidColorColorPrimaryTvCategoryNameAndroidColorColorTextSecondary = 0;
        java.lang.String categoryName = null;

        // Example: after only setCategory, dirtyFlags is 0x2. 0x2 & 0x6 is non-zero, so the name
        // is read again, while 0x2 & 0x5 is zero, so the colour is left alone.
        if ((dirtyFlags & 0x6L) != 0) {

                    // read category.name
                    categoryName = ((category) != null) ? category.getName() : null;
        }
        // safeUnbox turns a null Boolean into false, so an unset selection gets the secondary text
        // colour.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected)
                    androidxDatabindingViewDataBindingSafeUnboxIsSelected = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
                // Bit 0x10 or 0x8 is recorded only in the local copy and marks which colour branch
                // was taken.
                if((dirtyFlags & 0x5L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsSelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(isSelected) ? @color/color_primary : @color/color_text_secondary
                    androidxDatabindingViewDataBindingSafeUnboxIsSelectedTvCategoryNameAndroidColorColorPrimaryTvCategoryNameAndroidColorColorTextSecondary = ((androidxDatabindingViewDataBindingSafeUnboxIsSelected) ? (getColorFromResource(tvCategoryName, R.color.color_primary)) : (getColorFromResource(tvCategoryName, R.color.color_text_secondary)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null category leads to passing a null name here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryName, categoryName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The colour is the resolved int from getColorFromResource, not a resource id.
            this.tvCategoryName.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIsSelectedTvCategoryNameAndroidColorColorPrimaryTvCategoryNameAndroidColorColorTextSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): category
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes a local field count of 0), so
        // no field change ever triggers a rebind.
        return false;
    }
}
