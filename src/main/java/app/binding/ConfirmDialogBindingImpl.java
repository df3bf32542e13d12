package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import app.res2.ViewIds;

public final class ConfirmDialogBindingImpl extends ConfirmDialogBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public ConfirmDialogBindingImpl(androidx.databinding.c_2 bindingComponent, View view, Button button, Button button2) {
        super(bindingComponent, view, button, button2);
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
     * Sets bit 1 under the lock, and T() then reports true until P() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // X() runs outside the synchronized block.
        X();
    }

    static {
        // Six ids map to indices 1 to 6. Only btn_confirm and btn_cancel back fields in the base
        // class.
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdMap = sparseintarray;
        sparseintarray.put(ViewIds.scroll_content, 1);
        viewIdMap.put(ViewIds.iv_warn, 2);
        viewIdMap.put(ViewIds.tv_confirm_message, 3);
        viewIdMap.put(ViewIds.bottom_container, 4);
        viewIdMap.put(ViewIds.btn_confirm, 5);
        viewIdMap.put(ViewIds.btn_cancel, 6);
    }
}
