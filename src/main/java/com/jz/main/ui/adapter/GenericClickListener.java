/*
 * Click listener whose three untyped fields take different roles per action code. Action 0 reads
 * them as a CategoryViewHolder, its CategoryAdapter and a CategoryItem. Action 1 reads them as a
 * GameDialogView, a TextView and a Context for onScreenModeClick. Any other action reads them as
 * HandlerButtonParams, a HandlerModifyButtonsView and a View for addKeyboardButtonOnClick.
 * Constructor arguments must follow these roles, or a cast fails at click time.
 */
package com.jz.main.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.main.data.model.CategoryItem;
import com.lorranex.cloudgame.game.view.GameDialogView;
import com.lorranex.cloudgame.handler.model.HandlerButtonParams;
import com.lorranex.cloudgame.handler.view.modify.HandlerModifyButtonsView;

public final class GenericClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    public GenericClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.action = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int adapterPosition = ((CategoryViewHolder) first).getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, which the holder reports when it is no longer
                // bound, so such clicks are ignored. The selection is updated before the item
                // callback runs.
                if (adapterPosition != -1) {
                    CategoryAdapter categoryAdapter = (CategoryAdapter) second;
                    categoryAdapter.setSelectedPosition(adapterPosition);
                    categoryAdapter.onItemClick.invoke((CategoryItem) third);
                }
                return;
            }
            case 1: {
                TextView textView = (TextView) second;
                GameDialogView.onScreenModeClick((GameDialogView) first, textView, (Context) third, view);
                return;
            }
            default: {
                HandlerModifyButtonsView handlerModifyButtonsView = (HandlerModifyButtonsView) second;
                View view2 = (View) third;
                HandlerModifyButtonsView.addKeyboardButtonOnClick((HandlerButtonParams) first, handlerModifyButtonsView, view2, view);
                return;
            }
        }
    }
}
