/*
 * Applies one captured value to a CommunityUiState. The value's expected type follows the index: a
 * DetailSection for 0, a String for 1, and GameComments for any other index.
 */
package com.jz.main.viewmodel;

import com.jz.main.data.model.GameComments;

import kotlin.jvm.functions.Function1;

public final class CommunityStateFunction implements Function1 {
    public final int index;
    public final Object value;

    public CommunityStateFunction(Object obj, int index) {
        this.index = index;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both casts happen per call, so a value and index that don't match surface as
        // ClassCastException only when invoke runs. A null value passes the cast, because casting
        // null always succeeds in Java.
        switch (this.index) {
            case 0:
                return GameCommunityViewModel.withSection((DetailSection) this.value, (CommunityUiState) obj);
            case 1:
                return GameCommunityViewModel.withToggledDate((String) this.value, (CommunityUiState) obj);
            default:
                return GameCommunityViewModel.withGameStatistics((GameComments) this.value, (CommunityUiState) obj);
        }
    }
}
