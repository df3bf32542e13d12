/*
 * Builds a game-row binding from an inflated card and writes the search item's name into the
 * badge1 text view. The view-only constructor maps six slots, flags one pass and requests a
 * rebind; executeBindings then copies and clears the flags under the lock and sets the text when
 * bit 0 or 1 is set. No variable or observed field feeds the flags.
 */
package app.binding;

import com.google.android.material.card.MaterialCardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.main.data.model.SearchGameItem;
import com.jz.main.ui.view.GameRowMetadataView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res2.ViewIds;

/**
 * Binding implementation that shows the item name in the row text view.
 */
public final class GameRowMetaBindingImpl extends GameRowMetaBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and nothing shown here sets it, so hasPendingBindings reports false until some other path marks
     * bits.
     */
    public long mDirtyFlags;

    static
    {
        sViewsWithIds.put(ViewIds.iv_game_cover, 2);
        sViewsWithIds.put(ViewIds.iv_vip_corner_mark, 3);
        sViewsWithIds.put(ViewIds.tv_corner_mark, 4);
        sViewsWithIds.put(ViewIds.game_row_metadata, 5);
    }

    public GameRowMetaBindingImpl(
        androidx.databinding.DataBindingComponent component,
        View root,
        final GameRowMetadataView gameRowMetadata,
        final ImageView ivGameCover,
        final ImageView ivVipCornerMark,
        final TextView badge1)
    {
        super(component, root, gameRowMetadata, ivGameCover, ivVipCornerMark, badge1);
    }

    @Override
    public final void executeBindings()
    {
        long dirty2;
        synchronized (this) {
            dirty2 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SearchGameItem metadata = mMetadata;
        String name = null;
        // Mask 3 covers both flags used here: the constructor's 2 gives 2 & 3 = 2 and
        // invalidateAll's 1 gives 1 & 3 = 1, so either pass rewrites the text.
        boolean dirtyTitle = (dirty2 & 3L) != 0L;
        if (dirtyTitle && metadata != null) {
            name = metadata.getName();
        }
        if (dirtyTitle) {
            // Runs even when mMetadata is null, in which case name stays null and the text is set
            // to null.
            TextViewBindingAdapter.setText(this.badge1, name);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public GameRowMetaBindingImpl(View root) {
        // Six slots: root at 0, badge1 at 1, and the four mapped IDs at 2 to 5; index 1 is not in
        // the ID table, so it comes from the layout's binding tags.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private GameRowMetaBindingImpl(View root, Object[] views) {
        this(null, root, (GameRowMetadataView) views[5], (ImageView) views[2], (ImageView) views[3], (TextView) views[1]);
        // This -1 is replaced by 2 a few lines later, before requestRebind.
        this.mDirtyFlags = -1L;
        ((MaterialCardView) views[0]).setTag(null);
        this.badge1.setTag(null);
        setRootTag(root);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
