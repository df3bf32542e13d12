/*
 * Gives typed access to the game_alert_dialog_layout layout: a root FrameLayout, exposed both as
 * rootView and as flGdViewParent, and an inner FrameLayout, flGdContentContainer, resolved by id.
 * inflate creates it, optionally attaches it to a parent, and passes the root to bind.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameAlertDialogLayoutBinding {
    @NonNull
    public final FrameLayout flGdContentContainer;
    @NonNull
    public final FrameLayout flGdViewParent;
    @NonNull
    private final FrameLayout rootView;

    private GameAlertDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flGdContentContainer, @NonNull FrameLayout flGdViewParent) {
        this.rootView = rootView;
        this.flGdContentContainer = flGdContentContainer;
        this.flGdViewParent = flGdViewParent;
    }

    @NonNull
    public FrameLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static GameAlertDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GameAlertDialogLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // viewGroup reaches the inflater only with attachToRoot false, so the returned view is the
        // inflated root; z being true needs a non-null viewGroup for addView.
        View inflate = layoutInflater.inflate(AppResourceIds.layout.game_alert_dialog_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static GameAlertDialogLayoutBinding bind(@NonNull View view) {
        // Only fl_gd_content_container is looked up; if it is absent the exception below names it
        // and the root casts on the next branch are never reached.
        int i = AppResourceIds.id.fl_gd_content_container;
        FrameLayout frameLayout = (FrameLayout) m0_2.n(i, view);
        if (frameLayout != null) {
            return new GameAlertDialogLayoutBinding((FrameLayout) view, frameLayout, (FrameLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
