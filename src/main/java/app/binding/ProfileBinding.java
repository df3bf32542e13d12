/*
 * Declares the profile screen's views as final fields, from the name, id and avatar controls to
 * the VIP card, time balance card and entries list. It inflates the profile layout through
 * DataBindingUtil. The constructor is the only place the fields are set, in strict parameter
 * order, and no observable data is tracked.
 */
package app.binding;

import app.res2.LayoutIds;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.jz.common.ui.BrowseStatusView;

public abstract class ProfileBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Zero observable fields. The constructor passes the same count to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Fields are final, and nothing here checks them for null. Their values depend entirely on
     * what the subclass passes in.
     */
    public final TextView userNameText;
    public final TextView userIdText;
    public final LinearLayout usernameRow;
    public final LinearLayout profileIdRow;
    public final MaterialCardView vipInfoCard;
    public final MaterialCardView timeBalanceCard;
    /**
     * Five ImageView fields follow in a row, so two swapped arguments among them still compile.
     */
    public final ImageView settingsIcon;
    public final ImageView avatarView;
    public final ImageView editProfileIcon;
    public final ImageView copyUserIdIcon;
    public final ImageView vipStatusIcon;
    public final LinearLayout profileAvatarAction;
    public final BrowseStatusView functionsStatus;
    public final FrameLayout frameContainer;
    public final LinearLayout timeCardContainer;
    public final RecyclerView mineEntriesList;
    public final BrowseStatusView timeStatus;
    /**
     * The eight TextView fields from here on, plus userNameText and userIdText above, differ only
     * by position.
     */
    public final TextView vipStatusText;
    public final TextView memberDescriptionText;
    public final TextView upgradeVipText;
    public final TextView todayBalanceText;
    public final TextView foreverBalanceText;
    public final TextView clickLoginText;
    public final TextView userIdValueText;
    public final TextView refreshTimeText;

    /**
     * Parameter order equals field order. Adding a view means changing this list and the super
     * call in every subclass together.
     */
    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView userNameText, TextView userIdText, LinearLayout usernameRow, LinearLayout profileIdRow, MaterialCardView vipInfoCard, MaterialCardView timeBalanceCard, ImageView settingsIcon, ImageView avatarView, ImageView editProfileIcon, ImageView copyUserIdIcon, ImageView vipStatusIcon, LinearLayout profileAvatarAction, BrowseStatusView functionsStatus, FrameLayout frameContainer, LinearLayout timeCardContainer, RecyclerView mineEntriesList, BrowseStatusView timeStatus, TextView vipStatusText, TextView memberDescriptionText, TextView upgradeVipText, TextView todayBalanceText, TextView foreverBalanceText, TextView clickLoginText, TextView userIdValueText, TextView refreshTimeText) {
        // The 0 local field count must stay equal to LOCAL_FIELD_COUNT.
        super(bindingComponent, root, 0);
        this.userNameText = userNameText;
        this.userIdText = userIdText;
        this.usernameRow = usernameRow;
        this.profileIdRow = profileIdRow;
        this.vipInfoCard = vipInfoCard;
        this.timeBalanceCard = timeBalanceCard;
        this.settingsIcon = settingsIcon;
        this.avatarView = avatarView;
        this.editProfileIcon = editProfileIcon;
        this.copyUserIdIcon = copyUserIdIcon;
        this.vipStatusIcon = vipStatusIcon;
        this.profileAvatarAction = profileAvatarAction;
        this.functionsStatus = functionsStatus;
        this.frameContainer = frameContainer;
        this.timeCardContainer = timeCardContainer;
        this.mineEntriesList = mineEntriesList;
        this.timeStatus = timeStatus;
        this.vipStatusText = vipStatusText;
        this.memberDescriptionText = memberDescriptionText;
        this.upgradeVipText = upgradeVipText;
        this.todayBalanceText = todayBalanceText;
        this.foreverBalanceText = foreverBalanceText;
        this.clickLoginText = clickLoginText;
        this.userIdValueText = userIdValueText;
        this.refreshTimeText = refreshTimeText;
    }

    /**
     * Uses the profile layout id. With attachToParent false the root is returned unattached, and
     * parent, if given, only supplies layout parameters.
     */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, LayoutIds.fragment_mine, parent, attachToParent);
    }
}
