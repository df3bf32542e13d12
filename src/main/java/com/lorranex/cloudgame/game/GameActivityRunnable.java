/*
 * Runnable that invokes one of five static GameActivity tasks on the stored activity, chosen by
 * caseIndex when run() executes.
 */
package com.lorranex.cloudgame.game;

public final class GameActivityRunnable implements Runnable {
    public final int caseIndex;
    public final GameActivity activity;

    public GameActivityRunnable(GameActivity gameActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = gameActivity;
    }

    @Override
    public final void run() {

        // Values 0 to 3 select stopGameAndRelease, onDelayedTask, onMainThreadTask and
        // onPostedTask in that order; any other value, such as 4 or -1, falls to onScheduledTask.
        switch (caseIndex) {
            case (int) 0:
                GameActivity.stopGameAndRelease(activity);
                break;

            case (int) 1:
                GameActivity.onDelayedTask(activity);
                break;

            case (int) 2:
                GameActivity.onMainThreadTask(activity);
                break;

            case (int) 3:
                GameActivity.onPostedTask(activity);
                break;
            default:
                GameActivity.onScheduledTask(activity);
                break;
        }
    }
}
