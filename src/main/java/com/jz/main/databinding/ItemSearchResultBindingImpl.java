/*
 * Implements the search-result binding. The constructor fills a six-slot view array, stores the
 * views and schedules a first bind. mDirtyFlags marks what changed: 0x1 when setGame runs and 0x2
 * on invalidateAll. Each of these requests a rebind. executeBindings takes the mask and clears it
 * under the object's lock, then, if either bit was set, copies the game's name and title into
 * tvGameName and tvGameTitle. The other three views are only exposed as fields.
 */
package com.jz.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jz.main.R;

public class ItemSearchResultBindingImpl extends ItemSearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to array slots 3 to 5. Slot 0 is the root, and slots 1 and 2 are
        // tvGameName and tvGameTitle, which come from their binding tags.
        sViewsWithIds.put(R.id.iv_game_cover, 3);
        sViewsWithIds.put(R.id.iv_vip_corner_mark, 4);
        sViewsWithIds.put(R.id.tv_corner_mark, 5);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ItemSearchResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 6: the root, the two bound text views, and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags of the tag-found views after capture.
        this.tvGameName.setTag(null);
        this.tvGameTitle.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so both text views are set, to null if no game yet, without
        // any setGame call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2. That still satisfies the 0x3 test, so a full
                // rebind follows either way.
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
        // Handles variable id 2 only, the id setGame passes to notifyPropertyChanged. Other ids
        // return false. A value under id 2 that is not a SearchGameItem throws ClassCastException.
        if (2 == variableId) {
            setGame((com.jz.main.data.model.SearchGameItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable com.jz.main.data.model.SearchGameItem Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so there is no change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen together under the lock. A setGame arriving afterwards
            // sets a new bit and schedules another pass rather than being dropped.
            mDirtyFlags = 0;
        }
        java.lang.String gameTitle = null;
        java.lang.String gameName = null;
        com.jz.main.data.model.SearchGameItem game = mGame;

        // For example, after construction (0x2) and one setGame (0x1) the mask is 0x3, which is
        // nonzero under 0x3, so title and name are read. A null game leaves both strings null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (game != null) {
                    // read game.title
                    gameTitle = game.getTitle();
                    // read game.name
                    gameName = game.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both text views are always updated together, even if only one value differs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameName, gameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGameTitle, gameTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
