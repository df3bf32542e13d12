package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.res2.ViewIds;

/**
 * Binding implementation that shows the game name in the row title.
 */
public final class BrowseRowBindingImpl extends BrowseRowBinding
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
        sViewsWithIds.put(ViewIds.iv_corner_mark, 3);
        sViewsWithIds.put(ViewIds.ui_browse_row_arrow, 4);
    }

    public BrowseRowBindingImpl(
        androidx.databinding.DataBindingComponent component,
        View root,
        final ImageView ivCornerMark,
        final ImageView ivGameCover,
        final TextView mTitle)
    {
        super(component, root, ivCornerMark, ivGameCover, mTitle);
    }

    @Override
    public final void executeBindings()
    {
        // Flags are copied and cleared under the lock, and the rest of executeBindings works on the copy, so
        // bits set in the meantime stay for the next pass.
        long dirty2;
        synchronized (this) {
            dirty2 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.app.main.data.model.GameListItem game = mGame;
        String name = null;
        // Either bit 0 or bit 1 means rebind the title. Dirty 2 gives 2 & 3 = 2, so it updates;
        // dirty 4 gives 0, so it skips.
        boolean dirtyTitle = (dirty2 & 3L) != 0L;
        if (dirtyTitle && game != null) {
            name = game.getName();
        }
        if (dirtyTitle) {
            TextViewBindingAdapter.setText(mTitle, name);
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

    public BrowseRowBindingImpl(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private BrowseRowBindingImpl(View root, Object[] views) {
        this(null, root, (ImageView) views[3], (ImageView) views[2], (TextView) views[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        this.mTitle.setTag(null);
        setRootTag(root);
        // As in the item_privilege_inline case, the flags drop from all bits set to 2L,
        // leaving only bit 1, under the binding's monitor before X() runs.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
