package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.res2.ViewIds;

/**
 * Concrete settings binding with dirty-flag tracking and a static view-id table.
 */
public final class SettingsPageBindingImpl extends SettingsPageBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public SettingsPageBindingImpl(androidx.databinding.c_2 bindingComponent, View view, MaterialCardView materialCardView, MaterialCardView materialCardView2, MaterialCardView materialCardView3, SwitchMaterial switchMaterial, MaterialCardView materialCardView4, MaterialCardView materialCardView5, MaterialCardView materialCardView6, MaterialToolbar materialToolbar, TextView textView, TextView textView2, TextView textView3, TextView textView4, MaterialCardView materialCardView7) {
        super(bindingComponent, view, materialCardView, materialCardView2, materialCardView3, switchMaterial, materialCardView4, materialCardView5, materialCardView6, materialToolbar, textView, textView2, textView3, textView4, materialCardView7);
    }

    @Override
    public void P() {
        // Clears all pending bits under the same monitor that invalidateAll() and T() use.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean T() {
        // Synchronized so the 64-bit read cannot see half of a concurrent write.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Sets bit 1. T() reports true until P() resets it to 0.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Called outside the synchronized block, so this monitor is not held during X().
        X();
    }

    static {
        // Indices run 1 to 15. scroll_view and tv_version are listed although the base class
        // exposes no field for them.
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
}
