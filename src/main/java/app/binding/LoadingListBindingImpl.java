/*
 * Builds the loading list binding from an inflated root. mapBindings fills a 7-slot array, the
 * private constructor casts three slots into the parent's fields, and the dirty word is then set
 * so a rebind is requested. With no variables, executing bindings only clears that word.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ViewIds;

public final class LoadingListBindingImpl extends LoadingListBinding {

    /**
     * Maps view ids to slots 1 to 6. Slot 0 is the root ConstraintLayout, whose tag is cleared in
     * the private constructor.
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
     * Zero means no pending bindings. It is touched only inside synchronized (this).
     */
    public long mDirtyFlags;

    public LoadingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout rootLayout, ProgressBar loadingProgress, RecyclerView recyclerView) {
        super(bindingComponent, root, rootLayout, loadingProgress, recyclerView
                );
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets 2; hasPendingBindings() reports dirty for any nonzero value. requestRebind() runs after the lock is released.
     */
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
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

    public LoadingListBindingImpl(View root) {
        // The size 7 is the highest slot, 6 for the progress bar, plus one.
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private LoadingListBindingImpl(View root, Object[] views) {
        this(null, root, (ConstraintLayout) views[2], (ProgressBar) views[6], (RecyclerView) views[1]);
        // Sets every bit first. invalidateAll() below replaces this with 2, leaving the binding
        // dirty.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
