/*
 * Kotlin no-argument callback that changes a CommunityDetailAdapter's display state and then
 * redraws it; which, fixed at construction, picks the change: 0 flips compact, 1 forces compact
 * off, and any other value clears selection.
 */
package com.app.main.ui.dialog;

import com.jz.main.ui.adapter.CommunityDetailAdapter;

import kotlin.Unit;

public final class AdapterUpdateAction implements kotlin.jvm.functions.Function0<Unit> {

    /**
     * Selects the branch in invoke; every value other than 0 and 1 falls to the selection-clearing
     * branch.
     */
    public final int which;
    public final CommunityDetailAdapter adapter;

    public AdapterUpdateAction(CommunityDetailAdapter communityDetailAdapter, int i) {
        this.which = i;
        this.adapter = communityDetailAdapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit obj = Unit.INSTANCE;
        // Each branch sets the adapter field before notifyDataSetChanged, so rows rebound by that
        // call already see the new value; every branch returns Unit.INSTANCE.
        switch (this.which) {
            case 0:
                CommunityDetailAdapter communityDetailAdapter = this.adapter;
                communityDetailAdapter.compact = !communityDetailAdapter.compact;
                communityDetailAdapter.notifyDataSetChanged();
                return obj;
            case 1:
                CommunityDetailAdapter collapsedAdapter = this.adapter;
                collapsedAdapter.compact = false;
                collapsedAdapter.notifyDataSetChanged();
                return obj;
            default:
                CommunityDetailAdapter clearedAdapter = this.adapter;
                clearedAdapter.selection = null;
                clearedAdapter.notifyDataSetChanged();
                return obj;
        }
    }
}
