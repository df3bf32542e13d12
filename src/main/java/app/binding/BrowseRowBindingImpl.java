package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapters.BindingAdapters;
import app.res2.ViewIds;

/**
 * Binding implementation that shows the game name in the row title.
 */
public final class BrowseRowBindingImpl extends BrowseRowBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, and nothing shown here sets it, so T reports false until some other path marks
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
        androidx.databinding.c_2 component,
        View root,
        final ImageView ivCornerMark,
        final ImageView ivGameCover,
        final TextView mTitle)
    {
        super(component, root, ivCornerMark, ivGameCover, mTitle);
    }

    @Override
    public final void P()
    {
        // Flags are copied and cleared under the lock, and the rest of P works on the copy, so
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
            BindingAdapters.setText(mTitle, name);
        }
    }

    @Override
    public final boolean T()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
