/*
 * Gives typed access to the game_alert_dialog_content_view layout: its root LinearLayout and two
 * ViewStub placeholders, one for multiple buttons and one for a single button. inflate creates the
 * layout, optionally attaches it to a parent and calls bind, which looks up both stubs by id and
 * raises NullPointerException naming the first one missing.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameAlertDialogContentViewBinding {
    @NonNull
    public final LinearLayout llGdContentBgViewParent;
    @NonNull
    private final LinearLayout rootView;
    /**
     * Holds the ViewStub object itself; an inflated ViewStub removes itself from the hierarchy, so
     * after inflation this field no longer refers to an attached view.
     */
    @NonNull
    public final ViewStub viewMultiButtons;
    @NonNull
    public final ViewStub viewSingleButton;

    private GameAlertDialogContentViewBinding(@NonNull LinearLayout rootView2, @NonNull LinearLayout llGdContentBgViewParent2, @NonNull ViewStub viewMultiButtons2, @NonNull ViewStub viewSingleButton2) {
        this.rootView = rootView2;
        this.llGdContentBgViewParent = llGdContentBgViewParent2;
        this.viewMultiButtons = viewMultiButtons2;
        this.viewSingleButton = viewSingleButton2;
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
    public static GameAlertDialogContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameAlertDialogContentViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the root's layout parameters here; attaching happens in
        // the next step and needs parent to be non-null.
        View root = inflater.inflate(AppResourceIds.layout.game_alert_dialog_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameAlertDialogContentViewBinding bind(@NonNull View rootView2) {
        // The root doubles as llGdContentBgViewParent; this cast runs before any lookup, so a root
        // that is not a LinearLayout fails with ClassCastException before a missing stub could be
        // reported.
        LinearLayout ll_gd_content_bg_view_parent = (LinearLayout) rootView2;
        int id = AppResourceIds.id.view_multi_buttons;
        ViewStub viewMultiButtons2 = (ViewStub) m0_2.n(id, rootView2);
        if (viewMultiButtons2 != null) {
            id = AppResourceIds.id.view_single_button;
            ViewStub viewSingleButton2 = (ViewStub) m0_2.n(id, rootView2);
            if (viewSingleButton2 != null) {
                return new GameAlertDialogContentViewBinding((LinearLayout) rootView2, ll_gd_content_bg_view_parent, viewMultiButtons2, viewSingleButton2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
