/*
 * Inflates real layouts under Robolectric, wraps them in the binding implementations, and checks
 * that each binding field holds the view with the expected id, including the fields of the nested
 * bottom-navigation binding.
 */
package app.binding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res2.LayoutIds;
import app.res2.ViewIds;

/** Builds bindings the way the mapper's cases do, from the inflated layouts. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
    private View inflate(int layout) {
        // Inflation runs inside a MaterialComponents theme wrapper, so any Material widgets in
        // these layouts find the theme attributes they need to inflate.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        // With a null parent and attachToRoot false, inflate returns the layout's own root view
        // rather than a container.
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    @Test
    public void mainPagerHoldsPagerAndBottomNav() {
        MainPagerBinding binding = new MainPagerBindingImpl(inflate(LayoutIds.activity_main));
        assertEquals(ViewIds.fragment_pager, binding.viewPager.getId());
        // The bottom nav is a binding of its own; the test checks both its root and its btnMine
        // child, so that nested binding must be built from the same inflated tree.
        assertEquals(ViewIds.custom_bottom_nav, binding.bottomNav.getRoot().getId());
        assertEquals(ViewIds.btn_mine, binding.bottomNav.btnMine.getId());
    }

    @Test
    public void confirmDialogButtonsHoldTheirOwnViews() {
        ConfirmDialogBinding binding = new ConfirmDialogBindingImpl(inflate(LayoutIds.fragment_delete_account_step2));
        assertEquals(ViewIds.btn_confirm, binding.btnConfirm.getId());
        assertEquals(ViewIds.btn_cancel, binding.btnCancel.getId());
    }
}
