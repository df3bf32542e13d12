/*
 * Wraps the inflated stick-drag settings layout and gives callers typed references to its root and
 * seven child views. Both inflate overloads build the view tree and pass it to bind. bind resolves
 * each child by resource ID in a fixed order and builds the binding only after every lookup has
 * succeeded. The first missing child ends the walk and is reported by its resource name, so
 * callers never get a partly filled binding.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

/**
 * Only bind can create instances, because the constructor is private. Every field is final and is
 * set exactly once.
 */
public final class GameMenuSettingControlThreeViewBinding {

    /**
     * Kept private and reached through getRoot. bind casts the passed view to LinearLayout only in
     * its final return, after all children have been found, so a root of another type fails there
     * with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView ivStickDragLmdValue;

    @NonNull
    public final LinearLayout rlStickDrag;

    @NonNull
    public final SeekBar sbStickDragLmdProgress;

    @NonNull
    public final TextView tvMenuControlFixed;

    @NonNull
    public final TextView tvMenuControlHalfSize;

    @NonNull
    public final TextView tvMenuControlStickDrag;

    @NonNull
    public final TextView tvMenuControlStickScreen;

    /**
     * Stores the references as given without checking them again for null, because bind only calls
     * this after every lookup has returned a non-null view.
     */
    private GameMenuSettingControlThreeViewBinding(@NonNull LinearLayout rootView,
                                                   @NonNull TextView ivStickDragLmdValue,
                                                   @NonNull LinearLayout rlStickDrag,
                                                   @NonNull SeekBar sbStickDragLmdProgress,
                                                   @NonNull TextView tvMenuControlFixed,
                                                   @NonNull TextView tvMenuControlHalfSize,
                                                   @NonNull TextView tvMenuControlStickDrag,
                                                   @NonNull TextView tvMenuControlStickScreen) {
        this.rootView = rootView;
        this.ivStickDragLmdValue = ivStickDragLmdValue;
        this.rlStickDrag = rlStickDrag;
        this.sbStickDragLmdProgress = sbStickDragLmdProgress;
        this.tvMenuControlFixed = tvMenuControlFixed;
        this.tvMenuControlHalfSize = tvMenuControlHalfSize;
        this.tvMenuControlStickDrag = tvMenuControlStickDrag;
        this.tvMenuControlStickScreen = tvMenuControlStickScreen;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameMenuSettingControlThreeViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameMenuSettingControlThreeViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResourceIds.layout.game_menu_setting_control_three_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameMenuSettingControlThreeViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below with a
        // single break, leaving id set to the view that was not found.
        missingId: {
            id = com.lorranex.cloudgame.AppResourceIds.id.iv_stick_drag_lmd_value;
            // The cast runs before the null test. A view that has this ID but a different class
            // throws a ClassCastException instead of the missing-view error.
            TextView ivStickDragLmdValue = (TextView) m0_2.n(id, rootView);
            if (ivStickDragLmdValue == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.rl_stick_drag;
            LinearLayout rlStickDrag = (LinearLayout) m0_2.n(id, rootView);
            if (rlStickDrag == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.sb_stick_drag_lmd_progress;
            SeekBar sbStickDragLmdProgress = (SeekBar) m0_2.n(id, rootView);
            if (sbStickDragLmdProgress == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.tv_menu_control_fixed;
            TextView tvMenuControlFixed = (TextView) m0_2.n(id, rootView);
            if (tvMenuControlFixed == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.tv_menu_control_half_size;
            TextView tvMenuControlHalfSize = (TextView) m0_2.n(id, rootView);
            if (tvMenuControlHalfSize == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.tv_menu_control_stick_drag;
            TextView tvMenuControlStickDrag = (TextView) m0_2.n(id, rootView);
            if (tvMenuControlStickDrag == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.tv_menu_control_stick_screen;
            TextView tvMenuControlStickScreen = (TextView) m0_2.n(id, rootView);
            if (tvMenuControlStickScreen == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null.
            return new GameMenuSettingControlThreeViewBinding((LinearLayout) rootView, ivStickDragLmdValue,
                    rlStickDrag, sbStickDragLmdProgress, tvMenuControlFixed, tvMenuControlHalfSize,
                    tvMenuControlStickDrag, tvMenuControlStickScreen);
        }
        // The label and this String share the name missingId, which Java allows because labels
        // live in their own namespace. getResourceName turns the numeric ID into a readable
        // package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller either gets a complete binding or nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
