/*
 * Concrete binding for fragment_delete_account_step1. The public constructor has mapBindings sort
 * the view tree into nine slots by viewIdMap. The private constructor keeps slots 7 and 3 as
 * btnNext and tvUserNickname, tags the root and requests a rebind. Rebind state is one long
 * guarded by this object's monitor: invalidateAll() sets it, hasPendingBindings() tests it, and
 * executeBindings() clears it without touching any view.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.res2.ViewIds;

public final class DeleteAccountBindingImpl extends DeleteAccountBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Holds -1 during construction, then 1 until executeBindings() writes 0.
     */
    public long dirtyFlags;

    public DeleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Button button, TextView textView) {
        super(bindingComponent, view, button, textView);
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
     * Sets bit 1 under the lock, so hasPendingBindings() stays true until executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called after the lock is released, so this monitor is not held during requestRebind().
        requestRebind();
    }

    static {
        // Eight ids map to indices 1 to 8. Only btn_next and tv_user_nickname have fields in the
        // base class.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.scroll_content, 1);
        viewIdMap.put(ViewIds.iv_warn, 2);
        viewIdMap.put(ViewIds.tv_user_nickname, 3);
        viewIdMap.put(ViewIds.tv_warning_note, 4);
        viewIdMap.put(ViewIds.tv_delete_details, 5);
        viewIdMap.put(ViewIds.bottom_container, 6);
        viewIdMap.put(ViewIds.btn_next, 7);
        viewIdMap.put(ViewIds.tv_agreement_hint, 8);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public DeleteAccountBindingImpl(View root) {
        // Nine slots: root slot 0 plus the eight mapped ids.
        this(root, mapBindings(null, root, 9, null, viewIdMap));
    }

    private DeleteAccountBindingImpl(View root, Object[] views) {
        // viewIdMap gives btn_next slot 7 and tv_user_nickname slot 3; these two casts must follow
        // any renumbering there.
        this(null, root, (Button) views[7], (TextView) views[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Stores this binding on the root before invalidateAll() requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }
}
