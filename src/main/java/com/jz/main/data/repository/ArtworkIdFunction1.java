/*
 * A one-argument function that carries a single int whose meaning depends on kind. For 0 it tests
 * a game picture against that value as a type. For any other kind it derives a new community UI
 * state, using the value as an order.
 */
package com.jz.main.data.repository;

import com.jz.main.data.model.GamePic;
import com.jz.main.viewmodel.CommunityUiState;
import com.jz.main.viewmodel.GameCommunityViewModel;

import kotlin.jvm.functions.Function1;

public final class ArtworkIdFunction1 implements Function1 {
    public final int kind;
    public final int value;

    /**
     * The value comes first and the kind second, the reverse of the field order. For example, new
     * ArtworkIdFunction1(3, 0) matches pictures against type 3.
     */
    public ArtworkIdFunction1(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                GamePic it = (GamePic) obj;
                return GameDetailArtwork.matchesType(this.value, it);
            default:
                CommunityUiState old = (CommunityUiState) obj;
                return GameCommunityViewModel.withOrder(this.value, old);
        }
    }
}
