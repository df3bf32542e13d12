/*
 * Implements the game list item binding by pushing a GameItem's name, title and corner mark into
 * the card's views. The constructor maps the inflated tree into a six-slot array, passes the slots
 * to the base class as typed fields, and then calls invalidateAll so the first frame is bound.
 * setGame and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits and, if either is set, copies the game's
 * fields into the views. setVariable routes variable id 2 to setGame.
 */
package com.jz.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.main.R;

public class ItemGameListItemBindingImpl extends ItemGameListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are located by id into fixed slots: cover image
        // at 4 and corner-mark text at 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_game_cover, 4);
        sViewsWithIds.put(R.id.tv_corner_mark, 5);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ItemGameListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: root card at 0, the three expression-bound views at 1 to 3, and the
        // two id-only views at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGameListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable fields are watched; slots are cast in the
        // base constructor's argument order, so slot 1 is ivVipCornerMark and slots 2 and 3 are
        // name and title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags the tree carried for slot mapping, so the views' tags are free
        // for other use.
        this.ivVipCornerMark.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameName.setTag(null);
        this.tvGameTitle.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, so the first executeBindings passes the 0x3 test even before
        // any game is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a pending 0x1 becomes 0x2, but both fall inside the 0x3
                // mask, so a rebind still happens.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work; the read is locked to match the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the id this binding uses for the game variable; any other id returns false and
        // leaves the binding unchanged.
        if (2 == variableId) {
            setGame((com.jz.main.data.model.GameItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable com.jz.main.data.model.GameItem Game) {
        this.mGame = Game;
        synchronized(this) {
            // Bit 0x1 marks the game as changed; ORing keeps any bit already pending.
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for property id 2 are told the game changed before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setGame that arrives during
            // binding sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jz.main.data.model.GameItem game = mGame;
        java.lang.String gameName = null;
        int gameCornerMark = 0;
        java.lang.String gameTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null game the defaults stand: name and title stay null and the corner
                // mark stays 0, and these values are still written to the views below.
                if (game != null) {
                    // read game.name
                    gameName = game.getName();
                    // read game.corner_mark
                    gameCornerMark = game.getCorner_mark();
                    // read game.title
                    gameTitle = game.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after construction and setGame the flags are 0x3; 0x3 & 0x3 != 0, so the
            // corner mark and both texts are applied and the flags end at 0.
            com.jz.main.utils.CornerMarkUtils.setVipCornerMark(this.ivVipCornerMark, gameCornerMark);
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
