/*
 * Turns a caught exception into a new CommunityUiState. The constructor captures the exception and
 * an index, and invoke passes the exception and the incoming state to the helper that the index
 * selects.
 */
package com.jz.main.viewmodel;

import kotlin.jvm.functions.Function1;

public final class CommunityExceptionFunction implements Function1 {
    public final int index;
    public final Exception exception;

    public CommunityExceptionFunction(Exception exc, int index) {
        this.index = index;
        this.exception = exc;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The order matches the error variant: 0 is replies, 1 is reviews, 2 is saves, and any
        // other index is mutate. No view model is captured, and these helpers receive only the
        // exception and the state.
        switch (this.index) {
            case 0:
                return GameCommunityViewModel$loadReplies$2.withExceptionMessage(this.exception, (CommunityUiState) obj);
            case 1:
                return GameCommunityViewModel$loadReviews$2.withExceptionMessage(this.exception, (CommunityUiState) obj);
            case 2:
                return GameCommunityViewModel$loadSaves$2.withExceptionMessage(this.exception, (CommunityUiState) obj);
            default:
                return GameCommunityViewModel$mutate$2.withExceptionMessage(this.exception, (CommunityUiState) obj);
        }
    }
}
