/*
 * A Function1 bound to one SharedPreferences. Selector 0 casts the input to BackendVersionHistory
 * and passes it to BackendVersionRuntime.saveHistory. Any other value passes the input to
 * LocalGameFavorites.loadAccount.
 */
package com.jz.common.network;

import android.content.SharedPreferences;

import com.jz.main.data.LocalGameFavorites;

import kotlin.jvm.functions.Function1;

public final class PreferencesDispatchFunction1 implements Function1 {
  public final int $$delegatedCall;
  public final SharedPreferences preferences;

  public PreferencesDispatchFunction1(SharedPreferences preferences, int delegatedCall) {
    this.$$delegatedCall = delegatedCall;
    this.preferences = preferences;
  }

  @Override
  public final Object invoke(Object input) {
    switch (this.$$delegatedCall) {
      case 0:
         return BackendVersionRuntime.saveHistory(this.preferences, (BackendVersionHistory)input);
      default:
         // The input must be a Long: an Integer 5 fails the cast, and null throws when unboxed.
         long value = (Long)input;
         return LocalGameFavorites.loadAccount(this.preferences, value);
    }
  }
}
