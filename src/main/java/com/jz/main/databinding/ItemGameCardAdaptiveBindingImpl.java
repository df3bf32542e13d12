/*
 * Fills an adaptive game card's name and title from a GameListItem. setGame stores the item, sets
 * dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings clears the
 * flags under the lock and, when either bit is set, writes both strings, using null when there is
 * no item. The cover, info background, corner-mark text and VIP mark are only looked up by id and
 * receive no values in this class.
 */
package com.jz.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.main.R;

public class ItemGameCardAdaptiveBindingImpl extends ItemGameCardAdaptiveBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These four views carry ids but no binding expression, so mapBindings locates them by id
        // and places them in slots 3 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_cover, 3);
        sViewsWithIds.put(R.id.view_info_bg, 4);
        sViewsWithIds.put(R.id.tv_corner_mark, 5);
        sViewsWithIds.put(R.id.iv_vip_corner_mark, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemGameCardAdaptiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root relative layout, 1 name, 2 title, 3 cover, 4 info background, 5
        // corner-mark text, 6 VIP mark.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemGameCardAdaptiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jz.main.ui.view.MagazineArtworkView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Only tagged views (the root, name and title) have their binding tags cleared.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the name and title are set even before any game is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies within the 0x3 mask, so a full refresh writes both text views.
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
        // Id 2 is the variable id shared with notifyPropertyChanged in setGame; any other id is
        // rejected with false.
        if (2 == variableId) {
            setGame((com.app.main.data.model.GameListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable com.app.main.data.model.GameListItem Game) {
        this.mGame = Game;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so field changes never cause
        // a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing in one locked step means a concurrent setGame re-marks the
            // bit and is picked up by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String gameName = null;
        java.lang.String gameTitle = null;
        com.app.main.data.model.GameListItem game = mGame;

        // Example: with game null, both strings stay null and are still written, which replaces
        // any earlier text.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read game.name
                    gameName = ((game) != null) ? game.getName() : null;
                    // read game.title
                    gameTitle = ((game) != null) ? game.getTitle() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, gameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, gameTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
