/*
 * Builds the game detail binding from an already inflated root view. mapBindings walks the view
 * tree and, using the id-to-slot table, fills an array of 35 views, which the private constructor
 * casts and passes positionally to the abstract parent. The binding has no variables and no
 * observed fields, so its whole state is the dirty flag word: invalidateAll() sets it and asks for
 * a rebind, and executeBindings() only clears it. Construction order matters: the views are stored
 * first, then the root tag is set, and only then does invalidateAll() mark the binding dirty.
 */
package app.binding;

import com.jz.main.ui.view.GameReviewSummaryView;
import com.jz.main.ui.view.GameDetailTabsView;
import com.jz.main.ui.view.GameDetailSaveEntryView;
import com.jz.main.ui.view.GameDetailRatingView;
import com.jz.main.ui.view.GameDetailBannerView;
import com.jz.main.ui.view.GameCommunityPanelView;
import com.jz.main.ui.view.FlowLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jz.common.ui.BrowseStatusView;
import com.jz.main.ui.view.MagazineArtworkView;

import app.res2.ViewIds;

public final class GameDetailBindingImpl extends GameDetailBinding {

    /**
     * Keys are layout view ids and values are slots in the array mapBindings returns. Slots run
     * from 1 to 34 with no gaps or repeats. No id here uses slot 0, which the private constructor
     * reads as the root container. A new view needs a new slot and a larger array size in the
     * public constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.nested_scroll_view, 1);
        sViewsWithIds.put(ViewIds.detail_overview_content, 2);
        sViewsWithIds.put(ViewIds.detail_status, 3);
        sViewsWithIds.put(ViewIds.ui_browse_detail_hero, 4);
        sViewsWithIds.put(ViewIds.iv_vip_corner_mark, 5);
        sViewsWithIds.put(ViewIds.layout_game_info, 6);
        sViewsWithIds.put(ViewIds.img_game_icon, 7);
        sViewsWithIds.put(ViewIds.tv_game_name, 8);
        sViewsWithIds.put(ViewIds.tv_game_title, 9);
        sViewsWithIds.put(ViewIds.detail_headline_row, 10);
        sViewsWithIds.put(ViewIds.ui_browse_detail_kicker, 11);
        sViewsWithIds.put(ViewIds.detail_headline_rating, 12);
        sViewsWithIds.put(ViewIds.detail_tags, 13);
        sViewsWithIds.put(ViewIds.detail_tabs, 14);
        sViewsWithIds.put(ViewIds.tv_developer, 15);
        sViewsWithIds.put(ViewIds.tv_language, 16);
        sViewsWithIds.put(ViewIds.tv_release_date, 17);
        sViewsWithIds.put(ViewIds.tv_controls, 18);
        sViewsWithIds.put(ViewIds.tv_game_description, 19);
        sViewsWithIds.put(ViewIds.tv_expand_collapse, 20);
        sViewsWithIds.put(ViewIds.detail_pictures_section, 21);
        sViewsWithIds.put(ViewIds.detail_pictures_all, 22);
        sViewsWithIds.put(ViewIds.game_detail_banner, 23);
        sViewsWithIds.put(ViewIds.detail_review_entry, 24);
        sViewsWithIds.put(ViewIds.detail_review_summary, 25);
        sViewsWithIds.put(ViewIds.detail_save_entry, 26);
        sViewsWithIds.put(ViewIds.detail_related_section, 27);
        sViewsWithIds.put(ViewIds.detail_related_heading, 28);
        sViewsWithIds.put(ViewIds.rv_similar_games, 29);
        sViewsWithIds.put(ViewIds.detail_empty_status, 30);
        sViewsWithIds.put(ViewIds.community_panel, 31);
        sViewsWithIds.put(ViewIds.detail_action_shelf, 32);
        sViewsWithIds.put(ViewIds.btn_start_game, 33);
        sViewsWithIds.put(ViewIds.rl_unlock_premium, 34);
    }

    /**
     * Zero means nothing is pending. executeBindings(), hasPendingBindings() and invalidateAll() only touch it while holding this
     * object's lock.
     */
    public long mDirtyFlags;

