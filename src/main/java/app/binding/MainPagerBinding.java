/*
 * Declares the main screen binding, holding a bottom-navigation sub-binding and a ViewPager2, and
 * inflates the main activity layout into it.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Base binding for the main screen with its bottom navigation and fragment pager.
 */
public abstract class MainPagerBinding extends androidx.databinding.ViewDataBinding
{
    public static final int sMaxId = 0;

    public final com.jz.main.databinding.ViewCustomBottomNavBinding bottomNav;
    public final ViewPager2 viewPager;

    public MainPagerBinding(
        androidx.databinding.DataBindingComponent component,
        View view,
        final com.jz.main.databinding.ViewCustomBottomNavBinding bottomNav,
        final ViewPager2 viewPager)
    {
        // No observed local fields.
        super(component, view, 0);
        this.bottomNav = bottomNav;
        this.viewPager = viewPager;
    }

    public static MainPagerBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with attachToParent false returns an unattached root; the result
        // is cast to this type, so another binding class for the layout would throw
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, LayoutIds.activity_main, null, false);
    }
}
