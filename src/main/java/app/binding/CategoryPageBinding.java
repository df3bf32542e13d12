/*
 * Declares typed handles for the fragment_category views as nine final fields, each assigned once
 * by the constructor, plus a static inflate() that builds that layout through DataBindingUtil.
 * CategoryPageBindingImpl in this package locates the views by id and passes them to this
 * constructor in parameter order.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jz.common.ui.BrowseStatusView;
import com.jz.main.ui.view.CategoryFilterScrollView;

public abstract class CategoryPageBinding extends androidx.databinding.ViewDataBinding {
    public static final int SOURCE_INDEX;
    public final LinearLayout categoryContent;
    public final BrowseStatusView categoryStatus;
    public final TextView tvTitle;
    public final CategoryFilterScrollView categoryFilterScroll;
    public final RecyclerView categoryList;
    public final BrowseStatusView categoryEmptyStatus;
    public final LinearLayout emptyState;
    public final RecyclerView gameList;
    public final TextView categoryEmptyTitle;

    /**
     * Arguments bind by position, and several share a type: two BrowseStatusViews, two
     * RecyclerViews, two LinearLayouts and two TextViews. Swapping two arguments of one type still
     * compiles but wires the wrong view. The final 0 tells ViewDataBinding there are no observed
     * fields.
     */
    public CategoryPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, LinearLayout linearLayout, BrowseStatusView browseStatusView, TextView textView, CategoryFilterScrollView categoryFilterScrollView, RecyclerView recyclerView, BrowseStatusView browseStatusView2, LinearLayout linearLayout2, RecyclerView recyclerView2, TextView textView2) {
        super(bindingComponent, view, 0);
        this.categoryContent = linearLayout;
        this.categoryStatus = browseStatusView;
        this.tvTitle = textView;
        this.categoryFilterScroll = categoryFilterScrollView;
        this.categoryList = recyclerView;
        this.categoryEmptyStatus = browseStatusView2;
        this.emptyState = linearLayout2;
        this.gameList = recyclerView2;
        this.categoryEmptyTitle = textView2;
    }

    static {
        SOURCE_INDEX = 0;
    }

    /**
     * When attachToParent is true the root is added to parent; when false, parent only supplies
     * layout parameters. The return type is inferred as CategoryPageBinding, so a binding of
     * another class would fail the cast at the call site.
     */
    public static CategoryPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_category, parent, attachToParent);
    }
}
