/*
 * Binds the views of game_layout_flash_sale to typed final fields: a GameActivitySuspendView, an
 * icon, a relative layout found by ID and a name text view. Unlike the item bindings, its root is
 * a RelativeLayout, so getRootLayout returns that type and bind casts to it. Both inflate
 * overloads end in bind, which checks the four IDs in order and throws on the first missing one.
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
import com.lorranex.cloudgame.game.view.GameActivitySuspendView;

public final class GameLayoutFlashSaleBinding {
    /**
     * Root of the tree, cast to RelativeLayout in bind, unlike the FrameLayout roots of the item
     * bindings.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GameActivitySuspendView gvFlashSaleView;

    @NonNull
    public final ImageView ivFlashSaleIcon;

    /**
     * Looked up by its own ID, so it is a separate field from rootView even though both are
     * RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout rlFlashSale;

    @NonNull
    public final TextView tvFlashSaleName;

    private GameLayoutFlashSaleBinding(@NonNull RelativeLayout rootView,
            @NonNull GameActivitySuspendView gvFlashSaleView, @NonNull ImageView ivFlashSaleIcon,
            @NonNull RelativeLayout rlFlashSale, @NonNull TextView tvFlashSaleName) {
        this.rootView = rootView;
        this.gvFlashSaleView = gvFlashSaleView;
        this.ivFlashSaleIcon = ivFlashSaleIcon;
        this.rlFlashSale = rlFlashSale;
        this.tvFlashSaleName = tvFlashSaleName;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static GameLayoutFlashSaleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root has no parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameLayoutFlashSaleBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; false leaves attaching to the explicit
        // addView below, which needs a non-null parent when the flag is true.
        View root = inflater.inflate(AppResourceIds.layout.game_layout_flash_sale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameLayoutFlashSaleBinding bind(@NonNull View rootView) {
        int id;
        // Each ID is stored before its lookup is checked, so a null result breaks out with id
        // naming the first missing view; if only tv_flash_sale_name is absent, three checks pass
        // and that ID is reported.
        missingId: {
            id = AppResourceIds.id.gv_flash_sale_view;
            GameActivitySuspendView gvFlashSaleView = (GameActivitySuspendView) m0_2.n(id, rootView);
            if (gvFlashSaleView == null) {
                break missingId;
            }

            id = AppResourceIds.id.iv_flash_sale_icon;
            ImageView ivFlashSaleIcon = (ImageView) m0_2.n(id, rootView);
            if (ivFlashSaleIcon == null) {
                break missingId;
            }

            id = AppResourceIds.id.rl_flash_sale;
            RelativeLayout rlFlashSale = (RelativeLayout) m0_2.n(id, rootView);
            if (rlFlashSale == null) {
                break missingId;
            }

            id = AppResourceIds.id.tv_flash_sale_name;
            TextView tvFlashSaleName = (TextView) m0_2.n(id, rootView);
            if (tvFlashSaleName == null) {
                break missingId;
            }

            // Reached only when all four views exist; the cast throws ClassCastException if the
            // root is not a RelativeLayout.
            return new GameLayoutFlashSaleBinding((RelativeLayout) rootView, gvFlashSaleView,
                    ivFlashSaleIcon, rlFlashSale, tvFlashSaleName);
        }
        // Turns the failing ID into its resource name so the exception identifies which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
