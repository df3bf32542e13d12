/*
 * Wraps one Kotlin function so it can be passed wherever a ValueConsumer or ValueFunction is
 * expected. The int kind picks which static helper in QueueCancellation or QueueStateRepository
 * receives the function together with the incoming value.
 */
package com.lorranex.cloudgame.gamequeue.net;

import functions.ValueConsumer;
import functions.ValueFunction;

import kotlin.jvm.functions.Function1;

public final class GameQueueCallbackAdapter implements ValueConsumer, ValueFunction {
    public final Function1 fn;
    public final int kind;

    public GameQueueCallbackAdapter(Function1 fn, int kind) {
        this.kind = kind;
        this.fn = fn;
    }

    @Override
    public Object apply(Object value) {
        // Only kind 0 goes to the cancel mapping helper; every other kind uses
        // QueueCancellation.applyMapping.
        switch (kind) {
            case 0: return QueueCancellation$cancel$1.applyMapping(fn, value);
            default: return QueueCancellation.applyMapping(fn, value);
        }
    }

    @Override
    public void accept(Object value) {
        // Kinds 2 and 3 go to the QueueCancellation result and error handlers, and 4 to the state
        // handler; any other kind, including 0 and 1, goes to acceptFailure.
        switch (kind) {
            case 2: QueueCancellation.acceptResult(fn, value); break;
            case 3: QueueCancellation.acceptError(fn, value); break;
            case 4: QueueStateRepository.acceptState(fn, value); break;
            default: QueueStateRepository.acceptFailure(fn, value); break;
        }
    }
}
