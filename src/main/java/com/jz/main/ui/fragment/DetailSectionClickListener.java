/*
 * Click handler that switches the community controller's model to a detail section; indexes 0 and
 * 1 both choose REVIEWS, and any other index chooses SAVES.
 */
package com.jz.main.ui.fragment;

import com.jz.main.viewmodel.DetailSection;

public final class DetailSectionClickListener implements android.view.View.OnClickListener {

    public final int which;
    public final GameCommunityController controller;

    public DetailSectionClickListener(GameCommunityController communityController, int i) {
        this.which = i;
        this.controller = communityController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.which;
        GameCommunityController communityController = this.controller;
        switch (i) {
            case 0:
                // The controller's model field is read at click time, so select goes to whatever
                // model the controller holds then, not the one it held at construction.
                communityController.model.select(DetailSection.REVIEWS);
                break;
            case 1:
                communityController.model.select(DetailSection.REVIEWS);
                break;
            default:
                communityController.model.select(DetailSection.SAVES);
                break;
        }
    }
}
