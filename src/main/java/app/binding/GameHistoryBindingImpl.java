/*
 * Binds the game history layout by locating its toolbar, status view, content frame, list, empty
 * layout and progress bar through mapBindings and handing them to the base class. No expression
 * writes to any view, so the dirty flag is only a pending marker: invalidateAll sets it,
 * hasPendingBindings reports it and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.jz.common.ui.BrowseStatusView;

import app.res2.ViewIds;

/**
 * Binding for the game history screen. It has no settable fields, so mDirtyFlags only needs to be
 * nonzero or zero: the constructor sets it to 1 and executeBindings clears it.
 */
public final class GameHistoryBindingImpl extends BrowseStatusBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds -1 from field initialisation until the constructor body overwrites it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.toolbar, 1);
        sViewsWithIds.put(ViewIds.history_status, 2);
        sViewsWithIds.put(ViewIds.history_content, 3);
        sViewsWithIds.put(ViewIds.rv_game_history, 4);
        sViewsWithIds.put(ViewIds.layout_empty, 5);
        sViewsWithIds.put(ViewIds.progress_bar, 6);
    }

    public GameHistoryBindingImpl(View root) {
        // Seven slots: the root at index 0 plus the six IDs mapped above at 1 to 6.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private GameHistoryBindingImpl(View root, final Object[] bindings) {
        super(null, root, (FrameLayout) bindings[3], (BrowseStatusView) bindings[2], (LinearLayout) bindings[5],
                (ProgressBar) bindings[6], (RecyclerView) bindings[4], (MaterialToolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so the root view can be mapped back to it.
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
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
        // No observable fields are registered, so any change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables; every id returns false.
        return false;
    }
}
