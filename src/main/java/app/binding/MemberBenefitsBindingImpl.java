/*
 * Builds the member benefits binding from an inflated root, with a LinearLayout at slot 0.
 * mapBindings fills five slots, three of them are cast into the parent's fields, and
 * invalidateAll() marks the binding dirty. There are no variables, so executing bindings only
 * clears the dirty word.
 */
package app.binding;

import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.jz.main.ui.view.MemberBenefitsComparisonView;

import app.res2.ViewIds;

public final class MemberBenefitsBindingImpl extends MemberBenefitsBinding {

    /**
     * Uses slots 1 to 4 for view ids, so mapBindings needs an array size of at least 5 to hold
     * slot 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.rv_purchase_options, 1);
        sViewsWithIds.put(ViewIds.tv_subscription_time_hint, 2);
        sViewsWithIds.put(ViewIds.btn_subscription_how_it_works, 3);
        sViewsWithIds.put(ViewIds.member_benefits_comparison, 4);
    }

    /**
     * Nonzero while bindings are pending. It is read and written only under this object's lock.
     */
    public long mDirtyFlags;

    public MemberBenefitsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton subscriptionHelpButton, MemberBenefitsComparisonView benefitsComparison, RecyclerView purchaseOptionsList) {
        super(bindingComponent, root, subscriptionHelpButton, benefitsComparison, purchaseOptionsList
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
     * Sets 1, which hasPendingBindings() reports as dirty. requestRebind() runs after the synchronized block.
     */
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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

    public MemberBenefitsBindingImpl(View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private MemberBenefitsBindingImpl(View root, Object[] views) {
        // Slot 3 is the help button, slot 4 the comparison view and slot 1 the options list. They
        // are passed in the parent's parameter order rather than in slot order.
        this(null, root, (MaterialButton) views[3], (MemberBenefitsComparisonView) views[4], (RecyclerView) views[1]);
        // Set to all ones here, then replaced by 1 in invalidateAll() below.
        this.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
