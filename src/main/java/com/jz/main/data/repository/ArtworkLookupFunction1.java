/*
 * A one-argument function that applies its argument to a captured target. With kind 0 it filters a
 * captured artwork list by the given position type. With any other kind it resolves a string to a
 * current image URL using a captured Context.
 */
package com.jz.main.data.repository;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ArtworkLookupFunction1 implements Function1 {
    public final int kind;
    public final Object target;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int iIntValue = (Integer) obj;
                List items = (List) this.target;
                return GameDetailArtwork.filterByPositionType(items, iIntValue);
            default:
                String str = (String) obj;
                Context context = (Context) this.target;
                return GameImageAssets.resolveCurrentUrl(context, str);
        }
    }

    /**
     * Callers must pair kind 0 with a List target and other kinds with a Context, because the cast
     * happens only inside invoke.
     */
    public ArtworkLookupFunction1(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
