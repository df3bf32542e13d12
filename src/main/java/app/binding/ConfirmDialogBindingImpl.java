/*
 * Concrete binding for fragment_delete_account_step2. mapBindings fills seven slots by id, and the
 * private constructor casts slots 5 and 6 into the two buttons, tags the root and calls
 * invalidateAll(). dirtyFlags, guarded by this monitor, is set by invalidateAll(), read by
 * hasPendingBindings() and cleared by executeBindings(), which updates no views.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import app.res2.ViewIds;

public final class ConfirmDialogBindingImpl extends ConfirmDialogBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Button button, Button button2) {
        super(bindingComponent, view, button, button2);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Sets bit 1 under the lock, and hasPendingBindings() then reports true until executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // requestRebind() runs outside the synchronized block.
        requestRebind();
    }

    static {
        // scroll_content, iv_warn, tv_confirm_message and bottom_container get slots 1 to 4 but no
        // fields; only slots 5 and 6 are cast.
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdMap = sparseintarray;
        sparseintarray.put(ViewIds.scroll_content, 1);
        viewIdMap.put(ViewIds.iv_warn, 2);
        viewIdMap.put(ViewIds.tv_confirm_message, 3);
        viewIdMap.put(ViewIds.bottom_container, 4);
        viewIdMap.put(ViewIds.btn_confirm, 5);
        viewIdMap.put(ViewIds.btn_cancel, 6);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public ConfirmDialogBindingImpl(View root) {
        // Seven slots: the root at 0 plus six mapped ids.
        this(root, mapBindings(null, root, 7, null, viewIdMap));
    }

    private ConfirmDialogBindingImpl(View root, Object[] views) {
        this(null, root, (Button) views[5], (Button) views[6]);
        // Every bit is set first; invalidateAll() then leaves exactly 1L.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
