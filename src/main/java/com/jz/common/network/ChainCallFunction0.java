/*
 * A Function0 holding one OkHttp interceptor chain. Selector 0 calls
 * BackendVersionPolicy.isChainCanceled on it, and any other value calls App.checkSessionChain;
 * each invoke queries the same stored chain.
 */
package com.jz.common.network;

import com.jz.main.app.App;

import kotlin.jvm.functions.Function0;

import okhttp3.Interceptor;

public final class ChainCallFunction0 implements Function0 {
  public final int $$delegatedCall;
  public final Interceptor.Chain chain;

  public ChainCallFunction0(Interceptor.Chain chain, int delegatedCall) {
    this.$$delegatedCall = delegatedCall;
    this.chain = chain;
  }

  @Override
  public final Object invoke() {
    switch (this.$$delegatedCall) {
      case 0:
         return BackendVersionPolicy.isChainCanceled(this.chain);
      default:
         return App.checkSessionChain(this.chain);
    }
  }
}
