/*
 * Builds a daily-gift dependency from the stored Context each time it is invoked, and the kind
 * picks the factory: 0 gives the popup repository and any other value gives the API.
 */
package com.jz.main.dailygift;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class DailyGiftContextSupplier implements Function0 {
    public final int kind;
    public final Context context;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Negative kinds and kinds above 0 all fall to the API factory, so only 0 reaches the
        // popup repository.
        switch (this.kind) {
            case 0:
                return DailyGiftRepository.createPopupRepository(this.context);
            default:
                return DailyGiftRepository.createApi(this.context);
        }
    }

    public DailyGiftContextSupplier(Context context, int i) {
        this.kind = i;
        this.context = context;
    }
}
