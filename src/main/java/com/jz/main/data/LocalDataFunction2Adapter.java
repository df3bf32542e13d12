/*
 * A two-argument function holding one untyped target whose type must match the kind: shared
 * preferences for saving a favorites account, an upcoming fragment for a subscribe item, a flow
 * collector, or a deferred result. Each invoke casts the target and both arguments for its case
 * and returns the callee's result.
 */
package com.jz.main.data;

import android.content.SharedPreferences;

import com.jz.main.data.model.SubscribeGameItem;
import com.jz.main.ui.fragment.UpcomingFragment;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt;
import kotlinx.coroutines.future.FutureKt;

public final class LocalDataFunction2Adapter implements Function2 {
    public final int kind;
    public final Object target;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object obj2) {
        switch (this.kind) {
            case 0:
                // Unboxing the Long throws NullPointerException on a null value before the save
                // call is reached.
                long jLongValue = (Long) value;
                String current = (String) obj2;
                SharedPreferences prefs = (SharedPreferences) this.target;
                return LocalGameFavorites.saveAccount(prefs, jLongValue, current);

            case 1:
                SubscribeGameItem item = (SubscribeGameItem) value;
                // The Integer is unboxed here as well, so a null index throws before the fragment
                // handler runs.
                int iIntValue = (Integer) obj2;
                UpcomingFragment fragment = (UpcomingFragment) this.target;
                return UpcomingFragment.handleSubscribeItem(fragment, item, iIntValue);

            case 2:
                int iIntValue2 = (Integer) value;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                SafeCollector collector = (SafeCollector) this.target;
                return SafeCollector_commonKt.a(collector, iIntValue2, element);

            // Every kind above 2, and any negative kind, takes this branch and passes the value
            // and the Throwable through together with the deferred target.
            default:
                return FutureKt.c((CompletableDeferred) this.target, value, (Throwable) obj2);
        }
    }

    /**
     * Nothing checks the target at construction, so a mismatched kind and target fail only when
     * invoke casts them.
     */
    public LocalDataFunction2Adapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
