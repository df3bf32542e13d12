/*
 * Data binding base for fragment_home. The constructor passes the root and all thirteen views to
 * HomeBinding, then keeps nine of them in final fields of its own. inflate creates the binding
 * through DataBindingUtil from the layout id.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.jz.common.ui.BrowseStatusView;
import com.jz.main.R;
import com.jz.main.ui.view.HomeContinueGamesView;
import com.jz.main.ui.view.MagazineArtworkFrame;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.HomeBinding;

/**
 * Base for fragment_home under the names of the layout's ids. The mapper builds fragment_home as
 * app.binding.HomeBindingImpl, which extends this class, so HomeBinding's names reach the same views.
 */
public abstract class FragmentHomeBinding extends HomeBinding {
  /**
   * NonNull only annotates the fields. The constructor assigns whatever it receives without
   * checking.
   */
  @NonNull
  public final LinearLayout bannerIndicatorContainer;

  @NonNull
  public final MaterialCardView cardMemberBanner;

  @NonNull
  public final LinearLayout dynamicGameSectionsContainer;

  @NonNull
  public final MagazineArtworkFrame homeBannerFrame;

  @NonNull
  public final HomeContinueGamesView homeContinueGames;

  @NonNull
  public final TextView homeContinueMore;

  @NonNull
  public final LinearLayout homeContinueSection;

  @NonNull
  public final RelativeLayout layoutMemberBanner;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /** Takes HomeBinding's arguments; the comments name the view each one holds. */
  public FragmentHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      LinearLayout bannerIndicatorContainer, ViewPager2 bannerPager, MaterialCardView cardMemberBanner,
      LinearLayout dynamicGameSectionsContainer, MagazineArtworkFrame homeBannerFrame,
      HomeContinueGamesView homeContinueGames, TextView homeContinueMore,
      LinearLayout homeContinueSection, NestedScrollView homeScroll, AppCompatImageView homeSearch,
      BrowseStatusView homeStatus, RelativeLayout layoutMemberBanner,
      SmartRefreshLayout smartRefreshLayout) {
    // Java requires super to run first, so HomeBinding receives the same view objects before these
    // fields are set. Both names then point to one view each.
    super(bindingComponent, root, bannerIndicatorContainer, bannerPager, cardMemberBanner,
        dynamicGameSectionsContainer, homeBannerFrame, homeContinueGames, homeContinueMore,
        homeContinueSection, homeScroll, homeSearch, homeStatus, layoutMemberBanner, smartRefreshLayout);
    // Nine of the thirteen views get a field here. bannerPager, homeScroll, homeSearch and
    // homeStatus are only passed to HomeBinding.
    this.bannerIndicatorContainer = bannerIndicatorContainer;
    this.cardMemberBanner = cardMemberBanner;
    this.dynamicGameSectionsContainer = dynamicGameSectionsContainer;
    this.homeBannerFrame = homeBannerFrame;
    this.homeContinueGames = homeContinueGames;
    this.homeContinueMore = homeContinueMore;
    this.homeContinueSection = homeContinueSection;
    this.layoutMemberBanner = layoutMemberBanner;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil looks up the binding the mapper registers for this layout id and returns it
    // as this type. With attachToParent true, the root is added to parent. parent may be null, in
    // which case no layout params come from a parent.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home, parent, attachToParent);
  }
}
