package com.jz.main.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.o0_2;

/**
 * Adds nothing beyond passing the item view to the superclass.
 */
public final class ItemViewHolder extends o0_2 {
    public ItemViewHolder(View view) {
        super(view);
    }
}
