package com.lorranex.cloudgame.game.core;

/**
 * Runnable that forwards payload and value to RecoveryTransport. Mode 0 runs connectSignal, and
 * every other mode runs connectMedia.
 */
public final class RecoveryTransportCall implements Runnable {
    public final int mode;

    public final RecoveryTransport transport;
    public final String payload;
    public final int value;

    public RecoveryTransportCall(RecoveryTransport transport, String payload, int value, int mode) {
        this.mode = mode;
        this.transport = transport;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.transport.connectSignal(this.payload, this.value);
                return;
            default:
                this.transport.connectMedia(this.payload, this.value);
                return;
        }
    }
}
