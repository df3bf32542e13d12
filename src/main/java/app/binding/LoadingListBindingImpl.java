package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ViewIds;

public final class LoadingListBindingImpl extends LoadingListBinding {

    /**
     * Six ids map to 1 through 6, twice the three views the superclass holds, so not every id has
     * a field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.recycler_view, 1);
        sViewsWithIds.put(ViewIds.empty_state, 2);
        sViewsWithIds.put(ViewIds.iv_empty_icon, 3);
        sViewsWithIds.put(ViewIds.tv_empty_title, 4);
        sViewsWithIds.put(ViewIds.tv_empty_subtitle, 5);
        sViewsWithIds.put(ViewIds.progress_loading, 6);
    }

    /**
     * Zero means clean. All access here holds this object's lock.
     */
    public long mDirtyFlags;

    public LoadingListBindingImpl(androidx.databinding.c_2 bindingComponent, View root, ConstraintLayout rootLayout, ProgressBar loadingProgress, RecyclerView recyclerView) {
        super(bindingComponent, root, rootLayout, loadingProgress, recyclerView
                );
    }

    @Override
    public final void P() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean T() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets 2; T() reports dirty for any nonzero value. X() runs after the lock is released.
     */
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        X();
    }

}
