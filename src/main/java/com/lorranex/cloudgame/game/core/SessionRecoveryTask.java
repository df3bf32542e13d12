package com.lorranex.cloudgame.game.core;

/**
 * Carries a recovery instance and a timestamp so one Runnable type can post any of four recovery
 * steps.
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
                SessionRecovery.invokeStopDisabledCheck$lambda1(this.recovery, this.timestamp);
                return;
            case 1:
                SessionRecovery.invokeStopDisabledSession$lambda2(this.recovery, this.timestamp);
                return;
            case 2:
                SessionRecovery.invokeRecover$lambda3(this.recovery, this.timestamp);
                return;
            default:
                SessionRecovery.invokeRecoverFailure$lambda4(this.recovery, this.timestamp);
                return;
        }
    }
}
