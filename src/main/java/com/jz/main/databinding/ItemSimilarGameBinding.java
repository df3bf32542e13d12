/*
 * Holds typed references to the views of the similar-game item layout, with no data binding. Both
 * inflate overloads inflate item_similar_game and hand the root to bind. bind looks up five
 * required children by id and builds the holder. The constructor is private, so bind is the only
 * way to obtain an instance, and a missing view fails fast with an exception naming its id.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.main.R;

public final class ItemSimilarGameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgGameIcon;
    @NonNull
    public final ImageView ivVipCornerMark;
    @NonNull
    public final ImageView similarGameArrow;
    @NonNull
    public final TextView tvGameName;
    @NonNull
    public final TextView tvTags;
    private ItemSimilarGameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgGameIcon,
                                   @NonNull ImageView ivVipCornerMark, @NonNull ImageView similarGameArrow,
                                   @NonNull TextView tvGameName, @NonNull TextView tvTags) {
                                       this.rootView = rootView;
        this.imgGameIcon = imgGameIcon;
        this.ivVipCornerMark = ivVipCornerMark;
        this.similarGameArrow = similarGameArrow;
        this.tvGameName = tvGameName;
        this.tvTags = tvTags;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ItemSimilarGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent and no parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemSimilarGameBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies LayoutParams. Attaching happens
        // via addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_similar_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemSimilarGameBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first sets id to the id being sought. On the first miss, break skips the
        // return with id still naming the absent view. Lookups run in this order, so the first
        // absent one is reported.
        missingId: {
            id = R.id.img_game_icon;
            ImageView imgGameIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgGameIcon == null) {
                break missingId;
            }
            id = R.id.iv_vip_corner_mark;
            ImageView ivVipCornerMark = ViewBindings.findChildViewById(rootView, id);
            if (ivVipCornerMark == null) {
                break missingId;
            }
            id = R.id.similar_game_arrow;
            ImageView similarGameArrow = ViewBindings.findChildViewById(rootView, id);
            if (similarGameArrow == null) {
                break missingId;
            }
            id = R.id.tv_game_name;
            TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
            if (tvGameName == null) {
                break missingId;
            }
            id = R.id.tv_tags;
            TextView tvTags = ViewBindings.findChildViewById(rootView, id);
            if (tvTags == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ItemSimilarGameBinding((ConstraintLayout) rootView, imgGameIcon, ivVipCornerMark,
                    similarGameArrow, tvGameName, tvTags);
        }
        // getResourceName turns the number into its package:type/entry name. A missing tv_tags
        // yields a message that ends with that full name rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
