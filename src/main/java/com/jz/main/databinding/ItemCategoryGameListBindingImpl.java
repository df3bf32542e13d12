/*
 * Concrete binding for a game row. mapBindings fills six slots: 0 is the root ConstraintLayout, 1
 * and 2 are the corner-mark and category-name views, which are not in sViewsWithIds and carry tags
 * the constructor later clears, and 3 to 5 are views found by id. setGame stores the game and sets
 * dirty bit 0x1. executeBindings takes and clears the flags under the lock and, if the game bit or
 * the full-refresh bit 0x2 is set, reads the name and corner mark and writes them to
 * tvCategoryName and ivVipCornerMark.
 */
package com.jz.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.main.R;
import com.app.main.data.model.GameItem;

public class ItemCategoryGameListBindingImpl extends ItemCategoryGameListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-mapped views start at slot 3 because slots 1 and 2 are taken by the tagged views; the
        // constructor casts depend on this numbering.
        sViewsWithIds.put(R.id.iv_category_icon, 3);
        sViewsWithIds.put(R.id.tv_game_title, 4);
        sViewsWithIds.put(R.id.ui_browse_row_arrow, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemCategoryGameListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, two tagged views and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCategoryGameListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags on the three views found by tag once mapping is done.
        this.ivVipCornerMark.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCategoryName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh flag; it falls inside the 0x3 mask in executeBindings,
                // so an invalidate rewrites both views even if setGame was never called.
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
        // 2 is the id of the game variable and matches notifyPropertyChanged(2) in setGame; any
        // other id returns false.
        if (2 == variableId) {
            // A value for id 2 that is not a GameItem throws ClassCastException here.
            setGame((com.app.main.data.model.GameItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGame(@Nullable GameItem Game) {
        this.mGame = Game;
        synchronized(this) {
            // OR keeps bits already pending: after invalidateAll, 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that property 2 changed, then schedules the rebind.
        notifyPropertyChanged(2);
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
            // Copying and clearing under the lock means a setGame arriving during this pass sets a
            // fresh bit that the next pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both views are written from the same game.
        com.app.main.data.model.GameItem game = mGame;
        java.lang.String gameName = null;
        int cornerMark = 0;

        // Example: after setGame alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the values
        // are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null game leaves gameName null and cornerMark 0, and those defaults are still
                // written below.
                if (game != null) {
                    // read game.name
                    gameName = game.getName();
                    // read game.corner_mark
                    cornerMark = game.getCorner_mark();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.jz.main.utils.CornerMarkUtils.setVipCornerMark(this.ivVipCornerMark, cornerMark);
            // The adapter's setText skips the call when the new text equals the current one; a
            // null name leaves the view with empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryName, gameName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
