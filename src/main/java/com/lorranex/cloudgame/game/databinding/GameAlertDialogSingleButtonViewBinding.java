/*
 * Gives typed access to the game_alert_dialog_single_button_view layout: a root LinearLayout and a
 * TextView, tvGdSingleButton, resolved by id. inflate creates the layout, optionally adds it to a
 * parent, and passes the root to bind, which builds the binding only when the TextView is found
 * and otherwise throws NullPointerException naming tv_gd_single_button.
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

public final class GameAlertDialogSingleButtonViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvGdSingleButton;

    private GameAlertDialogSingleButtonViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGdSingleButton) {
        this.rootView = rootView;
        this.tvGdSingleButton = tvGdSingleButton;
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
    public static GameAlertDialogSingleButtonViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameAlertDialogSingleButtonViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the next step, so the inflater returns the layout root itself; a
        // true attachToParent with a null parent throws there.
        View root = inflater.inflate(AppResourceIds.layout.game_alert_dialog_single_button_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameAlertDialogSingleButtonViewBinding bind(@NonNull View rootView) {
        int id = AppResourceIds.id.tv_gd_single_button;
        TextView tvGdSingleButton = (TextView) m0_2.n(id, rootView);
        if (tvGdSingleButton != null) {
            // The root cast comes after the lookup, so a root of another type fails here with
            // ClassCastException rather than at the null check.
            return new GameAlertDialogSingleButtonViewBinding((LinearLayout) rootView, tvGdSingleButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
