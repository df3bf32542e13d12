/*
 * Deferred call chosen by type: 0 and 1 reset the GameCommunityViewModel's reply cache at index,
 * and any other value passes index to the CommunityReviewAdapter's onSortChanged; it always
 * returns Unit.
 */
package com.jz.main.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.jz.main.ui.adapter.CommunityReviewAdapter;

public final class DeferredRefresh implements Function0 {
    public final /* synthetic */ int type;
    public final /* synthetic */ Object target;
    public final /* synthetic */ int index;

    /**
     * Arguments arrive as index, type, target, and the target must match the class its type
     * expects.
     */
    public DeferredRefresh(int i, int i2, Object obj) {
        this.type = i2;
        this.target = obj;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (type) {
            case 0: ((GameCommunityViewModel) target).resetReplyCache(index); break;
            case 1: ((GameCommunityViewModel) target).resetReplyCache(index); break;
            default: ((CommunityReviewAdapter) target).onSortChanged.invoke(index); break;
        }
        return Unit.INSTANCE;
    }
}
