/*
 * Holds two BrowseStatusViews, a TabLayout and a ViewPager2 from fragment_discover as final
 * fields. A static inflate() builds that layout through DataBindingUtil and attaches it to parent
 * only when attachToParent is true.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jz.common.ui.BrowseStatusView;

public abstract class TabPagerBinding extends androidx.databinding.ViewDataBinding {
    public static final int SOURCE_INDEX;
    public final BrowseStatusView contentStatus;
    public final BrowseStatusView emptyStatus;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * The two BrowseStatusView arguments share a type, so their order alone decides which becomes
     * contentStatus and which emptyStatus; the 0 declares no observed fields.
     */
    public TabPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, BrowseStatusView browseStatusView, BrowseStatusView browseStatusView2, TabLayout tabLayout, ViewPager2 viewPager2) {
        super(bindingComponent, view, 0);
        this.contentStatus = browseStatusView;
        this.emptyStatus = browseStatusView2;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
    }

    static {
        SOURCE_INDEX = 0;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_discover, parent, attachToParent);
    }
}
