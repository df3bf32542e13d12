package com.jz.main.ui.view;

import kotlinx.coroutines.flow.t_2;

// Shared refresh counter; every increment is a refresh signal for collectors.
public abstract class RefreshTrigger {
    public static final t_2 counter;

    // Wrapper around counter exposed to collectors.
    public static final kotlinx.coroutines.flow.o counterFlow;

    static {
        // Seeded with 0L, so the value always counts the increments made since class load.
        counter = kotlinx.coroutines.flow.e_2.a(0L);
        counterFlow = new kotlinx.coroutines.flow.o(counter);
    }

    // Atomic increment via a compare-and-set retry loop; safe for concurrent callers.
    public static void increment() {
        t_2 counter;
        Object value;
        Long next;
        // Re-reads and retries until the swap succeeds, so no concurrent increment is lost.
        do {
            counter = RefreshTrigger.counter;
            value = counter.getValue();
            next = ((Number) value).longValue() + 1L;
            if (value == null) {
                value = kotlinx.coroutines.flow.internal.b.b;
            }
        } while (!counter.h(value, next));
    }
}
