/*
 * Gives typed access to the game_alert_dialog_title_message_view layout: a root LinearLayout,
 * exposed both as rootView and as llGdHeaderParent, plus title and message TextViews resolved by
 * id. inflate creates the layout, optionally attaches it to a parent, and passes the root to bind.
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

public final class GameAlertDialogTitleMessageViewBinding {
    @NonNull
    public final LinearLayout llGdHeaderParent;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvGdMessage;
    @NonNull
    public final TextView tvGdTitle;

    private GameAlertDialogTitleMessageViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGdHeaderParent, @NonNull TextView tvGdMessage, @NonNull TextView tvGdTitle) {
        this.rootView = rootView;
        this.llGdHeaderParent = llGdHeaderParent;
        this.tvGdMessage = tvGdMessage;
        this.tvGdTitle = tvGdTitle;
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
    public static GameAlertDialogTitleMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameAlertDialogTitleMessageViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so bind always receives the layout root;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(AppResourceIds.layout.game_alert_dialog_title_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameAlertDialogTitleMessageViewBinding bind(@NonNull View rootView) {
        // The root is cast before either lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when a text view is also missing.
        LinearLayout ll_gd_header_parent = (LinearLayout) rootView;
        // The message view is checked before the title; if both are absent, id still holds
        // tv_gd_message when the chain stops, so the exception names that one.
        int id = AppResourceIds.id.tv_gd_message;
        TextView tvGdMessage = (TextView) m0_2.n(id, rootView);
        if (tvGdMessage != null) {
            id = AppResourceIds.id.tv_gd_title;
            TextView tvGdTitle = (TextView) m0_2.n(id, rootView);
            if (tvGdTitle != null) {
                return new GameAlertDialogTitleMessageViewBinding((LinearLayout) rootView, ll_gd_header_parent, tvGdMessage, tvGdTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
