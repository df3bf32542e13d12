package com.jz.main;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.jz.common.ui.BrowseStatusView;
import com.jz.main.ui.view.CategoryFilterScrollView;
import com.jz.main.ui.view.FlowLayout;
import com.jz.main.ui.view.GameCommunityPanelView;
import com.jz.main.ui.view.GameDetailBannerView;
import com.jz.main.ui.view.GameDetailRatingView;
import com.jz.main.ui.view.GameDetailSaveEntryView;
import com.jz.main.ui.view.GameDetailTabsView;
import com.jz.main.ui.view.GameReviewSummaryView;
import com.jz.main.ui.view.GameRowMetadataView;
import com.jz.main.ui.view.HomeContinueGamesView;
import com.jz.main.ui.view.MagazineArtworkFrame;
import com.jz.main.ui.view.MagazineArtworkView;
import com.jz.main.ui.view.MemberBenefitsComparisonView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import ids.ViewIds;

import app.res2.LayoutIds;

import app.binding.AppearanceBinding;
import app.binding.ToolbarFrameBinding;
import app.binding.GameDetailToolbarBinding;
import app.binding.GameHistoryBindingImpl;
import app.binding.MainPagerBindingImpl;
import app.binding.MemberFragmentBindingImpl;
import app.binding.SearchPageBindingImpl;
import app.binding.SettingsPageBindingImpl;
import app.binding.CategoryPageBindingImpl;
import app.binding.DeleteAccountBindingImpl;
import app.binding.ConfirmDialogBindingImpl;
import app.binding.SuccessDialogBindingImpl;
import app.binding.SearchBrowseBinding;
import app.binding.GameDetailBindingImpl;
import app.binding.LoadingListBindingImpl;
import app.binding.HomeBindingImpl;
import app.binding.MemberBenefitsBindingImpl;
import app.binding.ProfileBindingImpl;
import app.binding.RecyclerEmptyRootBinding;
import app.binding.RecyclerEmptyBinding;
import app.binding.GameRowBinding;
import app.binding.SelectableTextBinding;
import app.binding.GameCoverBinding;
import app.binding.MagazineItemBinding;
import app.binding.GameCoverSmallBinding;
import app.binding.SingleTextBinding;
import app.binding.ImageTextBinding;
import app.binding.PremiumPlanBinding;
import app.binding.PrivilegeBinding;
import app.binding.PrivilegeIconBinding;
import app.binding.BrowseRowBindingImpl;
import app.binding.GameRowMetaBindingImpl;
import app.binding.SubscriptionSummaryBindingImpl;

