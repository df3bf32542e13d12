/*
 * Wraps the pagination indicator layout and exposes a LinearLayout container and two TextViews
 * besides the root. The inflate overloads build the view tree and call bind. bind looks up the
 * three children by ID in order and builds the binding only when all of them are present.
 * Otherwise it throws, giving the resource name of the first absent one.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

/**
 * Instances come only from bind, and every reference is final.
 */
public final class GamePaginationIndicatorBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as LinearLayout. bind throws a ClassCastException if the layout puts another type
     * under ll_number.
     */
    @NonNull
    public final LinearLayout llNumber;

    @NonNull
    public final TextView tvLastNum;

    @NonNull
    public final TextView tvNextNum;

    private GamePaginationIndicatorBinding(@NonNull LinearLayout rootView,
                                           @NonNull LinearLayout llNumber,
                                           @NonNull TextView tvLastNum,
                                           @NonNull TextView tvNextNum) {
        this.rootView = rootView;
        this.llNumber = llNumber;
        this.tvLastNum = tvLastNum;
        this.tvNextNum = tvNextNum;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GamePaginationIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GamePaginationIndicatorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent set to true needs a non-null parent, because addView is called on it.
        View root = inflater.inflate(AppResourceIds.layout.game_pagination_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GamePaginationIndicatorBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = com.lorranex.cloudgame.AppResourceIds.id.ll_number;
            LinearLayout llNumber = (LinearLayout) m0_2.n(id, rootView);
            if (llNumber == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.tv_last_num;
            TextView tvLastNum = (TextView) m0_2.n(id, rootView);
            if (tvLastNum == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.tv_next_num;
            TextView tvNextNum = (TextView) m0_2.n(id, rootView);
            if (tvNextNum == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, after the three children have resolved.
            return new GamePaginationIndicatorBinding((LinearLayout) rootView, llNumber, tvLastNum,
                    tvNextNum);
        }
        // The failed ID is turned into its package:type/name string for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
