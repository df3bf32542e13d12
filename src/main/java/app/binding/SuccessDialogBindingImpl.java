/*
 * Concrete binding for fragment_delete_account_step3. mapBindings fills six slots, slot 5 becomes
 * btnConfirm, the root is tagged, and invalidateAll() marks one pending bit and requests a rebind.
 * executeBindings() only clears that bit under the same monitor, since there are no variables or
 * observed fields to apply.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import app.res2.ViewIds;

public final class SuccessDialogBindingImpl extends SuccessDialogBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public SuccessDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Button button) {
        super(bindingComponent, view, button);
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
     * Marks bit 1 under the lock, and hasPendingBindings() stays true until executeBindings() resets it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the synchronized block ends, so the monitor is not held while the rebind is
        // requested.
        requestRebind();
    }

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdMap = sparseintarray;
        // Ids take slots 1 to 5; only slot 5, btn_confirm, is cast into a field.
        sparseintarray.put(ViewIds.scroll_content, 1);
        viewIdMap.put(ViewIds.iv_warn, 2);
        viewIdMap.put(ViewIds.tv_success_message, 3);
        viewIdMap.put(ViewIds.bottom_container, 4);
        viewIdMap.put(ViewIds.btn_confirm, 5);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public SuccessDialogBindingImpl(View root) {
        // Six slots: root slot 0 plus five ids.
        this(root, mapBindings(null, root, 6, null, viewIdMap));
    }

    private SuccessDialogBindingImpl(View root, Object[] views) {
        this(null, root, (Button) views[5]);
        // Every bit is set first; invalidateAll() then leaves 1L.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
