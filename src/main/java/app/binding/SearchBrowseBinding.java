package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.jz.common.ui.BrowseStatusView;

import app.res2.ViewIds;

/**
 * Adds only the dirty-flag state and the id table; every view reaches the TabPagerBinding
 * constructor in the order shown there.
 */
public final class SearchBrowseBinding extends TabPagerBinding {

    /**
     * Ids map to 1 through 9 in insertion order. SparseIntArray keeps one value per key, so a
     * repeated id would replace its earlier value.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.search_container, 1);
        sViewsWithIds.put(ViewIds.search_text_view, 2);
        sViewsWithIds.put(ViewIds.search_icon, 3);
        sViewsWithIds.put(ViewIds.ui_browse_discover_kicker, 4);
        sViewsWithIds.put(ViewIds.ui_browse_discover_heading, 5);
        sViewsWithIds.put(ViewIds.tab_layout, 6);
        sViewsWithIds.put(ViewIds.view_pager, 7);
        sViewsWithIds.put(ViewIds.discover_empty_status, 8);
        sViewsWithIds.put(ViewIds.pagination_status, 9);
    }

    public long mDirtyFlags;

    public SearchBrowseBinding(androidx.databinding.c_2 bindingComponent, View root, BrowseStatusView contentStatus, BrowseStatusView emptyStatus, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(bindingComponent, root
                , contentStatus, emptyStatus, tabLayout, viewPager);
    }

    @Override
    public final void P() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean T() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Any nonzero value makes T() true. X() runs only after the lock is released.
     */
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        X();
    }

}
