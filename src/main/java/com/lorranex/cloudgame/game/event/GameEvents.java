package com.lorranex.cloudgame.game.event;

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;

/**
 * Game status events the game page sends to the SDK entry (JZCloudGame.handleGameStatusEvents),
 * which hands them on to the app's callbacks; tags are GameEventTag's.
 */
public class GameEvents {
    private static void send(String tag, Object msg) {
        ComEventBusMessage<Object> message = new ComEventBusMessage<>();
        message.setStrEventType("GAME_STATUS_EVENT_TYPE");
        message.setStrEventIndex("FROM_GAME_TO_SDK_EVENT_INDEXS");
        message.setStrEventTag(tag);
        message.setMsg(msg);
        ComEventBusUtils.newInstance().sendEvent(message);
    }

    public static void sendGameLoadingSuccessEventMsg() { send(GameEventTag.GAME_LOADING_SUCCESS_TAG, null); }

    /** reason is one of the GAME_EXIT_* texts or the server's message. */
    public static void sendGameLoadingFailedEventMsg(String reason) { send(GameEventTag.GAME_LOADING_FAILED_TAG, reason); }

    public static void sendGameOverEventMsg(int overCode) { send(GameEventTag.GAME_OVER_TAG, overCode); }

    public static void sendGameExitEventMsg() { send(GameEventTag.GAME_EXIT_TAG, null); }

    public static void sendShowShopEventMsg() { send(GameEventTag.GAME_SHOW_SHOP_TAG, null); }

    /** Seconds of game time left, reported back to the app. */
    public static void sendGameTimeEventMsg(int gameTime) { send(GameEventTag.GAME_TIME_BACK_TAG, gameTime); }

    public static void sendGameReQueueEventMsg() { send(GameEventTag.GAME_REQUEUE_TAG, null); }
}
