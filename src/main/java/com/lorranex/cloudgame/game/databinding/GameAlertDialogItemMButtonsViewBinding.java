/*
 * Wraps the game_alert_dialog_item_m_buttons_view layout, whose root is a single TextView serving
 * as both rootView and tvGdItemMultiButton; inflate builds it, optionally attaches it, and hands
 * it to bind.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameAlertDialogItemMButtonsViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView tvGdItemMultiButton;

    private GameAlertDialogItemMButtonsViewBinding(@NonNull TextView rootView, @NonNull TextView tvGdItemMultiButton) {
        this.rootView = rootView;
        this.tvGdItemMultiButton = tvGdItemMultiButton;
    }

    @NonNull
    public TextView getRootView() {
        return this.rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static GameAlertDialogItemMButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameAlertDialogItemMButtonsViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResourceIds.layout.game_alert_dialog_item_m_buttons_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameAlertDialogItemMButtonsViewBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null root is checked here and reported as
        // NullPointerException with the message "rootView"; no child lookup is needed because the
        // root is the only view.
        if (rootView != null) {
            // A root that is not a TextView fails here with ClassCastException.
            TextView tvGdItemMultiButton = (TextView) rootView;
            return new GameAlertDialogItemMButtonsViewBinding(tvGdItemMultiButton, tvGdItemMultiButton);
        }
        throw new NullPointerException("rootView");
    }
}
