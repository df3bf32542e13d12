/*
 * Concrete binding for activity_search. The public constructor has mapBindings walk the root and
 * place each id listed in viewIdMap into one of nineteen slots. The private constructor casts
 * seventeen of those slots into the base fields, tags the root and calls invalidateAll(). After
 * that only dirtyFlags changes: invalidateAll() sets it, hasPendingBindings() reports it and
 * executeBindings() clears it, all under this object's monitor. setVariable() and onFieldChange()
 * accept nothing, so no other path marks the binding dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.jz.common.ui.BrowseStatusView;

import app.res2.ViewIds;

public final class SearchPageBindingImpl extends SearchPageBinding {
    /**
     * View id to slot index for mapBindings; slot 0 stays reserved for the root LinearLayout.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Written only inside synchronized blocks in the methods below; the values stored are -1, 1
     * and 0.
     */
    public long dirtyFlags;

    public SearchPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, LinearLayout linearLayout2, BrowseStatusView browseStatusView, RecyclerView recyclerView, RecyclerView recyclerView2, NestedScrollView nestedScrollView, ChipGroup chipGroup, LinearLayout linearLayout3, TextView textView4, LinearLayout linearLayout4, BrowseStatusView browseStatusView2, SearchView searchView, TextView textView5) {
        super(bindingComponent, view, imageView, textView, textView2, linearLayout, textView3, linearLayout2, browseStatusView, recyclerView, recyclerView2, nestedScrollView, chipGroup, linearLayout3, textView4, linearLayout4, browseStatusView2, searchView, textView5);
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
     * Sets bit 1, the only bit this class ever sets. hasPendingBindings() then reports true until executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released, so requestRebind() is never called while this monitor is held.
        requestRebind();
    }

    static {
        // Eighteen ids take slots 1 to 18, which matches the slot count of 19 passed to
        // mapBindings.
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdMap = sparseintarray;
        sparseintarray.put(ViewIds.top_container, 1);
        viewIdMap.put(ViewIds.btn_back, 2);
        viewIdMap.put(ViewIds.search_view, 3);
        viewIdMap.put(ViewIds.ui_browse_search_submit, 4);
        viewIdMap.put(ViewIds.search_content_scroll, 5);
        viewIdMap.put(ViewIds.search_history_container, 6);
        viewIdMap.put(ViewIds.clear_search_history, 7);
        viewIdMap.put(ViewIds.search_history_chips, 8);
        viewIdMap.put(ViewIds.recommend_container, 9);
        viewIdMap.put(ViewIds.recommend_status, 10);
        viewIdMap.put(ViewIds.rv_recommend, 11);
        viewIdMap.put(ViewIds.search_results_container, 12);
        viewIdMap.put(ViewIds.search_status, 13);
        viewIdMap.put(ViewIds.search_result_summary, 14);
        viewIdMap.put(ViewIds.recycler_view, 15);
        viewIdMap.put(ViewIds.empty_state, 16);
        viewIdMap.put(ViewIds.empty_text, 17);
        viewIdMap.put(ViewIds.empty_description, 18);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given 0 observed fields, so every change report is declined.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declines every variable id.
        return false;
    }

    public SearchPageBindingImpl(View root) {
        // Nineteen slots: root slot 0 plus eighteen ids; this count and the highest index in
        // viewIdMap must stay in step.
        this(root, mapBindings(null, root, 19, null, viewIdMap));
    }

    private SearchPageBindingImpl(View root, Object[] views) {
        // Each cast reads a fixed slot, for example searchView from slot 3 and searchStatus from
        // slot 13, matching their ids in viewIdMap. A cast to a type the view does not have throws
        // ClassCastException during construction.
        this(null, root, (ImageView) views[2], (TextView) views[7], (TextView) views[18], (LinearLayout) views[16], (TextView) views[17], (LinearLayout) views[9], (BrowseStatusView) views[10], (RecyclerView) views[15], (RecyclerView) views[11], (NestedScrollView) views[5], (ChipGroup) views[8], (LinearLayout) views[6], (TextView) views[14], (LinearLayout) views[12], (BrowseStatusView) views[13], (SearchView) views[3], (TextView) views[4]);
        // All bits are set first; the invalidateAll() call below replaces them with 1L.
        this.dirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        // Attaches this binding to the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }
}
