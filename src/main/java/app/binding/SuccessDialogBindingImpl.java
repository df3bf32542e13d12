package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import app.res2.ViewIds;

public final class SuccessDialogBindingImpl extends SuccessDialogBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public SuccessDialogBindingImpl(androidx.databinding.c_2 bindingComponent, View view, Button button) {
        super(bindingComponent, view, button);
    }

    @Override
    public void P() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean T() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Marks bit 1 under the lock, and T() stays true until P() resets it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after releasing the monitor.
        X();
    }

    static {
        // Five ids map to indices 1 to 5. Only btn_confirm has a field in the base class.
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdMap = sparseintarray;
        sparseintarray.put(ViewIds.scroll_content, 1);
        viewIdMap.put(ViewIds.iv_warn, 2);
        viewIdMap.put(ViewIds.tv_success_message, 3);
        viewIdMap.put(ViewIds.bottom_container, 4);
        viewIdMap.put(ViewIds.btn_confirm, 5);
    }
}
