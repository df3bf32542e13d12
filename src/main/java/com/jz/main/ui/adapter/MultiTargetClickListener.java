/*
 * Packs three untyped objects and a mode so that one listener class can serve a category side
 * list, a game dialog text item and a handler button editor. On click, the mode picks the handler
 * and fixes how holder, target and payload are cast. Each caller must therefore pass the trio of
 * objects that its mode expects.
 */
package com.jz.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jz.main.data.model.CategoryItem;
import com.lorranex.cloudgame.game.view.GameDialogView;
import com.lorranex.cloudgame.handler.model.HandlerButtonParams;
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsView;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final int mode;
    public final Object holder;
    public final Object target;
    public final Object payload;

    public MultiTargetClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.mode = i;
        this.holder = obj;
        this.target = obj2;
        this.payload = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CategorySideAdapter.CategorySideViewHolder.onCategoryClick((CategorySideAdapter.CategorySideViewHolder) holder, (CategorySideAdapter) target, (CategoryItem) payload, view);
                return;
            case 1:
                GameDialogView.onItemTextClick((GameDialogView) holder, (TextView) target, (Context) payload, view);
                return;
            default:
                // In this branch holder is a HandlerButtonParams and payload is a View, so the
                // field names do not describe the objects here.
                HandlerModifyButtonsView.onButtonItemClick((HandlerButtonParams) holder, (HandlerModifyButtonsView) target, (View) payload, view);
                return;
        }
    }
}
