/*
 * Adapts several three-value captures to a one-argument Kotlin function for cache-file lookup, the
 * daily-gift premium flow and a task-completion bridge. The selector picks which static method
 * receives the captured values plus the invocation argument. The three-argument constructor fixes
 * selector 1, and the four-argument constructor lets callers choose any route.
 */
package com.jz.common.cache;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.jz.common.sp.AccountSession;
import com.jz.main.dailygift.DailyGiftReminderCoordinator;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.tasks.TasksKt;

public final class CacheChainFunction implements Function1 {
    public final int selector;
    public final Object third;
    public final Object first;
    public final Object second;

    /**
     * Builds the hashed-cache-file route: the context becomes second and the two strings become
     * first and third.
     */
    public CacheChainFunction(final Context second, final String first, final String third) {
        this.selector = 1;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.selector) {
            case 0: {
                final String s = (String) o;
                // The invocation argument is the candidate name, and it is passed after the
                // captured list, string and context.
                return ImageCachePolicy.candidateFiles((List) this.third, (String) this.first, (Context) this.second, s);
            }
            case 1: {
                final String s = (String) this.third;
                // Passes first, context, third, then the invocation string, in an order unlike the
                // field layout.
                return ImageCachePolicy.hashedCacheFile((String) this.first, (Context) this.second, s, (String) o);
            }
            case 2: {
                // Unboxing a null argument would throw a NullPointerException before the
                // coordinator is called.
                final boolean booleanValue = (Boolean) o;
                return DailyGiftReminderCoordinator.onPremiumRequested((DailyGiftReminderCoordinator) this.third, (AccountSession) this.first, (Activity) this.second, booleanValue);
            }
            default: {
                final Throwable t = (Throwable) o;
                // Selector 3 or any other value takes this route, with the argument treated as the
                // failure cause.
                return TasksKt.a((CancellationTokenSource) this.third, (Deferred) this.first, (TaskCompletionSource) this.second, t);
            }
        }
    }

    /**
     * Parameter order is third, selector, first, second, so callers must match it to the field
     * each value lands in.
     */
    public CacheChainFunction(final Object third, final int selector, final Object first, final Object second) {
        this.selector = selector;
        this.third = third;
        this.first = first;
        this.second = second;
    }
}
