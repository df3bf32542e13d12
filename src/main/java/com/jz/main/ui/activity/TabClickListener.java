/*
 * Click listener for the three tabs of MainActivity. Actions 0 and 1 select the page with the same
 * index, and any other action selects page 2. Each branch updates the tab highlight before moving
 * the view pager, so the highlighted tab and the shown page share one index.
 */
package com.jz.main.ui.activity;

import android.view.View;

import app.binding.MainPagerBinding;

public final class TabClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public TabClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (action) {
            case 0: {
                int defaultPage = MainActivity.DEFAULT_PAGE;
                mainActivity.updateTabSelection(0);
                ((MainPagerBinding) mainActivity.getBinding()).viewPager.setCurrentItem(0);
                return;
            }
            case 1: {
                int defaultPage = MainActivity.DEFAULT_PAGE;
                mainActivity.updateTabSelection(1);
                ((MainPagerBinding) mainActivity.getBinding()).viewPager.setCurrentItem(1);
                return;
            }
            // Any code other than 0 or 1, not only 2, ends here and opens page 2.
            default: {
                int defaultPage = MainActivity.DEFAULT_PAGE;
                mainActivity.updateTabSelection(2);
                ((MainPagerBinding) mainActivity.getBinding()).viewPager.setCurrentItem(2);
                return;
            }
        }
    }
}
