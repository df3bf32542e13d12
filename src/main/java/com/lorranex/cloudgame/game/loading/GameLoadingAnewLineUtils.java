package com.lorranex.cloudgame.game.loading;

import com.lorranex.cloudgame.game.event.GameEvents;
import com.lorranex.cloudgame.gamequeue.sp.GameQueueSPHelper;

/**
 * Queue actions of the game page: queue again for the game, or drop the stored queue entry once the
 * game has started or ended.
 */
public class GameLoadingAnewLineUtils {
    public static void sendAgainGameQueueEvent() {
        GameEvents.sendGameReQueueEventMsg();
    }

    /** code 0: the game started; -1: it could not start. */
    public static void sendClearGameQueueEvent(int code) {
        GameQueueSPHelper.clearCurrentQueueEntry();
    }
}
