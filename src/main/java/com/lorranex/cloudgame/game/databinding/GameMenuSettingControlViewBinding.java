/*
 * Wraps the control-settings layout: three switch rows with their tag labels, a message label, and
 * three container views, each wrapped in its own binding class. bind resolves the plain children
 * first. Then, for each container ID, it finds the view and passes it to the matching child
 * binding's bind, so one call checks the whole nested tree. This class reports a missing direct
 * child or container. A failure inside the two and three containers is thrown by that child's bind
 * before this method's error path runs. The finished binding exposes the three child bindings as
 * fields next to its own views.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

/**
 * Holds both direct views and child bindings. Nested widgets are reached through viewOneSub,
 * viewTwoSub and viewThreeSub, not through fields here.
 */
public final class GameMenuSettingControlViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView controlHiddenMessage;

    @NonNull
    public final TextView ivKeyDesTag;

    @NonNull
    public final TextView ivKeyVibTag;

    /**
     * Typed as a plain View, so bind applies no cast, and any view type with this ID is accepted.
     */
    @NonNull
    public final View rowKeyDes;

    @NonNull
    public final View rowKeyVib;

    @NonNull
    public final View rowSensory;

    @NonNull
    public final Switch swKeyDesValue;

    @NonNull
    public final Switch swKeyVibValue;

    @NonNull
    public final Switch swSensoryValue;

    @NonNull
    public final TextView tvSensoryTag;

    /**
     * Built from the view_one_sub container by GameMenuSettingControlOneViewBinding.bind.
     */
    @NonNull
    public final GameMenuSettingControlOneViewBinding viewOneSub;

    /**
     * Built by GameMenuSettingControlThreeViewBinding.bind, which requires the view_three_sub
     * container to be a LinearLayout holding all seven of that class's child IDs.
     */
    @NonNull
    public final GameMenuSettingControlThreeViewBinding viewThreeSub;

    /**
     * Built by GameMenuSettingControlTwoViewBinding.bind, which requires the view_two_sub
     * container to be a LinearLayout holding its five child IDs.
     */
    @NonNull
    public final GameMenuSettingControlTwoViewBinding viewTwoSub;

    /**
     * Receives the child bindings already built, so this constructor does no nested lookups of its
     * own.
     */
    private GameMenuSettingControlViewBinding(@NonNull LinearLayout rootView,
                                              @NonNull TextView controlHiddenMessage,
                                              @NonNull TextView ivKeyDesTag,
                                              @NonNull TextView ivKeyVibTag,
                                              @NonNull View rowKeyDes,
                                              @NonNull View rowKeyVib,
                                              @NonNull View rowSensory,
                                              @NonNull Switch swKeyDesValue,
                                              @NonNull Switch swKeyVibValue,
                                              @NonNull Switch swSensoryValue,
                                              @NonNull TextView tvSensoryTag,
                                              @NonNull GameMenuSettingControlOneViewBinding viewOneSub,
                                              @NonNull GameMenuSettingControlThreeViewBinding viewThreeSub,
                                              @NonNull GameMenuSettingControlTwoViewBinding viewTwoSub) {
        this.rootView = rootView;
        this.controlHiddenMessage = controlHiddenMessage;
        this.ivKeyDesTag = ivKeyDesTag;
        this.ivKeyVibTag = ivKeyVibTag;
        this.rowKeyDes = rowKeyDes;
        this.rowKeyVib = rowKeyVib;
        this.rowSensory = rowSensory;
        this.swKeyDesValue = swKeyDesValue;
        this.swKeyVibValue = swKeyVibValue;
        this.swSensoryValue = swSensoryValue;
        this.tvSensoryTag = tvSensoryTag;
        this.viewOneSub = viewOneSub;
        this.viewThreeSub = viewThreeSub;
        this.viewTwoSub = viewTwoSub;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameMenuSettingControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameMenuSettingControlViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResourceIds.layout.game_menu_setting_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameMenuSettingControlViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        missingId: {
            id = com.lorranex.cloudgame.AppResourceIds.id.control_hidden_message;
            TextView controlHiddenMessage = (TextView) m0_2.n(id, rootView);
            if (controlHiddenMessage == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.iv_key_des_tag;
            TextView ivKeyDesTag = (TextView) m0_2.n(id, rootView);
            if (ivKeyDesTag == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.iv_key_vib_tag;
            TextView ivKeyVibTag = (TextView) m0_2.n(id, rootView);
            if (ivKeyVibTag == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.row_key_des;
            // No cast is applied here, so this step can fail only when the view is absent.
            View rowKeyDes = m0_2.n(id, rootView);
            if (rowKeyDes == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.row_key_vib;
            View rowKeyVib = m0_2.n(id, rootView);
            if (rowKeyVib == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.row_sensory;
            View rowSensory = m0_2.n(id, rootView);
            if (rowSensory == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.sw_key_des_value;
            Switch swKeyDesValue = (Switch) m0_2.n(id, rootView);
            if (swKeyDesValue == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.sw_key_vib_value;
            Switch swKeyVibValue = (Switch) m0_2.n(id, rootView);
            if (swKeyVibValue == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.sw_sensory_value;
            Switch swSensoryValue = (Switch) m0_2.n(id, rootView);
            if (swSensoryValue == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.tv_sensory_tag;
            TextView tvSensoryTag = (TextView) m0_2.n(id, rootView);
            if (tvSensoryTag == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.view_one_sub;
            // The container is looked up first, so a missing container is reported with this
            // class's ID. Only after that is the child binding asked to resolve the container's
            // own children.
            View viewOneSub = m0_2.n(id, rootView);
            if (viewOneSub == null) {
                break missingId;
            }
            // If this child bind throws, the three and two containers are never checked, and the
            // exception comes from that call rather than from the error path below.
            GameMenuSettingControlOneViewBinding binding_viewOneSub = GameMenuSettingControlOneViewBinding.bind(viewOneSub);

            id = com.lorranex.cloudgame.AppResourceIds.id.view_three_sub;
            View viewThreeSub = m0_2.n(id, rootView);
            if (viewThreeSub == null) {
                break missingId;
            }
            // A failure inside this call throws a NullPointerException that names the inner view's
            // ID, not view_three_sub. A container that is not a LinearLayout throws a
            // ClassCastException.
            GameMenuSettingControlThreeViewBinding binding_viewThreeSub = GameMenuSettingControlThreeViewBinding.bind(viewThreeSub);

            id = com.lorranex.cloudgame.AppResourceIds.id.view_two_sub;
            View viewTwoSub = m0_2.n(id, rootView);
            if (viewTwoSub == null) {
                break missingId;
            }
            // The two-sub container is checked last. Its five inner lookups run only after the one
            // and three sub-layouts have bound.
            GameMenuSettingControlTwoViewBinding binding_viewTwoSub = GameMenuSettingControlTwoViewBinding.bind(viewTwoSub);

            // Only the child bindings are passed on, not the raw container views. The containers
            // are reachable through each binding's getRoot.
            return new GameMenuSettingControlViewBinding((LinearLayout) rootView, controlHiddenMessage,
                    ivKeyDesTag, ivKeyVibTag, rowKeyDes, rowKeyVib, rowSensory, swKeyDesValue,
                    swKeyVibValue, swSensoryValue, tvSensoryTag, binding_viewOneSub,
                    binding_viewThreeSub, binding_viewTwoSub);
        }
        // Reached only through a break for a direct child or container. Failures inside the nested
        // binds never reach this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