    /**
     * Passes every view straight through to the parent in the same positional order, and the
     * parent assigns the fields.
     */
    public GameDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatButton startGameButton, com.jz.main.ui.view.GameCommunityPanelView communityPanel, LinearLayout actionShelf, BrowseStatusView statusView, com.jz.main.ui.view.GameDetailRatingView headlineRating, LinearLayout headlineRow, TextView tagsText, LinearLayout gameInfoLayout, LinearLayout picturesSection, LinearLayout reviewEntry, com.jz.main.ui.view.GameReviewSummaryView reviewSummary, com.jz.main.ui.view.GameDetailSaveEntryView saveEntry, BrowseStatusView emptyStatus, com.jz.main.ui.view.GameDetailTabsView tabs, com.jz.main.ui.view.FlowLayout flowTags, com.jz.main.ui.view.GameDetailBannerView banner, ImageView vipCornerMark, ImageView gameIcon, NestedScrollView scrollView, RelativeLayout unlockPremiumLayout, RecyclerView similarGamesList, TextView gameNameText, TextView gameTitleText, TextView developerText, TextView languageText, TextView releaseDateText, TextView controlsText, TextView descriptionText, TextView expandCollapseText, MagazineArtworkView artwork, TextView unlockPremiumText) {
        super(bindingComponent, root, startGameButton, communityPanel, actionShelf, statusView, headlineRating, headlineRow, tagsText, gameInfoLayout, picturesSection, reviewEntry, reviewSummary, saveEntry, emptyStatus, tabs, flowTags, banner, vipCornerMark, gameIcon, scrollView, unlockPremiumLayout, similarGamesList, gameNameText, gameTitleText, developerText, languageText, releaseDateText, controlsText, descriptionText, expandCollapseText, artwork, unlockPremiumText
                );
    }

    /**
     * No expressions are bound, so running the bindings only resets the dirty word to zero. After
     * this, hasPendingBindings() returns false until invalidateAll() runs again.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Reads the flag under the same lock the writers use, so it sees the latest value written by
     * invalidateAll() or executeBindings() on another thread.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets 2, where several sibling bindings set 1. hasPendingBindings() only tests for nonzero, so either value
     * marks the binding dirty.
     */
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        // Called after the synchronized block ends, so requestRebind() never runs while this lock is held.
        requestRebind();
    }

    /**
     * Returns false: the local field count is zero, so no observable fields are registered and
     * there is no change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts no variable id. Every call returns false, which tells the caller the variable is not
     * part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Entry point for a root that is already inflated. The size 35 is one more than the highest
     * slot, 34 for btn_start_game, so every index in sViewsWithIds fits in the array.
     */
    public GameDetailBindingImpl(View root) {
        this(root, mapBindings(null, root, 35, null, sViewsWithIds));
    }

    /**
     * Casts each slot to the type the parent expects and forwards it in parameter order, not in
     * slot order. A slot holding a view of another type fails here with ClassCastException.
     */
    private GameDetailBindingImpl(View root, Object[] views) {
        this(null, root, (AppCompatButton) views[33], (GameCommunityPanelView) views[31], (LinearLayout) views[32], (BrowseStatusView) views[30], (GameDetailRatingView) views[12], (LinearLayout) views[2], (TextView) views[22], (LinearLayout) views[21], (LinearLayout) views[27], (LinearLayout) views[24], (GameReviewSummaryView) views[25], (GameDetailSaveEntryView) views[26], (BrowseStatusView) views[3], (GameDetailTabsView) views[14], (FlowLayout) views[13], (GameDetailBannerView) views[23], (ImageView) views[7], (ImageView) views[5], (NestedScrollView) views[1], (RelativeLayout) views[34], (RecyclerView) views[29], (TextView) views[18], (TextView) views[15], (TextView) views[20], (TextView) views[19], (TextView) views[8], (TextView) views[9], (TextView) views[16], (TextView) views[17], (MagazineArtworkView) views[4], (TextView) views[11]);
        // Marks every bit dirty before the first bind. invalidateAll() below then overwrites this
        // with 2, so the binding still starts with pending bindings.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Stores this binding on the root view. The line before it clears the tag that mapBindings
        // has already read from the root container.
        setRootTag(root);
        // Runs last, after the fields and the root tag are in place, so the rebind it requests
        // finds a complete binding.
        invalidateAll();
    }
}
