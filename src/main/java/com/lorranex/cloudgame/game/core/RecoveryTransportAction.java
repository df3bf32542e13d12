package com.lorranex.cloudgame.game.core;

/**
 * Mode 0 runs write on the transport. Any other mode, negative included, runs heartbeat.
 */
public final class RecoveryTransportAction implements Runnable {
    public final int mode;

    public final RecoveryTransport transport;

    public RecoveryTransportAction(RecoveryTransport transport, int mode) {
        this.mode = mode;
        this.transport = transport;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.transport.write();
                return;
            default:
                this.transport.heartbeat();
                return;
        }
    }
}
