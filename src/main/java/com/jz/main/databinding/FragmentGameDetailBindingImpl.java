/*
 * Concrete binding for fragment_game_detail that finds the layout's 32 views in one pass and hands
 * them to the abstract parent, which exposes them as fields. A static table maps each view id to a
 * slot in the array built by mapBindings. The private constructor casts those slots to their view
 * types, tags the root and marks the binding dirty. The dirty flag, guarded by synchronized(this),
 * is what hasPendingBindings reports and what executeBindings resets. executeBindings sets nothing
 * on the views, so a rebind only clears the flag.
 */
package com.jz.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.main.R;

public class FragmentGameDetailBindingImpl extends FragmentGameDetailBinding {

    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array; index 0 is absent because it belongs
     * to the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view, 1);
        sViewsWithIds.put(R.id.detail_status, 2);
        sViewsWithIds.put(R.id.ui_browse_detail_hero, 3);
        sViewsWithIds.put(R.id.iv_vip_corner_mark, 4);
        sViewsWithIds.put(R.id.layout_game_info, 5);
        sViewsWithIds.put(R.id.img_game_icon, 6);
        sViewsWithIds.put(R.id.tv_game_name, 7);
        sViewsWithIds.put(R.id.tv_game_title, 8);
        sViewsWithIds.put(R.id.detail_headline_row, 9);
        sViewsWithIds.put(R.id.ui_browse_detail_kicker, 10);
        sViewsWithIds.put(R.id.detail_headline_rating, 11);
        sViewsWithIds.put(R.id.detail_tabs, 12);
        sViewsWithIds.put(R.id.tv_developer, 13);
        sViewsWithIds.put(R.id.tv_language, 14);
        sViewsWithIds.put(R.id.tv_release_date, 15);
        sViewsWithIds.put(R.id.tv_controls, 16);
        sViewsWithIds.put(R.id.tv_game_description, 17);
        sViewsWithIds.put(R.id.tv_expand_collapse, 18);
        sViewsWithIds.put(R.id.detail_pictures_section, 19);
        sViewsWithIds.put(R.id.detail_pictures_all, 20);
        sViewsWithIds.put(R.id.game_detail_banner, 21);
        sViewsWithIds.put(R.id.detail_review_entry, 22);
        sViewsWithIds.put(R.id.detail_review_summary, 23);
        sViewsWithIds.put(R.id.detail_save_entry, 24);
        sViewsWithIds.put(R.id.detail_related_section, 25);
        sViewsWithIds.put(R.id.detail_related_heading, 26);
        sViewsWithIds.put(R.id.rv_similar_games, 27);
        sViewsWithIds.put(R.id.community_panel, 28);
        sViewsWithIds.put(R.id.detail_action_shelf, 29);
        // For example R.id.btn_start_game maps to 30, so the button lands in bindings[30] and is
        // passed as the btnStartGame argument below. Changing an index here means changing the
        // matching cast too.
        sViewsWithIds.put(R.id.btn_start_game, 30);
        sViewsWithIds.put(R.id.rl_unlock_premium, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree under root once and fills an array of 32 slots: the root
     * plus the 31 ids in sViewsWithIds.
     */
    public FragmentGameDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentGameDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing here is observed. The arguments follow the
        // parent's field-name order, so bindings[30] comes first as btnStartGame and bindings[10]
        // last as uiBrowseDetailKicker.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[30]
            , (com.jz.main.ui.view.GameCommunityPanelView) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (com.jz.main.ui.view.GameDetailRatingView) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (com.jz.main.ui.view.GameReviewSummaryView) bindings[23]
            , (com.jz.main.ui.view.GameDetailSaveEntryView) bindings[24]
            , (com.jz.common.ui.InlineStatusView) bindings[2]
            , (com.jz.main.ui.view.GameDetailTabsView) bindings[12]
            , (com.jz.main.ui.view.GameDetailBannerView) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.jz.main.ui.view.MagazineArtworkView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker tag on the root now that the binding has been matched to this
        // view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the data binding library can return this same
        // instance when later asked for the root's binding.
        setRootTag(root);
        // Runs last, after every field is set, so the rebind it schedules sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1, the only flag used here. Any nonzero value makes hasPendingBindings
                // return true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set the variable by id; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: BR id of the viewModel variable
        if (7 == variableId) {
            // A non-null value that is not a GameDetailViewModel throws ClassCastException here.
            setViewModel((com.jz.main.viewmodel.GameDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only replaces the stored reference; mDirtyFlags and the views are left as they are.
     */
    public void setViewModel(@Nullable com.jz.main.viewmodel.GameDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Always false, since the constructor registered zero observed fields and no change callback
     * can mark anything dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the whole rebind: no view property is set, and hasPendingBindings
            // reports false until invalidateAll runs again. The field starts as all ones, and the
            // constructor's invalidateAll overwrites it with 0x2.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
