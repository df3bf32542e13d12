/*
 * Gives typed access to the views of the game_activity_game layout. The inflate overloads build
 * that layout, optionally attach it to a parent, and pass its root to bind. bind resolves each
 * required child through m0_2.n in a fixed order and calls the private constructor only after
 * every lookup returns non-null. The root RelativeLayout is not looked up; it is cast and stored
 * twice, as rootView and as gameView. A missing child ends the chain with a NullPointerException
 * naming that child's resource, so any binding that exists has every field set.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.game.view.surface.GameGLSurfaceView;
import com.lorranex.cloudgame.handler.HandlerShowButtonsView;

public final class GameActivityGameBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView appVersionDown;
    @NonNull
    public final TextView appVersionName;
    @NonNull
    public final TextView connectionState;
    @NonNull
    public final ImageView connectionStateImage;
    @NonNull
    public final FrameLayout contentView;
    @NonNull
    public final EditText edNsInput;
    @NonNull
    public final Button gameSetting;
    /**
     * The layout root rather than a looked-up child: bind passes the cast root here as well as to
     * rootView.
     */
    @NonNull
    public final RelativeLayout gameView;
    @NonNull
    public final HandlerShowButtonsView handlerView;
    @NonNull
    public final TextView inputKeyboardTextTv;
    @NonNull
    public final EditText keycodeInput;
    @NonNull
    public final RelativeLayout rlNsInput;
    @NonNull
    public final GameGLSurfaceView surfaceView;
    @NonNull
    public final TextView tvNsInputDone;
    @NonNull
    public final TextView tvNsInputTip;

    /**
     * Private, so bind is the only path to an instance and every argument has already passed its
     * null check; the first and ninth arguments receive the same view.
     */
    private GameActivityGameBinding(@NonNull RelativeLayout rootView2, @NonNull TextView appVersionDown2, @NonNull TextView appVersionName2, @NonNull TextView connectionState2, @NonNull ImageView connectionStateImage2, @NonNull FrameLayout contentView2, @NonNull EditText edNsInput2, @NonNull Button gameSetting2, @NonNull RelativeLayout gameView2, @NonNull HandlerShowButtonsView handlerView2, @NonNull TextView inputKeyboardTextTv2, @NonNull EditText keycodeInput2, @NonNull RelativeLayout rlNsInput2, @NonNull GameGLSurfaceView surfaceView2, @NonNull TextView tvNsInputDone2, @NonNull TextView tvNsInputTip2) {
        this.rootView = rootView2;
        this.appVersionDown = appVersionDown2;
        this.appVersionName = appVersionName2;
        this.connectionState = connectionState2;
        this.connectionStateImage = connectionStateImage2;
        this.contentView = contentView2;
        this.edNsInput = edNsInput2;
        this.gameSetting = gameSetting2;
        this.gameView = gameView2;
        this.handlerView = handlerView2;
        this.inputKeyboardTextTv = inputKeyboardTextTv2;
        this.keycodeInput = keycodeInput2;
        this.rlNsInput = rlNsInput2;
        this.surfaceView = surfaceView2;
        this.tvNsInputDone = tvNsInputDone2;
        this.tvNsInputTip = tvNsInputTip2;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Returns the same object as getRootView, widened to View for callers that only need a generic
     * root.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    /**
     * Inflates with no parent and no attaching, so no container is available to derive the root's
     * layout parameters.
     */
    @NonNull
    public static GameActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    @NonNull
    public static GameActivityGameBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with attachToRoot false, so LayoutInflater can build
        // layout parameters for it without adding the view, and the returned value stays the
        // inflated root rather than the parent; the adding is done separately below.
        View root = inflater.inflate(AppResourceIds.layout.game_activity_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameActivityGameBinding bind(@NonNull View rootView2) {
        // id is reassigned before each lookup so that, when a check fails, it still holds the id
        // of the missing view; for example, if connection_state is absent, the chain stops at that
        // check and the exception names connection_state's resource.
        int id = AppResourceIds.id.app_version_down;
        // Each cast assumes the layout declares the view with this class; a view of another type
        // under the same id raises ClassCastException here instead of the NullPointerException at
        // the end.
        TextView appVersionDown2 = (TextView) m0_2.n(id, rootView2);
        if (appVersionDown2 != null) {
            id = AppResourceIds.id.app_version_name;
            TextView appVersionName2 = (TextView) m0_2.n(id, rootView2);
            if (appVersionName2 != null) {
                id = AppResourceIds.id.connection_state;
                TextView connectionState2 = (TextView) m0_2.n(id, rootView2);
                if (connectionState2 != null) {
                    id = AppResourceIds.id.connection_state_image;
                    ImageView connectionStateImage2 = (ImageView) m0_2.n(id, rootView2);
                    if (connectionStateImage2 != null) {
                        id = AppResourceIds.id.content_view;
                        FrameLayout contentView2 = (FrameLayout) m0_2.n(id, rootView2);
                        if (contentView2 != null) {
                            id = AppResourceIds.id.ed_ns_input;
                            EditText edNsInput2 = (EditText) m0_2.n(id, rootView2);
                            if (edNsInput2 != null) {
                                id = AppResourceIds.id.game_setting;
                                Button gameSetting2 = (Button) m0_2.n(id, rootView2);
                                if (gameSetting2 != null) {
                                    // The root is cast rather than looked up, so it cannot be
                                    // missing; a root that is not a RelativeLayout fails here with
                                    // ClassCastException, after the seven lookups above have
                                    // already passed.
                                    RelativeLayout gameView2 = (RelativeLayout) rootView2;
                                    id = AppResourceIds.id.handler_view;
                                    HandlerShowButtonsView handlerView2 = (HandlerShowButtonsView) m0_2.n(id, rootView2);
                                    if (handlerView2 != null) {
                                        id = AppResourceIds.id.input_keyboard_text_tv;
                                        TextView inputKeyboardTextTv2 = (TextView) m0_2.n(id, rootView2);
                                        if (inputKeyboardTextTv2 != null) {
                                            id = AppResourceIds.id.keycode_input;
                                            EditText keycodeInput2 = (EditText) m0_2.n(id, rootView2);
                                            if (keycodeInput2 != null) {
                                                id = AppResourceIds.id.rl_ns_input;
                                                RelativeLayout rlNsInput2 = (RelativeLayout) m0_2.n(id, rootView2);
                                                if (rlNsInput2 != null) {
                                                    id = AppResourceIds.id.surface_view;
                                                    GameGLSurfaceView surfaceView2 = (GameGLSurfaceView) m0_2.n(id, rootView2);
                                                    if (surfaceView2 != null) {
                                                        id = AppResourceIds.id.tv_ns_input_done;
                                                        TextView tvNsInputDone2 = (TextView) m0_2.n(id, rootView2);
                                                        if (tvNsInputDone2 != null) {
                                                            id = AppResourceIds.id.tv_ns_input_tip;
                                                            TextView tvNsInputTip2 = (TextView) m0_2.n(id, rootView2);
                                                            if (tvNsInputTip2 != null) {
                                                                // Reached only when all fourteen lookups returned
                                                                // non-null; gameView2 is passed first as the root
                                                                // and again in the gameView position.
                                                                return new GameActivityGameBinding(gameView2, appVersionDown2, appVersionName2, connectionState2, connectionStateImage2, contentView2, edNsInput2, gameSetting2, gameView2, handlerView2, inputKeyboardTextTv2, keycodeInput2, rlNsInput2, surfaceView2, tvNsInputDone2, tvNsInputTip2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the id saved in the chain into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
