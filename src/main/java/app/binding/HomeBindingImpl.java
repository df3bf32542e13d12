/*
 * Creates the home screen binding from an inflated root. mapBindings collects 20 views by id, and
 * the constructor casts the needed slots and passes them to the parent constructor. There are no
 * variables or observed fields, so the only state is the dirty word guarded by this object's lock.
 * invalidateAll() sets it to 1 and requests a rebind, executeBindings() clears it, and
 * hasPendingBindings() reports whether it is nonzero.
 */
package app.binding;

import com.jz.main.ui.view.HomeContinueGamesView;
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

public final class HomeBindingImpl extends com.jz.main.databinding.FragmentHomeBinding {

    /**
     * View-id-to-slot table for mapBindings. Slots run from 1 to 19, and slot 0 holds the root,
     * which is passed as the last constructor argument.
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
     * Dirty word for pending bindings, where zero means clean. The three methods below read or
     * write it only inside synchronized (this).
     */
    public long mDirtyFlags;

    /**
     * Forwards the views unchanged, in the parent's parameter order.
     */
    public HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout indicatorContainer, ViewPager2 bannerPager, MaterialCardView memberBannerCard, LinearLayout gameSectionsContainer, MagazineArtworkFrame bannerFrame, com.jz.main.ui.view.HomeContinueGamesView continueGames, TextView continueMoreText, LinearLayout continueSection, NestedScrollView homeScroll, AppCompatImageView homeSearch, BrowseStatusView homeStatus, RelativeLayout memberBannerLayout, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, indicatorContainer, bannerPager, memberBannerCard, gameSectionsContainer, bannerFrame, continueGames, continueMoreText, continueSection, homeScroll, homeSearch, homeStatus, memberBannerLayout, refreshLayout
                );
    }

    /**
     * Clears the dirty word and does nothing else, because no expression in the layout needs
     * evaluating.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Returns true for any nonzero value, including the -1 set during construction and the 1 set
     * by invalidateAll().
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Any nonzero value makes hasPendingBindings() return true. requestRebind() is invoked outside the lock.
     */
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * No observed fields exist, so no field change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, because the layout declares no variables to set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The size 20 is one more than the highest slot, 19, so the array holds slot 0 plus every
     * mapped view.
     */
    public HomeBindingImpl(View root) {
        this(root, mapBindings(null, root, 20, null, sViewsWithIds));
    }

    /**
     * Slot numbers come from sViewsWithIds. For example, the banner pager is slot 4 and the
     * continue-games view is slot 9, and each is cast to the type the parent constructor expects
     * before being passed.
     */
    private HomeBindingImpl(View root, Object[] views) {
        this(null, root, (LinearLayout) views[5], (ViewPager2) views[4], (MaterialCardView) views[12], (LinearLayout) views[11], (MagazineArtworkFrame) views[3], (HomeContinueGamesView) views[9], (TextView) views[8], (LinearLayout) views[7], (NestedScrollView) views[1], (AppCompatImageView) views[6], (BrowseStatusView) views[10], (RelativeLayout) views[13], (SmartRefreshLayout) views[0]);
        // Starts with every bit set. invalidateAll() at the end replaces this with 1, so the
        // binding is dirty either way.
        this.mDirtyFlags = -1L;
        // refreshLayout is the same view as views[0], the SmartRefreshLayout root passed
        // last to the constructor. This line therefore clears the root's tag, as the other
        // cases do through views[0].
        this.refreshLayout.setTag(null);
        // The root view carries the binding itself under the dataBinding tag.
        setRootTag(root);
        // Last step, after the fields and the root tag are set, so the rebind it requests sees a
        // complete binding.
        invalidateAll();
    }
}
