package com.jz.main.ui.fragment;

import android.view.View;

import com.jz.main.viewmodel.DetailSection;

/**
 * Click listener for GameCommunityController. Kinds 0 (rating reviews) and 1 (the review entry)
 * select the reviews section; any other kind the saves tab.
 */
public final class GameCommunityClickListener implements View.OnClickListener {
    public final int kind;
    public final GameCommunityController controller;

    public GameCommunityClickListener(GameCommunityController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View p1) {
        switch (kind) {
            case 0:
                controller.model.select(DetailSection.REVIEWS);
                return;
            case 1:
                controller.model.select(DetailSection.REVIEWS);
                return;
            default:
                controller.model.select(DetailSection.SAVES);
                return;
        }
    }
}
