/*
 * Factory whose kind field decides what invoke builds. Kind 0 returns the ApiService2 obtained
 * through NetworkFactory.getRetrofit for the application, and any other kind returns a new
 * MainHomeRepository for the application.
 */
package com.jz.main.dailygift;

import android.app.Application;

import com.jz.common.network.NetworkFactory;
import com.eldarex.main.data.repository.MainHomeRepository;

import kotlin.jvm.functions.Function0;

import api.ApiService2;

public final class DailyGiftServiceFactory implements Function0 {

    public final int kind;
    public final Application application;

    public DailyGiftServiceFactory(Application application, int kind) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        Application application = this.application;
        switch (kind) {
            case 0:
                NetworkFactory factory = NetworkFactory.instance;
                return (ApiService2) NetworkFactory.getRetrofit(application).b(ApiService2.class);
            // A new repository is built on every invoke, so callers who want one shared instance
            // must keep the result.
            default:
                return new MainHomeRepository(application);
        }
    }
}
