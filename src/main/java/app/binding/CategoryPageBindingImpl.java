/*
 * Concrete binding for the category layout: it finds its views by id, hands them to the base
 * constructor and tracks whether a rebind is pending. The public constructor has mapBindings fill
 * an array of eleven slots using viewIdMap. The private constructor then casts those slots into
 * fields, tags the root and calls invalidateAll(). dirtyFlags, guarded by this object's monitor,
 * links invalidateAll(), hasPendingBindings() and executeBindings(). No variables or observed
 * fields exist, so nothing else changes it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jz.common.ui.BrowseStatusView;
import com.jz.main.ui.view.CategoryFilterScrollView;

import app.res2.ViewIds;

public final class CategoryPageBindingImpl extends CategoryPageBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * layout root.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Pending-rebind bits; the code here only ever stores -1, 1 and 0 in this field.
     */
    public long dirtyFlags;

    public CategoryPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, BrowseStatusView browseStatusView, TextView textView, CategoryFilterScrollView categoryFilterScrollView, RecyclerView recyclerView, BrowseStatusView browseStatusView2, LinearLayout linearLayout2, RecyclerView recyclerView2, TextView textView2) {
        super(bindingComponent, view, linearLayout, browseStatusView, textView, categoryFilterScrollView, recyclerView, browseStatusView2, linearLayout2, recyclerView2, textView2);
    }

    @Override
    public void executeBindings() {
        // Resets all bits under the monitor shared with hasPendingBindings() and invalidateAll().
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
     * Sets bit 1, so hasPendingBindings() returns true until executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Runs after the lock is released, so requestRebind() is never called while holding this monitor.
        requestRebind();
    }

    static {
        // Ten ids take slots 1 to 10; ui_browse_category_games at slot 4 has no field in the base
        // class.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change is never handled and never marks the binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so setting any variable has no effect on this binding.
        return false;
    }

    public CategoryPageBindingImpl(View root) {
        // 11 is the slot count: the root at 0 plus the ten mapped ids.
        this(root, mapBindings(null, root, 11, null, viewIdMap));
    }

    private CategoryPageBindingImpl(View root, Object[] views) {
        // Each argument is cast from a fixed slot, for example categoryList from slot 3, which
        // viewIdMap gives to category_list. Changing an index here or in viewIdMap without the
        // other hands a field a different view or throws ClassCastException.
        this(null, root, (LinearLayout) views[1], (BrowseStatusView) views[7], (TextView) views[9], (CategoryFilterScrollView) views[2], (RecyclerView) views[3], (BrowseStatusView) views[10], (LinearLayout) views[8], (RecyclerView) views[6], (TextView) views[5]);
        // -1L sets every bit; invalidateAll() below overwrites it with 1L, so construction ends
        // with one pending bit and a rebind requested.
        this.dirtyFlags = -1L;
        ((LinearLayout) views[0]).setTag(null);
        // Records this binding on the root view before invalidateAll() requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }
}
