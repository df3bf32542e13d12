package com.jz.main.ui.fragment;

import com.jz.main.viewmodel.CommunityEvent;
import com.jz.main.viewmodel.CommunityUiState;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback for GameCommunityController. Kinds 0 and 1 take an index, 2 a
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
            // Kinds 0 and 1 unbox p1 to int, so a null argument throws NullPointerException here.
            case 0:
            { int intValue = (Integer) p1;
                return GameCommunityController.requestNote(controller, intValue); }
            case 1:
            { int intValue = (Integer) p1;
                return GameCommunityController.requestRestore(controller, intValue); }
            case 2:
                return GameCommunityController.onUiStateChanged(controller, (CommunityUiState) p1);
            default:
                return GameCommunityController.onCommunityEvent(controller, (CommunityEvent) p1);
        }
    }
}
