/*
 * Declares the home screen views as final fields filled once by the constructor, from the banner
 * pager and its indicator row to the search icon, status view and refresh layout. No observable
 * data is tracked and no inflate helper is declared, so a subclass supplies the views.
 */
package app.binding;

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

public abstract class HomeBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Zero observable fields. The constructor passes the same count to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Fields are assigned only in the constructor and never reassigned, and nothing here checks
     * them for null. Apart from the three LinearLayout fields, every field has its own type, so a
     * swapped argument among those fails to compile.
     */
    public final LinearLayout indicatorContainer;
    public final ViewPager2 bannerPager;
    public final MaterialCardView memberBannerCard;
    public final LinearLayout gameSectionsContainer;
    public final MagazineArtworkFrame bannerFrame;
    public final com.jz.main.ui.view.HomeContinueGamesView continueGames;
    public final TextView continueMoreText;
    public final LinearLayout continueSection;
    public final NestedScrollView homeScroll;
    public final AppCompatImageView homeSearch;
    public final BrowseStatusView homeStatus;
    public final RelativeLayout memberBannerLayout;
    public final SmartRefreshLayout refreshLayout;

    /**
     * Parameters follow the field order one to one. A new view must be added here and in the super
     * call of any subclass.
     */
    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout indicatorContainer, ViewPager2 bannerPager, MaterialCardView memberBannerCard, LinearLayout gameSectionsContainer, MagazineArtworkFrame bannerFrame, com.jz.main.ui.view.HomeContinueGamesView continueGames, TextView continueMoreText, LinearLayout continueSection, NestedScrollView homeScroll, AppCompatImageView homeSearch, BrowseStatusView homeStatus, RelativeLayout memberBannerLayout, SmartRefreshLayout refreshLayout) {
        // The 0 is the local field count and must match LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        // Assignment follows parameter order. indicatorContainer, gameSectionsContainer and
        // continueSection are all LinearLayout, so reordering them compiles but binds the wrong views.
        this.indicatorContainer = indicatorContainer;
        this.bannerPager = bannerPager;
        this.memberBannerCard = memberBannerCard;
        this.gameSectionsContainer = gameSectionsContainer;
        this.bannerFrame = bannerFrame;
        this.continueGames = continueGames;
        this.continueMoreText = continueMoreText;
        this.continueSection = continueSection;
        this.homeScroll = homeScroll;
        this.homeSearch = homeSearch;
        this.homeStatus = homeStatus;
        this.memberBannerLayout = memberBannerLayout;
        this.refreshLayout = refreshLayout;
    }

}
