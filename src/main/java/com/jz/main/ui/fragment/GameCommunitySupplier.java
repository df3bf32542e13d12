/*
 * Supplies no-argument actions that drive review loading on the community controller's model,
 * returning Unit after each call.
 */
package com.jz.main.ui.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameCommunitySupplier implements Function0 {
    public final int kind;
    public final GameCommunityController controller;

    public GameCommunitySupplier(GameCommunityController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Only kind 0 takes the loadReviews path, with its flag false; every other kind
                // falls through to reloadReviews.
                controller.model.loadReviews(false);
                return Unit.INSTANCE;
            default:
                controller.model.reloadReviews();
                return Unit.INSTANCE;
        }
    }
}
