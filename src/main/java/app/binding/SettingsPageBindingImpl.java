/*
 * Concrete binding for activity_settings. The public constructor has mapBindings collect views
 * into sixteen slots using viewIdMap. The private constructor casts fourteen of them into the base
 * fields, clears the root's tag, records the binding on the root and calls invalidateAll(). The
 * only mutable state is dirtyFlags, guarded by this object's monitor: invalidateAll() sets it and
 * requests a rebind, hasPendingBindings() tests it, and executeBindings() clears it without
 * changing any view.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.res2.ViewIds;

public final class SettingsPageBindingImpl extends SettingsPageBinding {
    /**
     * Each view id maps to a slot from 1 to 15; slot 0 belongs to the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Pending bits: -1 and then 1 during construction, 1 from invalidateAll(), 0 from
     * executeBindings().
     */
    public long dirtyFlags;

    public SettingsPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, SwitchMaterial switchMaterial, MaterialCardView materialCardView4, MaterialCardView materialCardView5, MaterialCardView materialCardView6, MaterialToolbar materialToolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, MaterialCardView materialCardView7, TextView textView5) {
        super(bindingComponent, view, materialCardView, materialCardView2, materialCardView3, switchMaterial, materialCardView4, materialCardView5, materialCardView6, materialToolbar, textView, textView2, textView3, textView4, materialCardView7, textView5);
    }

    @Override
    public void executeBindings() {
        // Clears all pending bits under the same monitor that invalidateAll() and hasPendingBindings() use.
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
     * Sets bit 1. hasPendingBindings() reports true until executeBindings() resets it to 0.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the synchronized block, so this monitor is not held during requestRebind().
        requestRebind();
    }

    static {
        // scroll_view at slot 2 is the only mapped id without a field in the base class.
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdMap = sparseintarray;
        sparseintarray.put(ViewIds.toolbar, 1);
        viewIdMap.put(ViewIds.scroll_view, 2);
        viewIdMap.put(ViewIds.appearance_card, 3);
        viewIdMap.put(ViewIds.tv_appearance, 4);
        viewIdMap.put(ViewIds.language_card, 5);
        viewIdMap.put(ViewIds.tv_language, 6);
        viewIdMap.put(ViewIds.daily_gift_reminder_card, 7);
        viewIdMap.put(ViewIds.daily_gift_reminder_title, 8);
        viewIdMap.put(ViewIds.daily_gift_reminder_switch, 9);
        viewIdMap.put(ViewIds.user_agreement_card, 10);
        viewIdMap.put(ViewIds.clear_cache_card, 11);
        viewIdMap.put(ViewIds.tv_cache_size, 12);
        viewIdMap.put(ViewIds.delete_account_card, 13);
        viewIdMap.put(ViewIds.tv_version, 14);
        viewIdMap.put(ViewIds.logout_card, 15);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: nothing is observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted; every id returns false.
        return false;
    }

    public SettingsPageBindingImpl(View root) {
        // Sixteen slots: root slot 0 plus fifteen mapped ids.
        this(root, mapBindings(null, root, 16, null, viewIdMap));
    }

    private SettingsPageBindingImpl(View root, Object[] views) {
        // Slots are read by their viewIdMap index, for example appearance_card at 3, logout_card
        // at 15 and tv_version at 14. The argument order follows the base constructor's
        // parameters, not slot order, which is why slot 15 comes before slot 14.
        this(null, root, (MaterialCardView) views[3], (MaterialCardView) views[5], (MaterialCardView) views[7], (SwitchMaterial) views[9], (MaterialCardView) views[10], (MaterialCardView) views[11], (MaterialCardView) views[13], (MaterialToolbar) views[1], (TextView) views[4], (TextView) views[6], (TextView) views[8], (TextView) views[12], (MaterialCardView) views[15], (TextView) views[14]);
        // -1L sets every bit; invalidateAll() below replaces it with 1L.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Attaches this binding to the root before the first rebind request.
        setRootTag(root);
        invalidateAll();
    }
}
