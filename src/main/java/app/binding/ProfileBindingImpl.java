/*
 * Creates the profile binding from an inflated root whose container at slot 0 is a
 * NestedScrollView. mapBindings fills 26 slots from the id table, and the private constructor
 * casts slots 1 to 25 positionally into the parent's fields. The root tag is then set, and
 * invalidateAll() marks the binding dirty. There are no variables or observed fields, so the dirty
 * word, guarded by this object's lock, is the only state, and executeBindings() just clears it.
 */
package app.binding;

import androidx.core.widget.NestedScrollView;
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
     * Id-to-slot table covering slots 1 to 25, each used once, with slot 0 left for the root.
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
     * Zero means clean. executeBindings(), hasPendingBindings() and invalidateAll() each take this object's lock before touching
     * it.
     */
    public long mDirtyFlags;

    /**
     * Forwards all 25 views unchanged to the parent, which assigns them to its fields.
     */
    public ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView userNameText, TextView userIdText, LinearLayout usernameRow, LinearLayout profileIdRow, MaterialCardView vipInfoCard, MaterialCardView timeBalanceCard, ImageView settingsIcon, ImageView avatarView, ImageView editProfileIcon, ImageView copyUserIdIcon, ImageView vipStatusIcon, LinearLayout profileAvatarAction, BrowseStatusView functionsStatus, FrameLayout frameContainer, LinearLayout timeCardContainer, RecyclerView mineEntriesList, BrowseStatusView timeStatus, TextView vipStatusText, TextView memberDescriptionText, TextView upgradeVipText, TextView todayBalanceText, TextView foreverBalanceText, TextView clickLoginText, TextView userIdValueText, TextView refreshTimeText) {
        super(bindingComponent, root, userNameText, userIdText, usernameRow, profileIdRow, vipInfoCard, timeBalanceCard, settingsIcon, avatarView, editProfileIcon, copyUserIdIcon, vipStatusIcon, profileAvatarAction, functionsStatus, frameContainer, timeCardContainer, mineEntriesList, timeStatus, vipStatusText, memberDescriptionText, upgradeVipText, todayBalanceText, foreverBalanceText, clickLoginText, userIdValueText, refreshTimeText
                );
    }

    /**
     * Only resets the dirty word, because the layout has no expressions to evaluate.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Any nonzero value counts as pending, including the -1 written during construction.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Sets 1; any nonzero value makes hasPendingBindings() true. requestRebind() is called only after the lock is released, so
     * it does not run while holding this object's monitor.
     */
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns false because, with a local field count of zero, no observable field is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts no variable id, and each call returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public ProfileBindingImpl(View root) {
        // The size 26 is the highest slot, 25 for the functions status view, plus one.
        this(root, mapBindings(null, root, 26, null, sViewsWithIds));
    }

    /**
     * Each slot from 1 to 25 is passed exactly once, in the parent's parameter order rather than
     * in slot order. For example, the first argument is slot 17 and the tenth is slot 1. A view of
     * an unexpected type at any slot fails the cast here.
     */
    private ProfileBindingImpl(View root, Object[] views) {
        this(null, root, (TextView) views[17], (TextView) views[15], (LinearLayout) views[22], (LinearLayout) views[21], (MaterialCardView) views[16], (MaterialCardView) views[12], (ImageView) views[3], (ImageView) views[10], (ImageView) views[4], (ImageView) views[1], (ImageView) views[7], (LinearLayout) views[5], (BrowseStatusView) views[23], (FrameLayout) views[2], (LinearLayout) views[8], (RecyclerView) views[24], (BrowseStatusView) views[20], (TextView) views[11], (TextView) views[19], (TextView) views[25], (TextView) views[14], (TextView) views[18], (TextView) views[9], (TextView) views[6], (TextView) views[13]);
        // Sets all bits, which invalidateAll() replaces with 1 at the end of this constructor. The
        // tag on the root container is cleared in between.
        this.mDirtyFlags = -1L;
        ((NestedScrollView) views[0]).setTag(null);
        // Stores this binding on the root view so that looking up the binding from that view later
        // returns it.
        setRootTag(root);
        invalidateAll();
    }
}
