/*
 * Declares the views of the game detail screen as final fields that a subclass fills once through
 * this constructor and then exposes to callers. It tracks no observable data, since the local
 * field count is zero. There is no inflate helper here, so instances come from a subclass
 * constructor, such as the one that maps views from an already inflated root.
 */
package app.binding;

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

public abstract class GameDetailBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Number of observable fields the binding listens to. It is zero, and the constructor passes
     * the same 0 to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Each field is final and assigned only in the constructor, so the reference never changes for
     * the binding's life. Whether a given view is present depends on what the subclass passes, and
     * nothing here checks for null.
     */
    public final AppCompatButton startGameButton;
    public final com.jz.main.ui.view.GameCommunityPanelView communityPanel;
    public final LinearLayout actionShelf;
    /**
     * statusView and emptyStatus share the type BrowseStatusView, as do the other same-typed
     * groups below, so the compiler cannot catch two of them being swapped in the constructor
     * call.
     */
    public final BrowseStatusView statusView;
    public final com.jz.main.ui.view.GameDetailRatingView headlineRating;
    public final LinearLayout headlineRow;
    public final TextView tagsText;
    public final LinearLayout gameInfoLayout;
    public final LinearLayout picturesSection;
    public final LinearLayout reviewEntry;
    public final com.jz.main.ui.view.GameReviewSummaryView reviewSummary;
    public final com.jz.main.ui.view.GameDetailSaveEntryView saveEntry;
    public final BrowseStatusView emptyStatus;
    public final com.jz.main.ui.view.GameDetailTabsView tabs;
    public final com.jz.main.ui.view.FlowLayout flowTags;
    public final com.jz.main.ui.view.GameDetailBannerView banner;
    /**
     * vipCornerMark and gameIcon are both ImageView, and the subclass alone decides which layout
     * view lands in each.
     */
    public final ImageView vipCornerMark;
    public final ImageView gameIcon;
    public final NestedScrollView scrollView;
    public final RelativeLayout unlockPremiumLayout;
    public final RecyclerView similarGamesList;
    /**
     * The TextView fields from here on, together with tagsText above, differ only by their
     * position in the constructor's parameter list.
     */
    public final TextView gameNameText;
    public final TextView gameTitleText;
    public final TextView developerText;
    public final TextView languageText;
    public final TextView releaseDateText;
    public final TextView controlsText;
    public final TextView descriptionText;
    public final TextView expandCollapseText;
    public final MagazineArtworkView artwork;
    public final TextView unlockPremiumText;

    /**
     * Parameters map to fields strictly by position, in the same order as the field declarations.
     * Adding a view means adding it here, in the super call of every subclass and in each place
     * that builds one.
     */
    public GameDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatButton startGameButton, com.jz.main.ui.view.GameCommunityPanelView communityPanel, LinearLayout actionShelf, BrowseStatusView statusView, com.jz.main.ui.view.GameDetailRatingView headlineRating, LinearLayout headlineRow, TextView tagsText, LinearLayout gameInfoLayout, LinearLayout picturesSection, LinearLayout reviewEntry, com.jz.main.ui.view.GameReviewSummaryView reviewSummary, com.jz.main.ui.view.GameDetailSaveEntryView saveEntry, BrowseStatusView emptyStatus, com.jz.main.ui.view.GameDetailTabsView tabs, com.jz.main.ui.view.FlowLayout flowTags, com.jz.main.ui.view.GameDetailBannerView banner, ImageView vipCornerMark, ImageView gameIcon, NestedScrollView scrollView, RelativeLayout unlockPremiumLayout, RecyclerView similarGamesList, TextView gameNameText, TextView gameTitleText, TextView developerText, TextView languageText, TextView releaseDateText, TextView controlsText, TextView descriptionText, TextView expandCollapseText, MagazineArtworkView artwork, TextView unlockPremiumText) {
        // The trailing 0 is the local field count and matches LOCAL_FIELD_COUNT, so the base class
        // keeps an empty table of field listeners.
        super(bindingComponent, root, 0);
        this.startGameButton = startGameButton;
        this.communityPanel = communityPanel;
        this.actionShelf = actionShelf;
        this.statusView = statusView;
        this.headlineRating = headlineRating;
        this.headlineRow = headlineRow;
        this.tagsText = tagsText;
        this.gameInfoLayout = gameInfoLayout;
        this.picturesSection = picturesSection;
        this.reviewEntry = reviewEntry;
        this.reviewSummary = reviewSummary;
        this.saveEntry = saveEntry;
        this.emptyStatus = emptyStatus;
        this.tabs = tabs;
        this.flowTags = flowTags;
        this.banner = banner;
        this.vipCornerMark = vipCornerMark;
        this.gameIcon = gameIcon;
        this.scrollView = scrollView;
        this.unlockPremiumLayout = unlockPremiumLayout;
        this.similarGamesList = similarGamesList;
        this.gameNameText = gameNameText;
        this.gameTitleText = gameTitleText;
        this.developerText = developerText;
        this.languageText = languageText;
        this.releaseDateText = releaseDateText;
        this.controlsText = controlsText;
        this.descriptionText = descriptionText;
        this.expandCollapseText = expandCollapseText;
        this.artwork = artwork;
        this.unlockPremiumText = unlockPremiumText;
    }

}
