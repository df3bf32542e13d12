/*
 * Binding for a summary layout with a FrameLayout root: it finds its views by id and passes nine
 * of them to MemberStoreSummaryBinding. The public constructor has mapBindings fill ten slots from
 * viewIdMap. The private constructor casts them, tags the root and marks one pending bit before
 * requesting a rebind. dirtyFlags, guarded by this monitor, is the only state: invalidateAll()
 * sets it, hasPendingBindings() reads it and executeBindings() clears it.
 */
package app.binding;

import android.widget.FrameLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.res2.ViewIds;

public final class SubscriptionSummaryBindingImpl extends MemberStoreSummaryBinding {
    /**
     * Created by the declaration initializer, which runs before the static block below because
     * static initializers run in textual order, so the put() calls never see null.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Written under this object's monitor by every method shown; it holds -1, then 1, then 0 after
     * executeBindings().
     */
    public long dirtyFlags;

    @Override
    public void executeBindings() {
        // The lock makes this 64-bit write atomic and visible to hasPendingBindings(), which reads under the same
        // monitor.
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

    public SubscriptionSummaryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, TextView textView, MaterialButton materialButton, ImageView imageView, TextView textView2, TextView textView3, View view2, TextView textView4, TextView textView5) {
        super(bindingComponent, view, linearLayout, textView, materialButton, imageView, textView2, textView3, view2, textView4, textView5);
    }

    static {
        // Nine ids take slots 1 to 9, and the private constructor casts each of them.
        viewIdMap.put(ViewIds.summary_active_row, 1);
        viewIdMap.put(ViewIds.summary_premium_mark, 2);
        viewIdMap.put(ViewIds.summary_tier, 3);
        viewIdMap.put(ViewIds.summary_manage_subscription, 4);
        viewIdMap.put(ViewIds.summary_expiry, 5);
        viewIdMap.put(ViewIds.summary_subscription, 6);
        viewIdMap.put(ViewIds.summary_saved_rule, 7);
        viewIdMap.put(ViewIds.summary_saved, 8);
        viewIdMap.put(ViewIds.summary_saved_note, 9);
    }

    /**
     * Sets bit 1 under the lock and requests the rebind only after releasing it, so
     * requestRebind() never runs while this monitor is held.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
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

    public SubscriptionSummaryBindingImpl(View root) {
        // Ten slots: root slot 0 plus nine mapped ids.
        this(root, mapBindings(null, root, 10, null, viewIdMap));
    }

    private SubscriptionSummaryBindingImpl(View root, Object[] views) {
        // Every slot from 1 to 9 is consumed; slot 7 is cast only to View, so it accepts any
        // widget type.
        this(null, root, (LinearLayout) views[1], (TextView) views[5], (MaterialButton) views[4], (ImageView) views[2], (TextView) views[8], (TextView) views[9], (View) views[7], (TextView) views[6], (TextView) views[3]);
        // All bits are set here; the block below replaces them with 1L.
        this.dirtyFlags = -1L;
        ((FrameLayout) views[0]).setTag(null);
        setRootTag(root);
        // Repeats invalidateAll()'s steps inline: set 1L under the lock, then request the rebind
        // outside it.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
