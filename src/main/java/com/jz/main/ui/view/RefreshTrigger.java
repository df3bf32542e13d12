package com.jz.main.ui.view;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// Shared refresh counter; every increment is a refresh signal for collectors.
public abstract class RefreshTrigger {
    public static final MutableStateFlow<Long> counter;

    // Wrapper around counter exposed to collectors.
    public static final StateFlow<Long> counterFlow;

    static {
        // Seeded with 0L, so the value always counts the increments made since class load.
        counter = StateFlowKt.MutableStateFlow(0L);
        counterFlow = FlowKt.asStateFlow(counter);
    }

    // Atomic increment via a compare-and-set retry loop; safe for concurrent callers.
    public static void increment() {
        MutableStateFlow<Long> counter;
        Long value;
        Long next;
        // Re-reads and retries until the swap succeeds, so no concurrent increment is lost.
        do {
            counter = RefreshTrigger.counter;
            value = counter.getValue();
            next = value + 1L;
        } while (!counter.compareAndSet(value, next));
    }
}
