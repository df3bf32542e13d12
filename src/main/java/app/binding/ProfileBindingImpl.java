package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.jz.common.ui.BrowseStatusView;

import app.res2.ViewIds;

public final class ProfileBindingImpl extends ProfileBinding {

    /**
     * 25 entries valued 1 through 25 in insertion order. That matches the 25 view fields in count,
     * though the count alone does not pair each id with a field. A repeated id would overwrite its
     * earlier value.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.iv_settings, 1);
        sViewsWithIds.put(ViewIds.profile_avatar_action, 2);
        sViewsWithIds.put(ViewIds.iv_avatar, 3);
        sViewsWithIds.put(ViewIds.iv_edit_profile, 4);
        sViewsWithIds.put(ViewIds.ll_username, 5);
        sViewsWithIds.put(ViewIds.tv_username, 6);
        sViewsWithIds.put(ViewIds.iv_vip_status_icon, 7);
        sViewsWithIds.put(ViewIds.profile_id_row, 8);
        sViewsWithIds.put(ViewIds.tv_user_id, 9);
        sViewsWithIds.put(ViewIds.iv_copy_user_id, 10);
        sViewsWithIds.put(ViewIds.tv_click_login, 11);
        sViewsWithIds.put(ViewIds.card_vip_info, 12);
        sViewsWithIds.put(ViewIds.tv_vip_status, 13);
        sViewsWithIds.put(ViewIds.tv_member_description, 14);
        sViewsWithIds.put(ViewIds.btn_upgrade_vip, 15);
        sViewsWithIds.put(ViewIds.card_time_balance, 16);
        sViewsWithIds.put(ViewIds.btn_refresh_time, 17);
        sViewsWithIds.put(ViewIds.tv_today_balance, 18);
        sViewsWithIds.put(ViewIds.tv_forever_balance, 19);
        sViewsWithIds.put(ViewIds.time_status, 20);
        sViewsWithIds.put(ViewIds.card_recent_games, 21);
        sViewsWithIds.put(ViewIds.card_favorites, 22);
        sViewsWithIds.put(ViewIds.mine_status, 23);
        sViewsWithIds.put(ViewIds.rv_mine_entries, 24);
        sViewsWithIds.put(ViewIds.tv_functions_status, 25);
    }

    /**
     * Zero means clean. P(), T() and invalidateAll() each take this object's lock before touching
     * it.
     */
    public long mDirtyFlags;

    public ProfileBindingImpl(androidx.databinding.c_2 bindingComponent, View root, TextView userNameText, TextView userIdText, LinearLayout usernameRow, LinearLayout profileIdRow, MaterialCardView vipInfoCard, MaterialCardView timeBalanceCard, ImageView settingsIcon, ImageView avatarView, ImageView editProfileIcon, ImageView copyUserIdIcon, ImageView vipStatusIcon, LinearLayout profileAvatarAction, BrowseStatusView functionsStatus, FrameLayout frameContainer, LinearLayout timeCardContainer, RecyclerView mineEntriesList, BrowseStatusView timeStatus, TextView vipStatusText, TextView memberDescriptionText, TextView upgradeVipText, TextView todayBalanceText, TextView foreverBalanceText, TextView clickLoginText, TextView userIdValueText, TextView refreshTimeText) {
        // Forwards all 25 views in the superclass parameter order. With this many same-typed
        // views, a swap here would not be caught by the compiler.
        super(bindingComponent, root, userNameText, userIdText, usernameRow, profileIdRow, vipInfoCard, timeBalanceCard, settingsIcon, avatarView, editProfileIcon, copyUserIdIcon, vipStatusIcon, profileAvatarAction, functionsStatus, frameContainer, timeCardContainer, mineEntriesList, timeStatus, vipStatusText, memberDescriptionText, upgradeVipText, todayBalanceText, foreverBalanceText, clickLoginText, userIdValueText, refreshTimeText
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
     * Sets 1; any nonzero value makes T() true. X() is called only after the lock is released, so
     * it does not run while holding this object's monitor.
     */
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        X();
    }

}
