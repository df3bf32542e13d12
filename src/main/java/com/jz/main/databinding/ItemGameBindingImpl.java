/*
 * Fills an item_game card from a GameItem: its name, its title and a VIP corner mark computed from
 * its corner_mark value. setGame stores the item, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings reads the three fields together whenever either bit
 * is set, with null-safe defaults. The cover image and the corner-mark text view are only looked
 * up by id and get no values here.
 */
package com.jz.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.main.R;

public class ItemGameBindingImpl extends ItemGameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The cover image and corner-mark text have ids but no bound expression, so mapBindings
        // finds them by id and puts them in slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_game_cover, 4);
        sViewsWithIds.put(R.id.tv_corner_mark, 5);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ItemGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 card root, 1 VIP mark, 2 name, 3 title, 4 cover, 5 corner-mark text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order the parent constructor expects, not in slot order:
        // cover(4), VIP(1), corner text(5), name(2), title(3).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Only views carrying a binding tag have it cleared; the two id-only views keep their tags
        // untouched.
        this.ivVipCornerMark.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGameName.setTag(null);
        this.tvGameTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone falls within the 0x3 mask, so every bound view is refreshed on the
                // next pass.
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
        // Variable id 2 is the same id that setGame reports through notifyPropertyChanged; other
        // ids return false.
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
            // Marks only the game bit; a later executeBindings rereads all three game fields
            // together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a setGame call made during binding
            // sets the bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int gameCornerMark = 0;
        java.lang.String gameName = null;
        java.lang.String gameTitle = null;
        com.jz.main.data.model.GameItem game = mGame;

        // Example: when game is null, the name and title become null and the corner mark becomes
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read game.name
                    gameName = ((game) != null) ? game.getName() : null;
                    // read game.corner_mark
                    gameCornerMark = ((game) != null) ? game.getCorner_mark() : 0;
                    // read game.title
                    gameTitle = ((game) != null) ? game.getTitle() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The corner-mark value goes to CornerMarkUtils together with the VIP image view; this
            // is the only place that view gets data.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched.
        return false;
    }
}
