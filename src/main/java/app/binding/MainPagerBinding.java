package app.binding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Base binding for the main screen with its bottom navigation and fragment pager.
 */
public abstract class MainPagerBinding extends androidx.databinding.h
{
    public static final int sMaxId = 0;

    /**
     * Null when the root has no nav view, because the wrapper builder returns null for null input.
     */
    public final androidx.viewpager2.widget.c_2 bottomNav;
    public final ViewPager2 viewPager;

    public MainPagerBinding(
        androidx.databinding.c_2 component,
        View view,
        final androidx.viewpager2.widget.c_2 bottomNav,
        final ViewPager2 viewPager)
    {
        super(component, view, 0);
        this.bottomNav = bottomNav;
        this.viewPager = viewPager;
    }
}
