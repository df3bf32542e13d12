package com.jz.main.ui.fragment;

import com.jz.main.viewmodel.DetailSection;

/**
 * which 0 and 1 show REVIEWS, and any other value shows SAVES.
 */
public final class DetailSectionClickListener implements android.view.View.OnClickListener {

    public final int which;
    public final GameDetailController controller;

    public DetailSectionClickListener(GameDetailController gameDetailController, int i) {
        this.which = i;
        this.controller = gameDetailController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.which;
        GameDetailController gameDetailController = this.controller;
        switch (i) {
            case 0:
                gameDetailController.model.showSection(DetailSection.REVIEWS);
                break;
            case 1:
                gameDetailController.model.showSection(DetailSection.REVIEWS);
                break;
            default:
                gameDetailController.model.showSection(DetailSection.SAVES);
                break;
        }
    }
}
