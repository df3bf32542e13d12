/*
 * Routes a view click to one of several static click handlers, chosen by the kind fixed at
 * construction, and passes the stored callback and the clicked view to that handler.
 */
package com.jz.common.ui;

import android.view.View;

import com.jz.main.ui.view.CommunityViews;

import kotlin.jvm.functions.Function0;

/**
 * Click listener that forwards to one of several click handlers, selected by {@code kind}.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public ActionClickListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 3 each pick a named handler. Any other value, including a negative one, falls
        // through to the vote button handler.
        switch (kind) {
            case 0:
                InlineStatusView.onMessageClick(callback, view);
                return;
            case 1:
                CommunityViews.onLinkClick(callback, view);
                return;
            case 2:
                CommunityViews.onIconButtonClick(callback, view);
                return;
            case 3:
                CommunityViews.onButtonClick(callback, view);
                return;
            default:
                CommunityViews.onVoteButtonClick(callback, view);
        }
    }
}
