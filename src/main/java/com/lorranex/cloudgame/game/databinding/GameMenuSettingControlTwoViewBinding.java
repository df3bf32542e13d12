/*
 * Wraps the mouse-settings layout and gives typed access to a value TextView, a SeekBar and three
 * Spinners under a LinearLayout root. Either inflate overload builds the view tree and hands it to
 * bind. bind resolves the five children in order and constructs the binding only once all of them
 * are found. Otherwise it throws, naming the resource of the first missing ID.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

/**
 * Instances come only from bind, and every reference is final, so one binding stays tied to the
 * view tree it was built from.
 */
public final class GameMenuSettingControlTwoViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivMouseLmdValue;

    @NonNull
    public final SeekBar sbMouseLmdProgress;

    @NonNull
    public final Spinner spMouseDoubleClick;

    @NonNull
    public final Spinner spMouseMode;

    @NonNull
    public final Spinner spMouseSingleClick;

    /**
     * Stores the references without checking them, relying on bind having rejected any null lookup
     * first.
     */
    private GameMenuSettingControlTwoViewBinding(@NonNull LinearLayout rootView,
                                                 @NonNull TextView ivMouseLmdValue,
                                                 @NonNull SeekBar sbMouseLmdProgress,
                                                 @NonNull Spinner spMouseDoubleClick,
                                                 @NonNull Spinner spMouseMode,
                                                 @NonNull Spinner spMouseSingleClick) {
        this.rootView = rootView;
        this.ivMouseLmdValue = ivMouseLmdValue;
        this.sbMouseLmdProgress = sbMouseLmdProgress;
        this.spMouseDoubleClick = spMouseDoubleClick;
        this.spMouseMode = spMouseMode;
        this.spMouseSingleClick = spMouseSingleClick;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameMenuSettingControlTwoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameMenuSettingControlTwoViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResourceIds.layout.game_menu_setting_control_two_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameMenuSettingControlTwoViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each break leaves id holding the ID that failed, which the code after the block uses for
        // the message.
        missingId: {
            id = com.lorranex.cloudgame.AppResourceIds.id.iv_mouse_lmd_value;
            TextView ivMouseLmdValue = (TextView) m0_2.n(id, rootView);
            if (ivMouseLmdValue == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.sb_mouse_lmd_progress;
            SeekBar sbMouseLmdProgress = (SeekBar) m0_2.n(id, rootView);
            if (sbMouseLmdProgress == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.sp_mouse_double_click;
            // A view found under this ID must be a Spinner, or the cast throws a
            // ClassCastException before the null check.
            Spinner spMouseDoubleClick = (Spinner) m0_2.n(id, rootView);
            if (spMouseDoubleClick == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.sp_mouse_mode;
            Spinner spMouseMode = (Spinner) m0_2.n(id, rootView);
            if (spMouseMode == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.sp_mouse_single_click;
            Spinner spMouseSingleClick = (Spinner) m0_2.n(id, rootView);
            if (spMouseSingleClick == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all five children have resolved.
            return new GameMenuSettingControlTwoViewBinding((LinearLayout) rootView, ivMouseLmdValue,
                    sbMouseLmdProgress, spMouseDoubleClick, spMouseMode, spMouseSingleClick);
        }
        // Resources.getResourceName maps the numeric ID to its package:type/name form, so the
        // error is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
