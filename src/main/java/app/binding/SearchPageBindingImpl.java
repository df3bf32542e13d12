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

/**
 * Concrete search page binding. It tracks pending changes in dirtyFlags and keeps a static view-id
 * table.
 */
public final class SearchPageBindingImpl extends SearchPageBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public SearchPageBindingImpl(androidx.databinding.c_2 bindingComponent, View view, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, LinearLayout linearLayout2, BrowseStatusView browseStatusView, RecyclerView recyclerView, RecyclerView recyclerView2, NestedScrollView nestedScrollView, ChipGroup chipGroup, LinearLayout linearLayout3, TextView textView4, LinearLayout linearLayout4, BrowseStatusView browseStatusView2, SearchView searchView, TextView textView5) {
        super(bindingComponent, view, imageView, textView, textView2, linearLayout, textView3, linearLayout2, browseStatusView, recyclerView, recyclerView2, nestedScrollView, chipGroup, linearLayout3, textView4, linearLayout4, browseStatusView2, searchView, textView5);
    }

    @Override
    public void P() {
        // Clears every pending bit under this object's monitor, so a concurrent invalidateAll()
        // lands wholly before or wholly after.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean T() {
        // Reads under the same lock as the writers, since an unsynchronized read of a non-volatile
        // long may be torn or stale.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Sets bit 1, the only bit this class ever sets. T() then reports true until P() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released, so X() is never called while this monitor is held.
        X();
    }

    static {
        // Indices run 1 to 18 consecutively. top_container, empty_state, empty_text and
        // empty_description appear here without a matching field.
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
}
