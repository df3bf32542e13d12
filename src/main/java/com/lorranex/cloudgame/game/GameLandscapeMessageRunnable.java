/*
 * Runnable that hands a stored ComEventBusMessage and GameLandscapeActivity to one of three static
 * GameLandscapeActivity handlers, chosen by caseIndex.
 */
package com.lorranex.cloudgame.game;

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;

public final class GameLandscapeMessageRunnable implements Runnable {
    public final int caseIndex;
    public final GameLandscapeActivity activity;
    public final ComEventBusMessage message;

    /**
     * The two-argument form fixes caseIndex at 0, the onGameTimeMessage path.
     */
    public GameLandscapeMessageRunnable(ComEventBusMessage comEventBusMessage, GameLandscapeActivity gameLandscapeActivity) {
        this.caseIndex = 0;
        this.activity = gameLandscapeActivity;
        this.message = comEventBusMessage;
    }

    public GameLandscapeMessageRunnable(ComEventBusMessage comEventBusMessage, GameLandscapeActivity gameLandscapeActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.message = comEventBusMessage;
        this.activity = gameLandscapeActivity;
    }

    @Override
    public final void run() {

        // A value of 0 runs onGameTimeMessage, 1 runs handleGameEventMessage, and any other value,
        // such as 2, runs onTimeRunOutMessage; the message is always passed first and the activity
        // second.
        switch (caseIndex) {
            case 0:
                GameLandscapeActivity.onGameTimeMessage(message, activity);
                break;

            case 1:
                GameLandscapeActivity.handleGameEventMessage(message, activity);
                break;

            default:
                GameLandscapeActivity.onTimeRunOutMessage(message, activity);
                break;
        }

    }
}
