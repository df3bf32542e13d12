/*
 * Turns one-argument callbacks from the community section into view-model calls or delegated state
 * handling. Every branch returns Unit, which fits Kotlin's Function1 contract.
 */
package com.jz.main.ui.fragment;

import com.jz.main.viewmodel.CommunityDialogMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callback for GameCommunityController. Kinds 0 and 1 take a save id, 2 a
 * CommunityUiState, and any other kind a CommunityEvent.
 */
public final class GameCommunityHandler implements Function1 {
    public final int kind;
    public final GameCommunityController controller;

    public GameCommunityHandler(GameCommunityController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            // The Integer is unboxed into an int, so a null argument throws NullPointerException
            // before the dialog opens.
            case 0:
            { int intValue = (Integer) p1;
                controller.model.openDialog(CommunityDialogMode.NOTE, intValue);
                return Unit.INSTANCE; }
            case 1:
            { int intValue = (Integer) p1;
                controller.model.openDialog(CommunityDialogMode.RESTORE, intValue);
                return Unit.INSTANCE; }
            // Kinds 2 and 3 build a fresh GameDetailStateHandler on every call, with the matching
            // kind, and hand it the raw argument unchanged, so that class's casting rules apply.
            case 2:
                new GameDetailStateHandler(controller, 2).invoke(p1);
                return Unit.INSTANCE;
            default:
                new GameDetailStateHandler(controller, 3).invoke(p1);
                return Unit.INSTANCE;
        }
    }
}
