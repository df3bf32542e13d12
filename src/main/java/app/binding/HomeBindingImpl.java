package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.jz.common.ui.BrowseStatusView;
import com.jz.main.ui.view.MagazineArtworkFrame;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.res2.ViewIds;

public final class HomeBindingImpl extends HomeBinding {

    /**
     * 19 ids map to 1 through 19, against 13 view fields, so ids and fields are not one-to-one. A
     * repeated id would overwrite its earlier entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.home_scroll, 1);
        sViewsWithIds.put(ViewIds.ui_browse_home_masthead, 2);
        sViewsWithIds.put(ViewIds.home_banner_frame, 3);
        sViewsWithIds.put(ViewIds.banner_pager, 4);
        sViewsWithIds.put(ViewIds.banner_indicator_container, 5);
        sViewsWithIds.put(ViewIds.home_search, 6);
        sViewsWithIds.put(ViewIds.home_continue_section, 7);
        sViewsWithIds.put(ViewIds.home_continue_more, 8);
        sViewsWithIds.put(ViewIds.home_continue_games, 9);
        sViewsWithIds.put(ViewIds.home_status, 10);
        sViewsWithIds.put(ViewIds.dynamic_game_sections_container, 11);
        sViewsWithIds.put(ViewIds.card_member_banner, 12);
        sViewsWithIds.put(ViewIds.layout_member_banner, 13);
        sViewsWithIds.put(ViewIds.iv_member_banner_icon, 14);
        sViewsWithIds.put(ViewIds.ui_browse_member_copy, 15);
        sViewsWithIds.put(ViewIds.layout_member_banner_level, 16);
        sViewsWithIds.put(ViewIds.tv_member_banner_status, 17);
        sViewsWithIds.put(ViewIds.tv_member_banner_level, 18);
        sViewsWithIds.put(ViewIds.btn_member_banner_upgrade, 19);
    }

    /**
     * Zero means clean. Only read or written under this object's lock in the methods below.
     */
    public long mDirtyFlags;

    public HomeBindingImpl(androidx.databinding.c_2 bindingComponent, View root, LinearLayout masthead, ViewPager2 bannerPager, MaterialCardView memberBannerCard, LinearLayout continueSection, MagazineArtworkFrame bannerFrame, com.jz.main.ui.view.HomeContinueGamesView continueGames, TextView continueMoreText, LinearLayout indicatorContainer, NestedScrollView homeScroll, AppCompatImageView homeSearch, BrowseStatusView homeStatus, RelativeLayout memberBannerLayout, SmartRefreshLayout refreshLayout) {
        // Must forward in the same order the superclass expects. Same-typed views swapped here
        // would go unnoticed at compile time.
        super(bindingComponent, root, masthead, bannerPager, memberBannerCard, continueSection, bannerFrame, continueGames, continueMoreText, indicatorContainer, homeScroll, homeSearch, homeStatus, memberBannerLayout, refreshLayout
                );
    }

    @Override
    public final void P() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean T() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Any nonzero value makes T() return true. X() is invoked outside the lock.
     */
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        X();
    }

}
