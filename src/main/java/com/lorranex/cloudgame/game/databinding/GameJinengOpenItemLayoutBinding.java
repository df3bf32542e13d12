/*
 * Binds the views of game_jineng_open_item_layout to typed final fields, giving callers direct
 * access to a switch, a lock icon, a linear layout, two relative layouts and five text views. Both
 * inflate overloads end in bind, which can also be called on a view inflated elsewhere. bind looks
 * up the ten required IDs in a fixed order and throws on the first one that is absent, so any
 * instance it returns has every field set and a FrameLayout root. Its lookups match those of the
 * input item binding, minus that binding's two value views.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameJinengOpenItemLayoutBinding {
    /**
     * Root of the inflated tree, filled by casting the view handed to bind and exposed through
     * both root getters.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Switch gameJinengSwitchStatus;

    @NonNull
    public final ImageView ivGameJinengLockStatus;

    @NonNull
    public final LinearLayout llGameJinengInfo;

    @NonNull
    public final RelativeLayout rlGameJineng;

    @NonNull
    public final RelativeLayout rlGameJinengRecharge;

    @NonNull
    public final TextView tvGameJinengLockStatus;

    @NonNull
    public final TextView tvGameJinengName;

    @NonNull
    public final TextView tvGameJinengRecharge;

    @NonNull
    public final TextView tvGameJinengTime1;

    @NonNull
    public final TextView tvGameJinengTime2;

    /**
     * Private, so instances come only from bind after every argument has passed its null check.
     */
    private GameJinengOpenItemLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull Switch gameJinengSwitchStatus, @NonNull ImageView ivGameJinengLockStatus,
            @NonNull LinearLayout llGameJinengInfo, @NonNull RelativeLayout rlGameJineng,
            @NonNull RelativeLayout rlGameJinengRecharge, @NonNull TextView tvGameJinengLockStatus,
            @NonNull TextView tvGameJinengName, @NonNull TextView tvGameJinengRecharge,
            @NonNull TextView tvGameJinengTime1, @NonNull TextView tvGameJinengTime2) {
        this.rootView = rootView;
        this.gameJinengSwitchStatus = gameJinengSwitchStatus;
        this.ivGameJinengLockStatus = ivGameJinengLockStatus;
        this.llGameJinengInfo = llGameJinengInfo;
        this.rlGameJineng = rlGameJineng;
        this.rlGameJinengRecharge = rlGameJinengRecharge;
        this.tvGameJinengLockStatus = tvGameJinengLockStatus;
        this.tvGameJinengName = tvGameJinengName;
        this.tvGameJinengRecharge = tvGameJinengRecharge;
        this.tvGameJinengTime1 = tvGameJinengTime1;
        this.tvGameJinengTime2 = tvGameJinengTime2;
    }

    @NonNull
    public View getRoot() {
        // Same object as getRootLayout, typed as View.
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static GameJinengOpenItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the root is neither attached nor given parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameJinengOpenItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to derive layout parameters; false keeps the inflater from
        // attaching, because the lines below attach explicitly.
        View root = inflater.inflate(AppResourceIds.layout.game_jineng_open_item_layout, parent, false);
        // A true flag needs a non-null parent, since addView is called on it unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameJinengOpenItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, and a null result breaks straight to the code after this
        // block, so the exception names the first missing view in this order. For example, if only
        // tv_game_jineng_name is absent, the first six checks pass and the break happens with id
        // holding that ID.
        missingId: {
            id = AppResourceIds.id.game_jineng_switch_status;
            Switch gameJinengSwitchStatus = (Switch) m0_2.n(id, rootView);
            if (gameJinengSwitchStatus == null) {
                break missingId;
            }

            id = AppResourceIds.id.iv_game_jineng_lock_status;
            ImageView ivGameJinengLockStatus = (ImageView) m0_2.n(id, rootView);
            if (ivGameJinengLockStatus == null) {
                break missingId;
            }

            id = AppResourceIds.id.ll_game_jineng_info;
            LinearLayout llGameJinengInfo = (LinearLayout) m0_2.n(id, rootView);
            if (llGameJinengInfo == null) {
                break missingId;
            }

            id = AppResourceIds.id.rl_game_jineng;
            RelativeLayout rlGameJineng = (RelativeLayout) m0_2.n(id, rootView);
            if (rlGameJineng == null) {
                break missingId;
            }

            id = AppResourceIds.id.rl_game_jineng_recharge;
            RelativeLayout rlGameJinengRecharge = (RelativeLayout) m0_2.n(id, rootView);
            if (rlGameJinengRecharge == null) {
                break missingId;
            }

            id = AppResourceIds.id.tv_game_jineng_lock_status;
            TextView tvGameJinengLockStatus = (TextView) m0_2.n(id, rootView);
            if (tvGameJinengLockStatus == null) {
                break missingId;
            }

            id = AppResourceIds.id.tv_game_jineng_name;
            TextView tvGameJinengName = (TextView) m0_2.n(id, rootView);
            if (tvGameJinengName == null) {
                break missingId;
            }

            id = AppResourceIds.id.tv_game_jineng_recharge;
            TextView tvGameJinengRecharge = (TextView) m0_2.n(id, rootView);
            if (tvGameJinengRecharge == null) {
                break missingId;
            }

            id = AppResourceIds.id.tv_game_jineng_time_1;
            TextView tvGameJinengTime1 = (TextView) m0_2.n(id, rootView);
            if (tvGameJinengTime1 == null) {
                break missingId;
            }

            id = AppResourceIds.id.tv_game_jineng_time_2;
            TextView tvGameJinengTime2 = (TextView) m0_2.n(id, rootView);
            if (tvGameJinengTime2 == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new GameJinengOpenItemLayoutBinding((FrameLayout) rootView, gameJinengSwitchStatus,
                    ivGameJinengLockStatus, llGameJinengInfo, rlGameJineng, rlGameJinengRecharge,
                    tvGameJinengLockStatus, tvGameJinengName, tvGameJinengRecharge, tvGameJinengTime1,
                    tvGameJinengTime2);
        }
        // Converts the failing ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so a binding is either complete or never created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
