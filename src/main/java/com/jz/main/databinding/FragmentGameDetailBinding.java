/*
 * Exposes the views of the fragment_game_detail layout as typed, final public fields and holds an
 * optional GameDetailViewModel variable. Callers get an instance through the static inflate or
 * bind methods. These route to ViewDataBinding with this layout's resource id and, unless one is
 * passed, the default binding component. The concrete subclass then hands every view to the
 * constructor. The view model is written only through the abstract setViewModel and read back with
 * getViewModel, so the subclass decides what storing it triggers.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jz.common.ui.InlineStatusView;
import com.jz.main.R;
import com.jz.main.ui.view.GameCommunityPanelView;
import com.jz.main.ui.view.GameDetailBannerView;
import com.jz.main.ui.view.GameDetailRatingView;
import com.jz.main.ui.view.GameDetailSaveEntryView;
import com.jz.main.ui.view.GameDetailTabsView;
import com.jz.main.ui.view.GameReviewSummaryView;
import com.jz.main.ui.view.MagazineArtworkView;
import com.jz.main.viewmodel.GameDetailViewModel;

/**
 * Every inflate and bind overload below declares this abstract type as its result, so callers
 * never name the concrete subclass.
 */
public abstract class FragmentGameDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and filled once by the constructor, so one binding instance keeps
   * pointing at the same view objects for as long as it lives.
   */
  @NonNull
  public final AppCompatButton btnStartGame;

  @NonNull
  public final GameCommunityPanelView communityPanel;

  @NonNull
  public final LinearLayout detailActionShelf;

  @NonNull
  public final GameDetailRatingView detailHeadlineRating;

  @NonNull
  public final LinearLayout detailHeadlineRow;

  @NonNull
  public final TextView detailPicturesAll;

  @NonNull
  public final LinearLayout detailPicturesSection;

  @NonNull
  public final TextView detailRelatedHeading;

  @NonNull
  public final LinearLayout detailRelatedSection;

  @NonNull
  public final LinearLayout detailReviewEntry;

  @NonNull
  public final GameReviewSummaryView detailReviewSummary;

  @NonNull
  public final GameDetailSaveEntryView detailSaveEntry;

  @NonNull
  public final InlineStatusView detailStatus;

  @NonNull
  public final GameDetailTabsView detailTabs;

  @NonNull
  public final GameDetailBannerView gameDetailBanner;

  @NonNull
  public final ImageView imgGameIcon;

  @NonNull
  public final ImageView ivVipCornerMark;

  @NonNull
  public final RelativeLayout layoutGameInfo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlUnlockPremium;

  @NonNull
  public final RecyclerView rvSimilarGames;

  @NonNull
  public final TextView tvControls;

  @NonNull
  public final TextView tvDeveloper;

  @NonNull
  public final TextView tvExpandCollapse;

  @NonNull
  public final TextView tvGameDescription;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvReleaseDate;

  @NonNull
  public final MagazineArtworkView uiBrowseDetailHero;

  @NonNull
  public final TextView uiBrowseDetailKicker;

  /**
   * Null until a view model is set; the subclass setter writes this field and getViewModel hands
   * it back unchanged.
   */
  @Bindable
  protected GameDetailViewModel mViewModel;

  /**
   * Views arrive in field-name order rather than layout order, so a subclass must pass each one in
   * the matching position. Adjacent LinearLayout or TextView parameters could be swapped without a
   * compile error.
   */
  public FragmentGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnStartGame, GameCommunityPanelView communityPanel,
      LinearLayout detailActionShelf, GameDetailRatingView detailHeadlineRating,
      LinearLayout detailHeadlineRow, TextView detailPicturesAll, LinearLayout detailPicturesSection,
      TextView detailRelatedHeading, LinearLayout detailRelatedSection,
      LinearLayout detailReviewEntry, GameReviewSummaryView detailReviewSummary,
      GameDetailSaveEntryView detailSaveEntry, InlineStatusView detailStatus,
      GameDetailTabsView detailTabs, GameDetailBannerView gameDetailBanner, ImageView imgGameIcon,
      ImageView ivVipCornerMark, RelativeLayout layoutGameInfo, NestedScrollView nestedScrollView,
      RelativeLayout rlUnlockPremium, RecyclerView rvSimilarGames, TextView tvControls,
      TextView tvDeveloper, TextView tvExpandCollapse, TextView tvGameDescription,
      TextView tvGameName, TextView tvGameTitle, TextView tvLanguage, TextView tvReleaseDate,
      MagazineArtworkView uiBrowseDetailHero, TextView uiBrowseDetailKicker) {
    // _localFieldCount tells the base class how many observed local fields to keep listener slots
    // for; it is passed through untouched.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartGame = btnStartGame;
    this.communityPanel = communityPanel;
    this.detailActionShelf = detailActionShelf;
    this.detailHeadlineRating = detailHeadlineRating;
    this.detailHeadlineRow = detailHeadlineRow;
    this.detailPicturesAll = detailPicturesAll;
    this.detailPicturesSection = detailPicturesSection;
    this.detailRelatedHeading = detailRelatedHeading;
    this.detailRelatedSection = detailRelatedSection;
    this.detailReviewEntry = detailReviewEntry;
    this.detailReviewSummary = detailReviewSummary;
    this.detailSaveEntry = detailSaveEntry;
    this.detailStatus = detailStatus;
    this.detailTabs = detailTabs;
    this.gameDetailBanner = gameDetailBanner;
    this.imgGameIcon = imgGameIcon;
    this.ivVipCornerMark = ivVipCornerMark;
    this.layoutGameInfo = layoutGameInfo;
    this.nestedScrollView = nestedScrollView;
    this.rlUnlockPremium = rlUnlockPremium;
    this.rvSimilarGames = rvSimilarGames;
    this.tvControls = tvControls;
    this.tvDeveloper = tvDeveloper;
    this.tvExpandCollapse = tvExpandCollapse;
    this.tvGameDescription = tvGameDescription;
    this.tvGameName = tvGameName;
    this.tvGameTitle = tvGameTitle;
    this.tvLanguage = tvLanguage;
    this.tvReleaseDate = tvReleaseDate;
    this.uiBrowseDetailHero = uiBrowseDetailHero;
    this.uiBrowseDetailKicker = uiBrowseDetailKicker;
  }

  /**
   * The subclass controls whether assigning a model schedules any rebind; null is accepted and
   * replaces the stored model with null.
   */
  public abstract void setViewModel(@Nullable GameDetailViewModel viewModel);

  @Nullable
  public GameDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Typical call from a fragment's onCreateView: with the container as root and attachToRoot
   * false, the inflater applies the container's layout params without adding the view to it.
   */
  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end in ViewDataBinding.inflateInternal with
   * R.layout.fragment_game_detail, which creates the views and returns the binding for them.
   * component may be null.
   */
  @Deprecated
  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGameDetailBinding>inflateInternal(inflater, R.layout.fragment_game_detail, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGameDetailBinding>inflateInternal(inflater, R.layout.fragment_game_detail, null, false, component);
  }

  /**
   * For a view tree that already exists when only the binding object is needed; uses the default
   * component.
   */
  public static FragmentGameDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding picked by the layout id, so the cast narrows it to
    // this type.
    return (FragmentGameDetailBinding)bind(component, view, R.layout.fragment_game_detail);
  }
}
