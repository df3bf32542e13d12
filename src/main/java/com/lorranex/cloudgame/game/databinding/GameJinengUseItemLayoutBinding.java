/*
 * Binds the views of game_jineng_use_item_layout to typed final fields: a lock icon, a linear
 * layout, two relative layouts and six text views, among them tvGameJinengUse. Unlike the input
 * and open item bindings it has no switch; otherwise the lookup order follows theirs, with
 * tv_game_jineng_use checked last. Both inflate overloads end in bind, which throws on the first
 * missing ID, so a returned instance always holds all ten views and a FrameLayout root.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameJinengUseItemLayoutBinding {
    /**
     * Root of the inflated tree, set from the view passed to bind after a cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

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
     * The one view this binding has that the input and open item bindings lack; it is looked up
     * last.
     */
    @NonNull
    public final TextView tvGameJinengUse;

    /**
     * Private, so callers must go through bind or inflate, which guarantee every argument is
     * non-null.
     */
    private GameJinengUseItemLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView ivGameJinengLockStatus, @NonNull LinearLayout llGameJinengInfo,
            @NonNull RelativeLayout rlGameJineng, @NonNull RelativeLayout rlGameJinengRecharge,
            @NonNull TextView tvGameJinengLockStatus, @NonNull TextView tvGameJinengName,
            @NonNull TextView tvGameJinengRecharge, @NonNull TextView tvGameJinengTime1,
            @NonNull TextView tvGameJinengTime2, @NonNull TextView tvGameJinengUse) {
        this.rootView = rootView;
        this.ivGameJinengLockStatus = ivGameJinengLockStatus;
        this.llGameJinengInfo = llGameJinengInfo;
        this.rlGameJineng = rlGameJineng;
        this.rlGameJinengRecharge = rlGameJinengRecharge;
        this.tvGameJinengLockStatus = tvGameJinengLockStatus;
        this.tvGameJinengName = tvGameJinengName;
        this.tvGameJinengRecharge = tvGameJinengRecharge;
        this.tvGameJinengTime1 = tvGameJinengTime1;
        this.tvGameJinengTime2 = tvGameJinengTime2;
        this.tvGameJinengUse = tvGameJinengUse;
    }

    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, widened to View.
        return getRootLayout();
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static GameJinengUseItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root carries no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameJinengUseItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; the parent is used only for layout parameters,
        // and attaching happens explicitly below.
        View root = inflater.inflate(AppResourceIds.layout.game_jineng_use_item_layout, parent, false);
        // Requires a non-null parent whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameJinengUseItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup records its ID in id first, so a null result breaking out of this block
        // leaves id naming the first missing view. With a layout lacking only tv_game_jineng_use,
        // nine checks pass and the exception names that ID.
        missingId: {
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

            id = AppResourceIds.id.tv_game_jineng_use;
            TextView tvGameJinengUse = (TextView) m0_2.n(id, rootView);
            if (tvGameJinengUse == null) {
                break missingId;
            }

            // Only reached when all ten views were found; a root that is not a FrameLayout makes
            // the cast throw ClassCastException.
            return new GameJinengUseItemLayoutBinding((FrameLayout) rootView, ivGameJinengLockStatus,
                    llGameJinengInfo, rlGameJineng, rlGameJinengRecharge, tvGameJinengLockStatus,
                    tvGameJinengName, tvGameJinengRecharge, tvGameJinengTime1, tvGameJinengTime2,
                    tvGameJinengUse);
        }
        // Builds the message from the resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing means no partially bound instance ever leaves this method.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
