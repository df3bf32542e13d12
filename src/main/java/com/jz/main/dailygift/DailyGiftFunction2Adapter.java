/*
 * A two-argument function whose kind selects one of six static targets. Each invoke casts both
 * arguments to the types that target takes and returns its result unchanged. Kind 0 reaches the
 * reminder coordinator's message helper, and the other kinds forward to coroutine and flow
 * helpers.
 */
package com.jz.main.dailygift;

import android.app.Activity;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.debug.internal.ConcurrentWeakMap;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class DailyGiftFunction2Adapter implements Function2 {
    public final int kind;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        // The casts run at call time, so arguments of the wrong type for the kind throw
        // ClassCastException here. Kinds 5 and above, and negative kinds, all land on the last
        // case.
        switch (this.kind) {
            case 0:
                return DailyGiftReminderCoordinator.showMessage((Activity) arg1, (String) arg2);
            case 1:
                return CoroutineContextKt.c((Boolean) arg1, (CoroutineContext.Element) arg2);
            case 2:
                return CoroutineContextKt.b((CoroutineContext) arg1, (CoroutineContext.Element) arg2);
            case 3:
                return ConcurrentWeakMap.a(arg1, arg2);
            case 4:
                return ConcurrentWeakMap.b(arg1, arg2);
            default:
                return SafeCollector.a((Integer) arg1, (CoroutineContext.Element) arg2);
        }
    }

    public DailyGiftFunction2Adapter(int i) {
        this.kind = i;
    }
}
