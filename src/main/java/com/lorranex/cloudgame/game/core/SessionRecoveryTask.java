package com.lorranex.cloudgame.game.core;

/**
 * Carries a recovery instance and a session epoch so one Runnable type can post any of four
 * recovery steps.
 */
public final /* synthetic */ class SessionRecoveryTask implements Runnable {
    public final /* synthetic */ int action;
    public final /* synthetic */ SessionRecovery recovery;
    public final /* synthetic */ long timestamp;

    public /* synthetic */ SessionRecoveryTask(SessionRecovery recovery, long timestamp, int action) {
        this.action = action;
        this.recovery = recovery;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Codes 0, 1 and 2 pick fixed steps. Every other value, including negatives, runs the
        // recovery-failure handler.
        switch (this.action) {
            case 0:
                this.recovery.checkStopDisabledSession(this.timestamp);
                return;
            case 1:
                this.recovery.stopDisabledSession(this.timestamp);
                return;
            case 2:
                this.recovery.recover(this.timestamp);
                return;
            default:
                this.recovery.recoverFailed(this.timestamp);
                return;
        }
    }
}
