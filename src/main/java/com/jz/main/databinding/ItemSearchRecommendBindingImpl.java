/*
 * Implements the search-recommendation binding. The constructor resolves the layout's views into a
 * five-slot array, stores them and schedules a first bind. The long mask mDirtyFlags records what
 * changed: 0x1 for the game and 0x2 for a full invalidation. setGame and invalidateAll set bits
 * and request a rebind. executeBindings later swaps the mask to zero under the object's lock and,
 * when either bit was set, copies the game's name into tvGameName. No other view is bound to data.
 */
package com.jz.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jz.main.R;

public class ItemSearchRecommendBindingImpl extends ItemSearchRecommendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings. Slot 0 is the root, and slot
        // 1, which is absent here, is tvGameName, filled from its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_game_cover, 2);
        sViewsWithIds.put(R.id.iv_corner_mark, 3);
        sViewsWithIds.put(R.id.ui_browse_row_arrow, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSearchRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 5: the root, tvGameName, and the three id-mapped views in slots 2 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSearchRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags once the views have been captured in the array.
        this.mboundView0.setTag(null);
        this.tvGameName.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so tvGameName is set, to null if no game yet, even if setGame
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. 0x2 alone still passes
                // the 0x3 test in executeBindings.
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
        // Only variable id 2 is handled, the same id setGame reports through
        // notifyPropertyChanged. Any other id returns false without touching state, and a value of
        // the wrong type under id 2 throws ClassCastException.
        if (2 == variableId) {
            setGame((com.jz.main.data.model.GameListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable com.jz.main.data.model.GameListItem Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is never a
        // change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing happen under one lock. A setGame that runs right after sets a
            // fresh bit and requests another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        com.jz.main.data.model.GameListItem game = mGame;
        java.lang.String gameName = null;

        // For example, the constructor leaves 0x2 and setGame ORs in 0x1, giving 0x3. Since 0x3 &
        // 0x3 is nonzero, the name is read and set. With a null game, gameName stays null and the
        // text becomes null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (game != null) {
                    // read game.name
                    gameName = game.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, gameName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
