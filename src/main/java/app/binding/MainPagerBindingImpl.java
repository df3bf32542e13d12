/*
 * Builds the main screen binding from the inflated root: mapBindings fills three slots, slot 1 is
 * wrapped as a bottom-navigation binding after its children are checked, and slot 2 becomes the
 * pager. Nothing is bound from data, so the dirty flag only records that a pass is pending; the
 * constructor and invalidateAll set it to 1 and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.res2.ViewIds;

/**
 * Final implementation with no variables; setVariable and onFieldChange decline every call.
 */
public final class MainPagerBindingImpl extends MainPagerBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 and is set to 1 once the constructor body runs.
     */
    public long mDirtyFlags = -1L;

    static
    {
        // The constructor reads indices 1 and 2, and 0 is the root, so mapBindings is called with 3.
        sViewsWithIds.put(ViewIds.custom_bottom_nav, 1);

        sViewsWithIds.put(ViewIds.fragment_pager, 2);
    }

    public MainPagerBindingImpl(View root)
    {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private MainPagerBindingImpl(View root, final Object[] objects)
    {
        // The bottom-nav slot is checked and wrapped before the base constructor stores it, so a
        // missing child stops construction here.
        super(null, root, bindBottomNav(objects[1]), (ViewPager2) objects[2]);
        ((ConstraintLayout) objects[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Wraps the bottom navigation view, failing if one of its required children is missing.
     */
    private static com.jz.main.databinding.ViewCustomBottomNavBinding bindBottomNav(Object object)
    {
        // A missing slot gives a null bottomNav rather than an exception.
        if (object == null) {
            return null;
        }
        // The object must be a View. The wrapper's bind casts it to LinearLayout, so any other
        // View type fails there.
        View view = (View) object;
        int id;
        // Each check sets id before testing, so after a break id names the first missing child;
        // with btn_discover and btn_home present but btn_mine absent, the message ends in the
        // resource name for btn_mine.
        missingView:
        {
            id = ViewIds.btn_discover;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = ViewIds.btn_home;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = ViewIds.btn_mine;
            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = ViewIds.icon_discover;
            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = ViewIds.icon_home;
            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = ViewIds.icon_mine;
            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = ViewIds.text_discover;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = ViewIds.text_home;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = ViewIds.text_mine;
            if ((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id) == null) {
                break missingView;
            }
            // Reached only when all nine children were found.
            return com.jz.main.databinding.ViewCustomBottomNavBinding.bind(view);
        }
        // getResourceName gives the package:type/entry form, so the message is the fixed prefix
        // followed by that full name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this) {
            // No expressions to evaluate; clearing the flag is the whole pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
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
}
