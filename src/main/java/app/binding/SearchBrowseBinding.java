/*
 * Builds a tab pager binding for the search and discover layout from an inflated root. mapBindings
 * fills ten slots, and the private constructor passes two status views, the tab layout and the
 * view pager to the parent. There are no variables, so the only state is a dirty word that
 * invalidateAll() sets and executeBindings() clears.
 */
package app.binding;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import android.widget.LinearLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.jz.common.ui.BrowseStatusView;

import app.res2.ViewIds;

public final class SearchBrowseBinding extends TabPagerBinding {

    /**
     * Uses slots 1 to 9 for view ids, and slot 0 is the root LinearLayout.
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

    /**
     * Nonzero while a rebind is pending. It is accessed only inside synchronized (this).
     */
    public long mDirtyFlags;

    /**
     * The parent's constructor receives the views in this order: content status, empty status,
     * tabs, pager.
     */
    public SearchBrowseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, BrowseStatusView contentStatus, BrowseStatusView emptyStatus, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(bindingComponent, root
                , contentStatus, emptyStatus, tabLayout, viewPager);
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
     * Any nonzero value makes hasPendingBindings() true. requestRebind() runs only after the lock is released.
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

    public SearchBrowseBinding(View root) {
        // The size 10 is one past the highest slot, 9 for the pagination status view.
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private SearchBrowseBinding(View root, Object[] views) {
        // The two BrowseStatusView slots, 8 and 9, go first and share a type, so the compiler does
        // not check their order.
        this(null, root, (BrowseStatusView) views[8], (BrowseStatusView) views[9], (TabLayout) views[6], (ViewPager2) views[7]);
        // Set to all ones here, then replaced by 1 in invalidateAll() at the end of this
        // constructor.
        this.mDirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
