/*
 * Gives typed access to the icon and two text views of the game_ad_toast layout, whose root is a
 * RelativeLayout. inflate builds the layout, optionally adds it to the given parent, and passes
 * the root to bind, which looks up the three children by id and builds the binding only if all are
 * found.
 */
package com.lorranex.cloudgame.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.m0_2;

import com.lorranex.cloudgame.AppResourceIds;

public final class GameAdToastBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView toastSub;
    @NonNull
    public final TextView toastTv;

    private GameAdToastBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon, @NonNull TextView toastSub, @NonNull TextView toastTv) {
        this.rootView = rootView;
        this.icon = icon;
        this.toastSub = toastSub;
        this.toastTv = toastTv;
    }

    @NonNull
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static GameAdToastBinding bind(@NonNull View view) {
        // i names the view currently being checked, so the exception below reports the first one
        // missing in the order icon, toast_sub, toast_tv.
        int i = AppResourceIds.id.icon;
        ImageView imageView = (ImageView) m0_2.n(i, view);
        if (imageView != null) {
            i = AppResourceIds.id.toast_sub;
            TextView textView = (TextView) m0_2.n(i, view);
            if (textView != null) {
                i = AppResourceIds.id.toast_tv;
                TextView textView2 = (TextView) m0_2.n(i, view);
                if (textView2 != null) {
                    // The root is cast only after all three lookups succeed, so a root of another
                    // type fails here with ClassCastException.
                    return new GameAdToastBinding((RelativeLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static GameAdToastBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static GameAdToastBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false keeps the returned view the layout root even when z is
        // true; z then needs a non-null viewGroup for addView.
        View inflate = layoutInflater.inflate(AppResourceIds.layout.game_ad_toast, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
