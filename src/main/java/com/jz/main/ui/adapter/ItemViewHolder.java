/*
 * RecyclerView holder that only wraps the item view, with no fields or binding logic.
 */
package com.jz.main.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
