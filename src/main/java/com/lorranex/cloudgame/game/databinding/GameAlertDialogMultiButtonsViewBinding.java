/*
 * Gives typed access to the game_alert_dialog_multi_buttons_view layout: its root LinearLayout and
 * a LinearLayout, llGdMButtonsParent, resolved by id. inflate creates the layout, optionally adds
 * it to a parent, and passes the root to bind, which builds the binding or throws
 * NullPointerException naming ll_gd_m_buttons_parent.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameAlertDialogMultiButtonsViewBinding {
    @NonNull
    public final LinearLayout llGdMButtonsParent;
    @NonNull
    private final LinearLayout rootView;

    private GameAlertDialogMultiButtonsViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGdMButtonsParent) {
        this.rootView = rootView;
        this.llGdMButtonsParent = llGdMButtonsParent;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static GameAlertDialogMultiButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameAlertDialogMultiButtonsViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent being true requires a non-null parent; passing false to the inflater
        // keeps the returned view the layout root.
        View root = inflater.inflate(AppResourceIds.layout.game_alert_dialog_multi_buttons_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameAlertDialogMultiButtonsViewBinding bind(@NonNull View rootView) {
        int id = AppResourceIds.id.ll_gd_m_buttons_parent;
        LinearLayout llGdMButtonsParent = (LinearLayout) m0_2.n(id, rootView);
        if (llGdMButtonsParent != null) {
            // The root is cast only after the lookup succeeds, so a root that is not a
            // LinearLayout fails here with ClassCastException.
            return new GameAlertDialogMultiButtonsViewBinding((LinearLayout) rootView, llGdMButtonsParent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
