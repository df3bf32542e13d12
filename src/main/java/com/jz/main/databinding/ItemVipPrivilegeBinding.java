/*
 * Holds typed references to the views of the VIP-privilege item layout: an icon and a title under
 * a LinearLayout root. inflate inflates item_vip_privilege and delegates to bind. bind must find
 * both children by id before the private constructor runs. Otherwise it throws a
 * NullPointerException naming the first missing view.
 */
package com.jz.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jz.main.R;

public final class ItemVipPrivilegeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivPrivilegeIcon;
    @NonNull
    public final TextView tvPrivilegeTitle;
    private ItemVipPrivilegeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPrivilegeIcon,
                                    @NonNull TextView tvPrivilegeTitle) {
                                        this.rootView = rootView;
        this.ivPrivilegeIcon = ivPrivilegeIcon;
        this.tvPrivilegeTitle = tvPrivilegeTitle;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the caller gets a detached root without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ItemVipPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. Attaching is a separate addView call, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_vip_privilege, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ItemVipPrivilegeBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so the break leaves it naming the absent view. The
        // icon is checked first, so it is reported if both views are missing.
        missingId: {
            id = R.id.iv_privilege_icon;
            ImageView ivPrivilegeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivilegeIcon == null) {
                break missingId;
            }
            id = R.id.tv_privilege_title;
            TextView tvPrivilegeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivilegeTitle == null) {
                break missingId;
            }
            // Only reached when both children exist. A root other than a LinearLayout throws
            // ClassCastException.
            return new ItemVipPrivilegeBinding((LinearLayout) rootView, ivPrivilegeIcon,
                    tvPrivilegeTitle);
        }
        // Uses the package:type/entry resource name so the exception text identifies the missing
        // view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
