/*
 * Builds a repository API from the stored Context on each invoke. Kind 0 picks the game detail
 * main API, 1 picks the mine API, and any other kind picks the search API.
 */
package com.jz.main.data.repository;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class RepositoryContextSupplier implements Function0 {
    public final int kind;
    public final Context context;

    public RepositoryContextSupplier(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call runs the factory again, and nothing here caches the result.
        switch (this.kind) {
            case 0:
                return GameDetailRepository.createMainApi(this.context);
            case 1:
                return MineRepository.createApi(this.context);
            default:
                return SearchRepository.createApi(this.context);
        }
    }
}
