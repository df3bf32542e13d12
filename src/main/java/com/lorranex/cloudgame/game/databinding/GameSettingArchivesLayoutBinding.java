/*
 * Wraps a layout whose LinearLayout root has no named children. bind only checks the root for null
 * and casts it, so getRoot is the one way into this view tree.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameSettingArchivesLayoutBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The root is the only state held.
     */
    private GameSettingArchivesLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameSettingArchivesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameSettingArchivesLayoutBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, or addView throws.
        View root = inflater.inflate(AppResourceIds.layout.game_setting_archives_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameSettingArchivesLayoutBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only thing that rejects a null
        // root, and it names the parameter in the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws a ClassCastException here.
        return new GameSettingArchivesLayoutBinding((LinearLayout) rootView);
    }
}
