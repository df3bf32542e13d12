/*
 * Wraps the modifier settings layout. It gives typed access to three TextViews, an ImageView, a
 * custom GamePaginationIndicator, two RelativeLayout panels and a RecyclerView, all under a
 * LinearLayout root. inflate builds the view tree, and bind resolves the eight children in
 * declaration order, constructing the binding only when all of them exist. The first absent ID
 * ends the walk and is reported by its resource name in a NullPointerException. The binding holds
 * only references: it sets no listeners, adapters or text.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.game.view.pagination.GamePaginationIndicator;

/**
 * Only bind can create instances. Each field is final and refers to a view inside the tree
 * returned by getRoot.
 */
public final class GameMenuSettingModifierViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnGameAllJiesuo;

    @NonNull
    public final TextView btnGameChangeJiesuo;

    @NonNull
    public final ImageView ivGameEditorDes;

    /**
     * Typed as the project's GamePaginationIndicator, so the layout must declare that class under
     * this ID. Any other widget type fails the cast in bind.
     */
    @NonNull
    public final GamePaginationIndicator llGameJinengPagination;

    @NonNull
    public final RelativeLayout rlGameEditor;

    /**
     * Both RelativeLayout panels are required. bind fails if either is absent from the layout.
     */
    @NonNull
    public final RelativeLayout rlGameEditorEmpty;

    /**
     * Only the reference is held. This class sets no adapter or layout manager, and a RecyclerView
     * shows no items until a caller attaches both.
     */
    @NonNull
    public final RecyclerView rvGameJineng;

    @NonNull
    public final TextView tvGameJiesuoShuoming;

    /**
     * Stores the references as given, relying on bind to have rejected every null lookup first.
     */
    private GameMenuSettingModifierViewBinding(@NonNull LinearLayout rootView,
                                               @NonNull TextView btnGameAllJiesuo,
                                               @NonNull TextView btnGameChangeJiesuo,
                                               @NonNull ImageView ivGameEditorDes,
                                               @NonNull GamePaginationIndicator llGameJinengPagination,
                                               @NonNull RelativeLayout rlGameEditor,
                                               @NonNull RelativeLayout rlGameEditorEmpty,
                                               @NonNull RecyclerView rvGameJineng,
                                               @NonNull TextView tvGameJiesuoShuoming) {
        this.rootView = rootView;
        this.btnGameAllJiesuo = btnGameAllJiesuo;
        this.btnGameChangeJiesuo = btnGameChangeJiesuo;
        this.ivGameEditorDes = ivGameEditorDes;
        this.llGameJinengPagination = llGameJinengPagination;
        this.rlGameEditor = rlGameEditor;
        this.rlGameEditorEmpty = rlGameEditorEmpty;
        this.rvGameJineng = rvGameJineng;
        this.tvGameJiesuoShuoming = tvGameJiesuoShuoming;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameMenuSettingModifierViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameMenuSettingModifierViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResourceIds.layout.game_menu_setting_modifier_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameMenuSettingModifierViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Any failed lookup breaks out with id still set to the ID that was not found.
        missingId: {
            id = com.lorranex.cloudgame.AppResourceIds.id.btn_game_all_jiesuo;
            TextView btnGameAllJiesuo = (TextView) m0_2.n(id, rootView);
            if (btnGameAllJiesuo == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.btn_game_change_jiesuo;
            TextView btnGameChangeJiesuo = (TextView) m0_2.n(id, rootView);
            if (btnGameChangeJiesuo == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.iv_game_editor_des;
            ImageView ivGameEditorDes = (ImageView) m0_2.n(id, rootView);
            if (ivGameEditorDes == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.ll_game_jineng_pagination;
            // The cast to the custom class runs before the null check. A view of another type
            // under this ID throws a ClassCastException, not the missing-view error.
            GamePaginationIndicator llGameJinengPagination = (GamePaginationIndicator) m0_2.n(id, rootView);
            if (llGameJinengPagination == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.rl_game_editor;
            RelativeLayout rlGameEditor = (RelativeLayout) m0_2.n(id, rootView);
            if (rlGameEditor == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.rl_game_editor_empty;
            RelativeLayout rlGameEditorEmpty = (RelativeLayout) m0_2.n(id, rootView);
            if (rlGameEditorEmpty == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.rv_game_jineng;
            // The view under this ID must be the androidx RecyclerView, or the cast fails.
            RecyclerView rvGameJineng = (RecyclerView) m0_2.n(id, rootView);
            if (rvGameJineng == null) {
                break missingId;
            }

            id = com.lorranex.cloudgame.AppResourceIds.id.tv_game_jiesuo_shuoming;
            TextView tvGameJiesuoShuoming = (TextView) m0_2.n(id, rootView);
            if (tvGameJiesuoShuoming == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child lookup has succeeded.
            return new GameMenuSettingModifierViewBinding((LinearLayout) rootView, btnGameAllJiesuo,
                    btnGameChangeJiesuo, ivGameEditorDes, llGameJinengPagination, rlGameEditor,
                    rlGameEditorEmpty, rvGameJineng, tvGameJiesuoShuoming);
        }
        // getResourceName gives the package:type/name form of the failed ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
