/*
 * Holds typed references to the nine named child views of the subscribe-game item layout, whose
 * root is a RelativeLayout; nothing is bound to data. Both inflate overloads inflate
 * item_subscribe_game and pass the root to bind. bind resolves every child by id in a fixed order
 * before calling the private constructor, so a holder only exists when all nine views are present.
 * Callers then read and change the views directly through the public fields.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.main.R;
import com.jz.main.ui.view.MagazineArtworkView;

public final class ItemSubscribeGameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView btnSubscribe;
    @NonNull
    public final MagazineArtworkView imgCover;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final View infoBackground;
    @NonNull
    public final ImageView ivVipCornerMark;
    @NonNull
    public final TextView tvCornerMark;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvTags;
    @NonNull
    public final TextView tvTitle;
    private ItemSubscribeGameBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSubscribe,
                                     @NonNull MagazineArtworkView imgCover, @NonNull ImageView imgIcon,
                                     @NonNull View infoBackground, @NonNull ImageView ivVipCornerMark,
                                     @NonNull TextView tvCornerMark, @NonNull TextView tvName,
                                     @NonNull TextView tvTags, @NonNull TextView tvTitle) {
                                         this.rootView = rootView;
        this.btnSubscribe = btnSubscribe;
        this.imgCover = imgCover;
        this.imgIcon = imgIcon;
        this.infoBackground = infoBackground;
        this.ivVipCornerMark = ivVipCornerMark;
        this.tvCornerMark = tvCornerMark;
        this.tvName = tvName;
        this.tvTags = tvTags;
        this.tvTitle = tvTitle;
    }
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ItemSubscribeGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is returned detached and without parent-derived
        // LayoutParams; the caller must add it to a container.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemSubscribeGameBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so a parent only provides LayoutParams. Attachment is done
        // separately through addView, and that requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_subscribe_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemSubscribeGameBinding bind(@NonNull View rootView) {
        int id;
        // Every step stores the id it is about to look up. The first child that cannot be found
        // breaks out of the block, and id still holds the missing child's id. With several views
        // absent, the first in this lookup order, from btn_subscribe through tv_title, is the one
        // reported.
        missingId: {
            id = R.id.btn_subscribe;
            TextView btnSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribe == null) {
                break missingId;
            }
            id = R.id.img_cover;
            // The result is used as a MagazineArtworkView. If the view under img_cover has another
            // type, this assignment throws ClassCastException rather than breaking out.
            MagazineArtworkView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }
            id = R.id.info_background;
            View infoBackground = ViewBindings.findChildViewById(rootView, id);
            if (infoBackground == null) {
                break missingId;
            }
            id = R.id.iv_vip_corner_mark;
            ImageView ivVipCornerMark = ViewBindings.findChildViewById(rootView, id);
            if (ivVipCornerMark == null) {
                break missingId;
            }
            id = R.id.tv_corner_mark;
            TextView tvCornerMark = ViewBindings.findChildViewById(rootView, id);
            if (tvCornerMark == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_tags;
            TextView tvTags = ViewBindings.findChildViewById(rootView, id);
            if (tvTags == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeed. A root that is not a RelativeLayout
            // throws ClassCastException here.
            return new ItemSubscribeGameBinding((RelativeLayout) rootView, btnSubscribe, imgCover, imgIcon,
                    infoBackground, ivVipCornerMark, tvCornerMark, tvName, tvTags, tvTitle);
        }
        // Converts the id to its package:type/entry resource name, so the thrown message states
        // which view is missing instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