/**
 * Data binding mapper for this module's layouts. Layouts covered by the mappers returned from
 * collectDependencies are not handled here and get null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Capacity 33 equals the number of entries put below. Values run from 1 to 33 and none is 0,
   * because SparseIntArray.get returns 0 for an absent key and getDataBinder treats 0 as "not a
   * layout of this module". A new layout needs both a put here with an unused positive value and a
   * matching case in getDataBinder.
   */
  public static final SparseIntArray layoutIndexById = new SparseIntArray(33);

  // Maps each layout resource to the case handled in getDataBinder.
  static {
    layoutIndexById.put(LayoutIds.activity_appearance, 1);
    layoutIndexById.put(LayoutIds.activity_delete_account, 2);
    layoutIndexById.put(LayoutIds.activity_game_detail, 3);
    layoutIndexById.put(LayoutIds.activity_game_history, 4);
    layoutIndexById.put(LayoutIds.activity_main, 5);
    layoutIndexById.put(LayoutIds.activity_member, 6);
    layoutIndexById.put(LayoutIds.activity_search, 7);
    layoutIndexById.put(LayoutIds.activity_settings, 8);
    layoutIndexById.put(LayoutIds.fragment_category, 9);
    layoutIndexById.put(LayoutIds.fragment_delete_account_step1, 10);
    layoutIndexById.put(LayoutIds.fragment_delete_account_step2, 11);
    layoutIndexById.put(LayoutIds.fragment_delete_account_step3, 12);
    layoutIndexById.put(LayoutIds.fragment_discover, 13);
    layoutIndexById.put(LayoutIds.fragment_game_detail, 14);
    layoutIndexById.put(LayoutIds.fragment_game_list, 15);
    layoutIndexById.put(LayoutIds.fragment_home, 16);
    layoutIndexById.put(LayoutIds.fragment_member_purchase, 17);
    layoutIndexById.put(LayoutIds.fragment_mine, 18);
    layoutIndexById.put(LayoutIds.fragment_ranking, 19);
    layoutIndexById.put(LayoutIds.fragment_upcoming, 20);
    layoutIndexById.put(LayoutIds.item_category_game_list, 21);
    layoutIndexById.put(LayoutIds.item_category_side, 22);
    layoutIndexById.put(LayoutIds.item_game, 23);
    layoutIndexById.put(LayoutIds.item_game_card_adaptive, 24);
    layoutIndexById.put(LayoutIds.item_game_list_item, 25);
    layoutIndexById.put(LayoutIds.item_game_tag, 26);
    layoutIndexById.put(LayoutIds.item_member_catalog, 27);
    layoutIndexById.put(LayoutIds.item_member_purchase, 28);
    layoutIndexById.put(LayoutIds.item_privilege, 29);
    layoutIndexById.put(LayoutIds.item_privilege_inline, 30);
    layoutIndexById.put(LayoutIds.item_search_recommend, 31);
    layoutIndexById.put(LayoutIds.item_search_result, 32);
    layoutIndexById.put(LayoutIds.view_member_store_summary, 33);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added. Every call returns a new list holding new mapper
    // instances.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jz.common.DataBinderMapperImpl());
    result.add(new com.jz.platform.jz.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
    // This is the case number, 1 to 33, not a layout resource id.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    // Layouts from other modules get 0 here and fall straight through to return null, without
    // their view's tag being read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A tagless root is rejected for every mapped layout before any case runs, so the equals
        // checks below never see null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact String matches. A tag of any other value or type fails equals and
          // throws below instead of falling through to null.
          if ("layout/activity_appearance_0".equals(tag)) {
            // This binding is built from the root view alone. No view array, flag write or tag
            // clearing happens in this method for this layout.
            return new AppearanceBinding(view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for activity_appearance is invalid. Received: "));
        }
        case  2: {
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ToolbarFrameBinding(view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for activity_delete_account is invalid. Received: "));
        }
        case  3: {
          if ("layout/activity_game_detail_0".equals(tag)) {
            return new GameDetailToolbarBinding(view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for activity_game_detail is invalid. Received: "));
        }
        case  4: {
          if ("layout/activity_game_history_0".equals(tag)) {
            return new GameHistoryBindingImpl(view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for activity_game_history is invalid. Received: "));
        }
        case  5: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainPagerBindingImpl(view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for activity_main is invalid. Received: "));
        }
        case  6: {
          if ("layout/activity_member_0".equals(tag)) {
            return new MemberFragmentBindingImpl(view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for activity_member is invalid. Received: "));
        }
        case  7: {
          if ("layout/activity_search_0".equals(tag)) {
            // The indices read below run up to 18, one less than the 19 passed; index 0 is the
            // root and index 1 is never read. Arguments follow the constructor's parameter order,
            // not index order. Swapping two views of the same type, such as two TextViews, still
            // compiles but binds the wrong views. A view of the wrong type fails its cast with
            // ClassCastException.
            Object[] boundViews = ViewDataBinding.W(view, 19, null, SearchPageBindingImpl.sViewsWithIds);
            SearchPageBindingImpl binding = new SearchPageBindingImpl(null, view,
              (ImageView) boundViews[2], (TextView) boundViews[7], (TextView) boundViews[18],
              (LinearLayout) boundViews[16], (TextView) boundViews[17], (LinearLayout) boundViews[9],
              (BrowseStatusView) boundViews[10], (RecyclerView) boundViews[15], (RecyclerView) boundViews[11],
              (NestedScrollView) boundViews[5], (ChipGroup) boundViews[8], (LinearLayout) boundViews[6],
              (TextView) boundViews[14], (LinearLayout) boundViews[12], (BrowseStatusView) boundViews[13],
              (SearchView) boundViews[3], (TextView) boundViews[4]);
            // -1L sets all 64 bits of the flags. The root's tag is cleared next. The check above
            // already copied it into tag, so clearing it cannot change the outcome of that check.
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for activity_search is invalid. Received: "));
        }
        case  8: {
          if ("layout/activity_settings_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 16, null, SettingsPageBindingImpl.sViewsWithIds);
            SettingsPageBindingImpl binding = new SettingsPageBindingImpl(null, view,
              (MaterialCardView) boundViews[3], (MaterialCardView) boundViews[11], (MaterialCardView) boundViews[7],
              (SwitchMaterial) boundViews[9], (MaterialCardView) boundViews[13], (MaterialCardView) boundViews[5],
              (MaterialCardView) boundViews[15], (MaterialToolbar) boundViews[1], (TextView) boundViews[4],
              (TextView) boundViews[12], (TextView) boundViews[6], (TextView) boundViews[14],
              (MaterialCardView) boundViews[10]);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for activity_settings is invalid. Received: "));
        }
        case  9: {
          if ("layout/fragment_category_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 11, null, CategoryPageBindingImpl.sViewsWithIds);
            CategoryPageBindingImpl binding = new CategoryPageBindingImpl(null, view,
              (LinearLayout) boundViews[1], (BrowseStatusView) boundViews[7], (TextView) boundViews[9],
              (CategoryFilterScrollView) boundViews[2], (RecyclerView) boundViews[3], (BrowseStatusView) boundViews[10],
              (LinearLayout) boundViews[8], (RecyclerView) boundViews[6], (TextView) boundViews[5]);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_category is invalid. Received: "));
        }
        case  10: {
          if ("layout/fragment_delete_account_step1_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 9, null, DeleteAccountBindingImpl.sViewsWithIds);
            DeleteAccountBindingImpl binding = new DeleteAccountBindingImpl(null, view,
              (Button) boundViews[7], (TextView) boundViews[3]);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_delete_account_step1 is invalid. Received: "));
        }
        case  11: {
          if ("layout/fragment_delete_account_step2_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 7, null, ConfirmDialogBindingImpl.sViewsWithIds);
            ConfirmDialogBindingImpl binding = new ConfirmDialogBindingImpl(null, view,
              (Button) boundViews[6], (Button) boundViews[5]);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_delete_account_step2 is invalid. Received: "));
        }
        case  12: {
          if ("layout/fragment_delete_account_step3_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 6, null, SuccessDialogBindingImpl.sViewsWithIds);
            SuccessDialogBindingImpl binding = new SuccessDialogBindingImpl(null, view,
              (Button) boundViews[5]);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_delete_account_step3 is invalid. Received: "));
        }
        case  13: {
          if ("layout/fragment_discover_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 10, null, SearchBrowseBinding.sViewsWithIds);
            SearchBrowseBinding binding = new SearchBrowseBinding(null, view,
              (BrowseStatusView) boundViews[8], (BrowseStatusView) boundViews[9],
              (TabLayout) boundViews[6], (ViewPager2) boundViews[7]);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_discover is invalid. Received: "));
        }
        case  14: {
          if ("layout/fragment_game_detail_0".equals(tag)) {
            // 35 slots with 34 the highest index read. The root is a ConstraintLayout. Indices 6,
            // 10 and 28 are not passed to the constructor.
            Object[] boundViews = ViewDataBinding.W(view, 35, null, GameDetailBindingImpl.sViewsWithIds);
            GameDetailBindingImpl binding = new GameDetailBindingImpl(null, view,
              (AppCompatButton) boundViews[33], (GameCommunityPanelView) boundViews[31], (LinearLayout) boundViews[32],
              (BrowseStatusView) boundViews[30], (GameDetailRatingView) boundViews[12], (LinearLayout) boundViews[2],
              (TextView) boundViews[22], (LinearLayout) boundViews[21], (LinearLayout) boundViews[27],
              (LinearLayout) boundViews[24], (GameReviewSummaryView) boundViews[25], (GameDetailSaveEntryView) boundViews[26],
              (BrowseStatusView) boundViews[3], (GameDetailTabsView) boundViews[14], (FlowLayout) boundViews[13],
              (GameDetailBannerView) boundViews[23], (ImageView) boundViews[7], (ImageView) boundViews[5],
              (NestedScrollView) boundViews[1], (RelativeLayout) boundViews[34], (RecyclerView) boundViews[29],
              (TextView) boundViews[18], (TextView) boundViews[15], (TextView) boundViews[20],
              (TextView) boundViews[19], (TextView) boundViews[8], (TextView) boundViews[9],
              (TextView) boundViews[16], (TextView) boundViews[17], (MagazineArtworkView) boundViews[4],
              (TextView) boundViews[11]);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_game_detail is invalid. Received: "));
        }
        case  15: {
          if ("layout/fragment_game_list_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 7, null, LoadingListBindingImpl.sViewsWithIds);
            LoadingListBindingImpl binding = new LoadingListBindingImpl(null, view,
              (ConstraintLayout) boundViews[2], (ProgressBar) boundViews[6], (RecyclerView) boundViews[1]);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_game_list is invalid. Received: "));
        }
        case  16: {
          if ("layout/fragment_home_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 20, null, HomeBindingImpl.sViewsWithIds);
            HomeBindingImpl binding = new HomeBindingImpl(null, view,
              (LinearLayout) boundViews[5], (ViewPager2) boundViews[4], (MaterialCardView) boundViews[12],
              (LinearLayout) boundViews[11], (MagazineArtworkFrame) boundViews[3], (HomeContinueGamesView) boundViews[9],
              (TextView) boundViews[8], (LinearLayout) boundViews[7], (NestedScrollView) boundViews[1],
              (AppCompatImageView) boundViews[6], (BrowseStatusView) boundViews[10], (RelativeLayout) boundViews[13],
              (SmartRefreshLayout) boundViews[0]);
            binding.mDirtyFlags = -1L;
            // refreshLayout is the same view as boundViews[0], the SmartRefreshLayout root passed
            // last to the constructor. This line therefore clears the root's tag, as the other
            // cases do through boundViews[0].
            binding.refreshLayout.setTag(null);
            // The root view carries the binding itself under the dataBinding tag.
            view.setTag(ViewIds.dataBinding, binding);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_home is invalid. Received: "));
        }
        case  17: {
          if ("layout/fragment_member_purchase_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 5, null, MemberBenefitsBindingImpl.sViewsWithIds);
            MemberBenefitsBindingImpl binding = new MemberBenefitsBindingImpl(null, view,
              (MaterialButton) boundViews[3], (MemberBenefitsComparisonView) boundViews[4], (RecyclerView) boundViews[1]);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_member_purchase is invalid. Received: "));
        }
        case  18: {
          if ("layout/fragment_mine_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 26, null, ProfileBindingImpl.sViewsWithIds);
            ProfileBindingImpl binding = new ProfileBindingImpl(null, view,
              (TextView) boundViews[17], (TextView) boundViews[15], (LinearLayout) boundViews[22],
              (LinearLayout) boundViews[21], (MaterialCardView) boundViews[16], (MaterialCardView) boundViews[12],
              (ImageView) boundViews[3], (ImageView) boundViews[10], (ImageView) boundViews[4],
              (ImageView) boundViews[1], (ImageView) boundViews[7], (LinearLayout) boundViews[5],
              (BrowseStatusView) boundViews[23], (FrameLayout) boundViews[2], (LinearLayout) boundViews[8],
              (RecyclerView) boundViews[24], (BrowseStatusView) boundViews[20], (TextView) boundViews[11],
              (TextView) boundViews[19], (TextView) boundViews[25], (TextView) boundViews[14],
              (TextView) boundViews[18], (TextView) boundViews[9], (TextView) boundViews[6],
              (TextView) boundViews[13]);
            binding.mDirtyFlags = -1L;
            ((NestedScrollView) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_mine is invalid. Received: "));
        }
        case  19: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 3, null, RecyclerEmptyRootBinding.sViewsWithIds);
            RecyclerEmptyRootBinding binding = new RecyclerEmptyRootBinding(null, view,
              (LinearLayout) boundViews[2], (RecyclerView) boundViews[1]);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_ranking is invalid. Received: "));
        }
        case  20: {
          if ("layout/fragment_upcoming_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 3, null, RecyclerEmptyBinding.sViewsWithIds);
            RecyclerEmptyBinding binding = new RecyclerEmptyBinding(null, view,
              (LinearLayout) boundViews[2], (RecyclerView) boundViews[1]);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_upcoming is invalid. Received: "));
        }
        case  21: {
          if ("layout/item_category_game_list_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 6, null, GameRowBinding.sViewsWithIds);
            GameRowBinding binding = new GameRowBinding(null, view,
              (GameRowMetadataView) boundViews[4], (ImageView) boundViews[3], (ImageView) boundViews[1],
              (TextView) boundViews[2]);
            binding.mDirtyFlags = -1L;
            // gameIcon and gameName have their tags cleared along with the root's.
            binding.gameIcon.setTag(null);
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.gameName.setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_category_game_list is invalid. Received: "));
        }
        case  22: {
          if ("layout/item_category_side_0".equals(tag)) {
            // This layout passes null where every other case passes a sViewsWithIds table. Index 1
            // is the only view read besides the root.
            Object[] boundViews = ViewDataBinding.W(view, 2, null, null);
            SelectableTextBinding binding = new SelectableTextBinding(null, view,
              (TextView) boundViews[1]);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) boundViews[0]).setTag(null);
            // Besides the root, categoryName is the one other view whose tag is cleared.
            binding.categoryName.setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_category_side is invalid. Received: "));
        }
        case  23: {
          if ("layout/item_game_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 6, null, GameCoverBinding.sViewsWithIds);
            GameCoverBinding binding = new GameCoverBinding(null, view,
              (ImageView) boundViews[1], (TextView) boundViews[2], (TextView) boundViews[3]);
            binding.mDirtyFlags = -1L;
            // Three child views and the root have their tags cleared. item_game_list_item below
            // clears the same set.
            binding.gameCover.setTag(null);
            ((MaterialCardView) boundViews[0]).setTag(null);
            binding.gameTitle.setTag(null);
            binding.gameSubtitle.setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_game is invalid. Received: "));
        }
        case  24: {
          if ("layout/item_game_card_adaptive_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 7, null, MagazineItemBinding.sViewsWithIds);
            MagazineItemBinding binding = new MagazineItemBinding(null, view,
              (MagazineArtworkView) boundViews[3], (ImageView) boundViews[6], (TextView) boundViews[1],
              (TextView) boundViews[2]);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) boundViews[0]).setTag(null);
            binding.gameTitle.setTag(null);
            binding.gameSubtitle.setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_game_card_adaptive is invalid. Received: "));
        }
        case  25: {
          if ("layout/item_game_list_item_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 6, null, GameCoverSmallBinding.sViewsWithIds);
            GameCoverSmallBinding binding = new GameCoverSmallBinding(null, view,
              (ImageView) boundViews[1], (TextView) boundViews[2], (TextView) boundViews[3]);
            binding.mDirtyFlags = -1L;
            binding.gameCover.setTag(null);
            ((MaterialCardView) boundViews[0]).setTag(null);
            binding.gameTitle.setTag(null);
            binding.gameSubtitle.setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_game_list_item is invalid. Received: "));
        }
        case  26: {
          if ("layout/item_game_tag_0".equals(tag)) {
            // Built from the root view alone, like the activity_appearance case.
            return new SingleTextBinding(view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_game_tag is invalid. Received: "));
        }
        case  27: {
          if ("layout/item_member_catalog_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 3, null, ImageTextBinding.sViewsWithIds);
            ImageTextBinding binding = new ImageTextBinding(null, view,
              (ImageView) boundViews[1], (TextView) boundViews[2]);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_member_catalog is invalid. Received: "));
        }
        case  28: {
          if ("layout/item_member_purchase_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 10, null, PremiumPlanBinding.sViewsWithIds);
            PremiumPlanBinding binding = new PremiumPlanBinding(null, view,
              (TextView) boundViews[9], (ImageView) boundViews[3], (RelativeLayout) boundViews[0],
              (TextView) boundViews[4], (TextView) boundViews[7], (TextView) boundViews[8],
              (AppCompatTextView) boundViews[2], (AppCompatTextView) boundViews[5], (TextView) boundViews[6]);
            binding.mDirtyFlags = -1L;
            // planLayout is boundViews[0], the RelativeLayout root passed third to the
            // constructor, so this clears the root's tag.
            binding.planLayout.setTag(null);
            // The root view carries the binding itself under the dataBinding tag.
            view.setTag(ViewIds.dataBinding, binding);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_member_purchase is invalid. Received: "));
        }
        case  29: {
          if ("layout/item_privilege_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 4, null, PrivilegeBinding.sViewsWithIds);
            PrivilegeBinding binding = new PrivilegeBinding(null, view,
              (TextView) boundViews[2], (TextView) boundViews[1]);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            // The title and description views have their tags cleared as well as the root's.
            binding.privilegeDesc.setTag(null);
            binding.privilegeTitle.setTag(null);
            binding.Z(view);
            binding.a0();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_privilege is invalid. Received: "));
        }
        case  30: {
          if ("layout/item_privilege_inline_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 3, null, PrivilegeIconBinding.sViewsWithIds);
            PrivilegeIconBinding binding = new PrivilegeIconBinding(null, view,
              (TextView) boundViews[1]);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) boundViews[0]).setTag(null);
            binding.privilegeTitle.setTag(null);
            binding.Z(view);
            // The all-set -1L written above is replaced by 4L, leaving only bit 2 set, before X()
            // runs. The write holds the binding's monitor, so code that locks the same binding
            // reads either the old or the new long, never a partly written one.
            synchronized (binding) {
              binding.mDirtyFlags = 4L;
            }
            binding.X();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_privilege_inline is invalid. Received: "));
        }
        case  31: {
          if ("layout/item_search_recommend_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 5, null, BrowseRowBindingImpl.sViewsWithIds);
            BrowseRowBindingImpl binding = new BrowseRowBindingImpl(null, view,
              (ImageView) boundViews[3], (ImageView) boundViews[2], (TextView) boundViews[1]);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            binding.recommendTitle.setTag(null);
            binding.Z(view);
            // As in the item_privilege_inline case, the flags drop from all bits set to 2L,
            // leaving only bit 1, under the binding's monitor before X() runs.
            synchronized (binding) {
              binding.mDirtyFlags = 2L;
            }
            binding.X();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_search_recommend is invalid. Received: "));
        }
        case  32: {
          if ("layout/item_search_result_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 6, null, GameRowMetaBindingImpl.sViewsWithIds);
            GameRowMetaBindingImpl binding = new GameRowMetaBindingImpl(null, view,
              (GameRowMetadataView) boundViews[5], (ImageView) boundViews[2], (ImageView) boundViews[3],
              (TextView) boundViews[1]);
            binding.mDirtyFlags = -1L;
            ((MaterialCardView) boundViews[0]).setTag(null);
            binding.gameTitle.setTag(null);
            binding.Z(view);
            // The flags are set to 2L, leaving only bit 1, under the binding's monitor before X()
            // runs, matching the item_search_recommend case.
            synchronized (binding) {
              binding.mDirtyFlags = 2L;
            }
            binding.X();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for item_search_result is invalid. Received: "));
        }
        case  33: {
          if ("layout/view_member_store_summary_0".equals(tag)) {
            Object[] boundViews = ViewDataBinding.W(view, 10, null, SubscriptionSummaryBindingImpl.sViewsWithIds);
            SubscriptionSummaryBindingImpl binding = new SubscriptionSummaryBindingImpl(null, view,
              (LinearLayout) boundViews[1], (TextView) boundViews[5], (MaterialButton) boundViews[4],
              (ImageView) boundViews[2], (TextView) boundViews[8], (TextView) boundViews[9],
              (View) boundViews[7], (TextView) boundViews[6], (TextView) boundViews[3]);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) boundViews[0]).setTag(null);
            binding.Z(view);
            // Here the flags are set to 1L, leaving only bit 0, under the binding's monitor before
            // X() runs.
            synchronized (binding) {
              binding.mDirtyFlags = 1L;
            }
            binding.X();
            return binding;
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for view_member_store_summary is invalid. Received: "));
        }
      }
    }
    // Reached only for layouts absent from the map, since every mapped value has a case that
    // either returns or throws.
    return null;
  }

  /**
   * Multi-root lookup. An empty array gives null before the map is consulted. For a layout of this
   * module only views[0]'s tag is checked, and a null tag throws. Otherwise the method still
   * returns null, so no binding is ever built from several roots here.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Views after the first are never examined, whatever their tags.
    if(layoutIndexById.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
