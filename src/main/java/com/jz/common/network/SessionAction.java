/*
 * Zero-argument action over a client cast to InterceptorChain: kind 0 returns the chain's network
 * token, and any other kind passes the chain's session to HttpCommonInterceptor.checkSession and
 * returns Unit.
 */
package com.jz.common.network;

import com.jz.main.app.App;
import com.lorranex.cloudgame.common.network.interceptor.HttpCommonInterceptor;

import interceptor.InterceptorChain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.w_2;

public final class SessionAction implements Function0 {
    public final int kind;
    public final w_2 client;

    public SessionAction(w_2 client, int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // The client must be an InterceptorChain, or the cast throws ClassCastException.
                return ((InterceptorChain) client).network.token;
            case 1:
            default:
                int mode = App.DEFAULT_MODE;
                HttpCommonInterceptor.checkSession(((InterceptorChain) client).session);
                return Unit.INSTANCE;
        }
    }
}
