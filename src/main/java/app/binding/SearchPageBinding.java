/*
 * Declares seventeen final view handles for the activity_search layout, assigned once by the
 * constructor, plus a static inflate() that builds the layout with DataBindingUtil and no parent.
 * The handles are typed by widget: a SearchView, a ChipGroup, a NestedScrollView, two
 * RecyclerViews, two BrowseStatusViews, and the rest TextViews, LinearLayouts and an ImageView.
 * SearchPageBindingImpl in this package finds the views and supplies them in parameter order.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.jz.common.ui.BrowseStatusView;

public abstract class SearchPageBinding extends androidx.databinding.ViewDataBinding {
    public static final int SOURCE_INDEX;
    public final ImageView topIcon;
    public final TextView btnBack;
    public final TextView searchHint;
    public final LinearLayout searchSubmitLayout;
    public final TextView historyTitle;
    public final LinearLayout searchHistoryContainer;
    public final BrowseStatusView clearHistoryStatus;
    public final RecyclerView recommendList;
    public final RecyclerView searchResultList;
    public final NestedScrollView searchContentScroll;
    public final ChipGroup searchHistoryChips;
    public final LinearLayout recommendContainer;
    public final TextView recommendStatus;
    public final LinearLayout searchResultsContainer;
    public final BrowseStatusView searchStatus;
    public final SearchView searchView;
    public final TextView searchResultSummary;

    /**
     * Arguments bind by position and many share a type: five TextViews, four LinearLayouts, two
     * RecyclerViews and two BrowseStatusViews. The compiler therefore cannot catch a reordering,
     * so this signature and the subclass's call must change together. The 0 declares no observed
     * fields.
     */
    public SearchPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, ImageView imageView, TextView textView, TextView textView2, LinearLayout linearLayout, TextView textView3, LinearLayout linearLayout2, BrowseStatusView browseStatusView, RecyclerView recyclerView, RecyclerView recyclerView2, NestedScrollView nestedScrollView, ChipGroup chipGroup, LinearLayout linearLayout3, TextView textView4, LinearLayout linearLayout4, BrowseStatusView browseStatusView2, SearchView searchView, TextView textView5) {
        super(bindingComponent, view, 0);
        this.topIcon = imageView;
        this.btnBack = textView;
        this.searchHint = textView2;
        this.searchSubmitLayout = linearLayout;
        this.historyTitle = textView3;
        this.searchHistoryContainer = linearLayout2;
        this.clearHistoryStatus = browseStatusView;
        this.recommendList = recyclerView;
        this.searchResultList = recyclerView2;
        this.searchContentScroll = nestedScrollView;
        this.searchHistoryChips = chipGroup;
        this.recommendContainer = linearLayout3;
        this.recommendStatus = textView4;
        this.searchResultsContainer = linearLayout4;
        this.searchStatus = browseStatusView2;
        this.searchView = searchView;
        this.searchResultSummary = textView5;
    }

    static {
        SOURCE_INDEX = 0;
    }

    /**
     * Passes a null parent and false, so the root is inflated standalone and its layout_
     * attributes are not turned into LayoutParams. This overload cannot attach the root to a
     * container.
     */
    public static SearchPageBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, LayoutIds.activity_search, null, false);
    }
}
