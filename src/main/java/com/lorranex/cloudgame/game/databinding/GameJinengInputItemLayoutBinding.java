/*
 * Binds the views of the game_jineng_input_item_layout resource to typed public fields, so callers
 * reach a switch, a seek bar, a lock icon and several text and layout views without repeated
 * lookups. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated view straight to bind. bind resolves every required ID
 * against the root in a fixed order and throws as soon as one is absent. An instance therefore
 * exists only when all twelve child views were found and the root is a FrameLayout, and its fields
 * are final and never reassigned.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

/**
 * Holds one set of view references for a single inflated item; no state is shared between
 * instances.
 */
public final class GameJinengInputItemLayoutBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot and getRootLayout; bind
     * fills it by casting the view it receives to FrameLayout.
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

    /**
     * Held as a TextView; the seek bar that shares this prefix is the separate
     * sbGameJinengValueProgress field.
     */
    @NonNull
    public final TextView sbGameJinengValue;

    @NonNull
    public final SeekBar sbGameJinengValueProgress;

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
     * Private, so every instance comes from bind, which has already checked each argument for null
     * before calling it.
     */
    private GameJinengInputItemLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull Switch gameJinengSwitchStatus, @NonNull ImageView ivGameJinengLockStatus,
            @NonNull LinearLayout llGameJinengInfo, @NonNull RelativeLayout rlGameJineng,
            @NonNull RelativeLayout rlGameJinengRecharge, @NonNull TextView sbGameJinengValue,
            @NonNull SeekBar sbGameJinengValueProgress, @NonNull TextView tvGameJinengLockStatus,
            @NonNull TextView tvGameJinengName, @NonNull TextView tvGameJinengRecharge,
            @NonNull TextView tvGameJinengTime1, @NonNull TextView tvGameJinengTime2) {
        this.rootView = rootView;
        this.gameJinengSwitchStatus = gameJinengSwitchStatus;
        this.ivGameJinengLockStatus = ivGameJinengLockStatus;
        this.llGameJinengInfo = llGameJinengInfo;
        this.rlGameJineng = rlGameJineng;
        this.rlGameJinengRecharge = rlGameJinengRecharge;
        this.sbGameJinengValue = sbGameJinengValue;
        this.sbGameJinengValueProgress = sbGameJinengValueProgress;
        this.tvGameJinengLockStatus = tvGameJinengLockStatus;
        this.tvGameJinengName = tvGameJinengName;
        this.tvGameJinengRecharge = tvGameJinengRecharge;
        this.tvGameJinengTime1 = tvGameJinengTime1;
        this.tvGameJinengTime2 = tvGameJinengTime2;
    }

    @NonNull
    public View getRoot() {
        // Delegates to getRootLayout, so both return the same object; this one only widens the
        // type to View.
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static GameJinengInputItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout
        // parameters from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameJinengInputItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the root gets layout parameters suited to it;
        // attaching is done separately below, and passing false here keeps the root from being
        // added twice.
        View root = inflater.inflate(AppResourceIds.layout.game_jineng_input_item_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a view is missing the exception is thrown with the
        // root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static GameJinengInputItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before its result is checked, and a null result breaks
        // out of this labeled block, skipping the return and landing on the error path below.
        // Because the checks run in order, the ID reported is that of the first missing view: if
        // the switch is found but the lock icon is not, id holds iv_game_jineng_lock_status at the
        // break.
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

            id = AppResourceIds.id.sb_game_jineng_value;
            TextView sbGameJinengValue = (TextView) m0_2.n(id, rootView);
            if (sbGameJinengValue == null) {
                break missingId;
            }

            id = AppResourceIds.id.sb_game_jineng_value_progress;
            SeekBar sbGameJinengValueProgress = (SeekBar) m0_2.n(id, rootView);
            if (sbGameJinengValueProgress == null) {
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

            // Reached only when all twelve lookups returned non-null; the cast assumes the
            // layout's root is a FrameLayout and throws ClassCastException otherwise.
            return new GameJinengInputItemLayoutBinding((FrameLayout) rootView, gameJinengSwitchStatus,
                    ivGameJinengLockStatus, llGameJinengInfo, rlGameJineng, rlGameJinengRecharge,
                    sbGameJinengValue, sbGameJinengValueProgress, tvGameJinengLockStatus, tvGameJinengName,
                    tvGameJinengRecharge, tvGameJinengTime1, tvGameJinengTime2);
        }
        // id still holds the ID whose lookup came back null, and getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
