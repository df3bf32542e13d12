package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jz.common.ui.BrowseStatusView;
import com.jz.main.ui.view.CategoryFilterScrollView;

import app.res2.ViewIds;

/**
 * Concrete category binding with dirty-flag tracking and a static view-id table.
 */
public final class CategoryPageBindingImpl extends CategoryPageBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    public CategoryPageBindingImpl(androidx.databinding.c_2 bindingComponent, View view, LinearLayout linearLayout, BrowseStatusView browseStatusView, TextView textView, CategoryFilterScrollView categoryFilterScrollView, RecyclerView recyclerView, BrowseStatusView browseStatusView2, LinearLayout linearLayout2, RecyclerView recyclerView2, TextView textView2) {
        super(bindingComponent, view, linearLayout, browseStatusView, textView, categoryFilterScrollView, recyclerView, browseStatusView2, linearLayout2, recyclerView2, textView2);
    }

    @Override
    public void P() {
        // Resets all bits under the monitor shared with T() and invalidateAll().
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
     * Sets bit 1, so T() returns true until P() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released, so X() is never called while holding this monitor.
        X();
    }

    static {
        // Indices run 1 to 10. ui_browse_category_games has no matching field in the base class.
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdMap = sparseintarray;
        sparseintarray.put(ViewIds.category_content, 1);
        viewIdMap.put(ViewIds.category_filter_scroll, 2);
        viewIdMap.put(ViewIds.category_list, 3);
        viewIdMap.put(ViewIds.ui_browse_category_games, 4);
        viewIdMap.put(ViewIds.tv_title, 5);
        viewIdMap.put(ViewIds.game_list, 6);
        viewIdMap.put(ViewIds.category_empty_status, 7);
        viewIdMap.put(ViewIds.empty_state, 8);
        viewIdMap.put(ViewIds.category_empty_title, 9);
        viewIdMap.put(ViewIds.category_status, 10);
    }
}
