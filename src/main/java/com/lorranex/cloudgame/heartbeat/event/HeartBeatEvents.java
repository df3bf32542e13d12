/*
 * Builds event-bus messages for heartbeat and websocket notifications and posts them through
 * ComEventBusUtils. Each static method fills a fresh ComEventBusMessage with three routing strings
 * and a payload. The index names the receiving side (main, game, both, or pay), the type groups
 * the event, and the tag names the specific notification. Most methods log the payload and call
 * sendEvent straight away on the caller's thread. The connect message alone is posted after a
 * timer on the Android main thread, and no state is kept between calls.
 */
package com.lorranex.cloudgame.heartbeat.event;

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage;
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class HeartBeatEvents {

    /**
     * Receives the body text of a FRIEND_MESSAGE frame from WebSocketMessageManager and forwards
     * it unchanged to the main side.
     */
    public static void sendHeartBeatFriendMessageEventMsg(String result) {
        ComLoggerUtils.getInstance().EShort("tag_friend_message", "result=" + result);
        // Each call builds its own message object, so this code never reuses or alters an earlier
        // posted message.
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_MAIN");
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventTag("FRIEND_MESSAGE_TAG");
        eventMsg.setMsg(result);
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * Same index and type as the friend-message event, so receivers tell the two apart by tag
     * alone.
     */
    public static void sendHeartBeatFriendRelationEventMsg(String result) {
        ComLoggerUtils.getInstance().EShort("tag_friend_relation", "result=" + result);
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_MAIN");
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventTag("FRIEND_RELATION_TAG");
        eventMsg.setMsg(result);
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * Announces a kick from the server to both game and main; it carries a fixed message instead
     * of server data and is not logged here.
     */
    public static void sendHeartBeatExiteEventMsg() {
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_GAME_AND_MAIN");
        eventMsg.setStrEventTag("WEBSOCKET_USER_EXITE_TAG");
        // Receivers can match on this constant, since no server text is passed along.
        eventMsg.setMsg("DISPLAY_UI_GAME_LOADING_EXIT");
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * Like the exit event, a parameterless broadcast to game and main with a fixed message, sent
     * for a register_fails frame.
     */
    public static void sendHeartBeatRegisterFailsEventMsg() {
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_GAME_AND_MAIN");
        eventMsg.setStrEventTag("WEBSOCKET_USER_REGISTER_FAILS_TAG");
        eventMsg.setMsg("WEBSOCKET_REGISTER_FAILS_MSSAGES");
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * 发送webSocket连接成功 消息
     *
     * @param result
     */
    public static void sendHeartBeatConnectMsg(String result, int delayTime) {
        // The message is filled in before the timer starts, so the delayed post carries the values
        // given at call time.
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_MAIN");
        eventMsg.setStrEventTag("WEBSOCKET_CONNECT_USER_TAG");
        eventMsg.setMsg(result);
        /**
         * 延迟执行
         */
        Observable.timer(delayTime, TimeUnit.MILLISECONDS)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<Long>() {
                      // The Disposable is not kept, so once scheduled the post cannot be cancelled
                      // from here.
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      // Observable.timer emits a single value after delayTime milliseconds, so
                      // this runs once, and observeOn puts it on the Android main thread; with
                      // delayTime 0 it still goes through the schedulers instead of posting
                      // inline.
                      @Override
                      public void onNext(Long aLong) {
                          ComEventBusUtils.newInstance().sendEvent(eventMsg);
                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onComplete() {

                      }
                  });

    }

    /**
     * 主线维护或暂停
     *
     * @param result
     */
    public static void sendHeartBeatMainTenanceMsg(String result) {
        // Maintenance or suspension notices go to both game and main, unlike friend and system
        // messages, which reach main only.
        ComLoggerUtils.getInstance().EShort("MAINTENANCE_MSG", "result=" + result);
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_GAME_AND_MAIN");
        eventMsg.setStrEventTag("MAINTENANCE_MSG");
        eventMsg.setMsg(result);
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * 系统推送消息
     *
     * @param result
     */
    public static void sendHeartBeatSysMsgEventMsg(String result) {
        // Broadcast system message for all players; the shown caller passes the whole received
        // model as JSON, not just its body.
        ComLoggerUtils.getInstance().EShort("tag_system_msg", "result=" + result);
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_MAIN");
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventTag("SYS_MSG_TAG");
        eventMsg.setMsg(result);
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * 系统推送消息
     *
     * @param result
     */
    public static void sendHeartBeatSysMsgUserEventMsg(String result) {
        // Differs from the broadcast system message only by tag SYS_MSG_USER_TAG; the log tag is
        // shared, so log lines alone cannot tell them apart.
        ComLoggerUtils.getInstance().EShort("tag_system_msg", "result=" + result);
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_MAIN");
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventTag("SYS_MSG_USER_TAG");
        eventMsg.setMsg(result);
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * 排队分配是否成功的ws消息
     *
     * @param result
     */
    public static void sendHeartBeatLineResultEventMsg(String result) {
        // One event covers three frame types (queue info, allocation, cancel), so receivers must
        // read the type inside the JSON payload to tell which one arrived.
        ComLoggerUtils.getInstance().EShort("tag_line", "result=" + result);
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_MAIN");
        eventMsg.setStrEventTag("WEBSOCKET_MAIN_LINE_TAG");
        eventMsg.setMsg(result);
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * 游戏弹出广告
     *
     * @param result
     */
    public static void sendHeartBeatPopupADEventMsg(String result) {
        // Ad events use AD_EVENT_TYPE instead of HEARBEAT as their type and go to the game side
        // only.
        ComLoggerUtils.getInstance().EShort("tag_ad", "result=" + result);
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_GAME");
        eventMsg.setStrEventType("AD_EVENT_TYPE");
        eventMsg.setStrEventTag("HEARTBEAT_AD_POPUP_TAG");
        eventMsg.setMsg(result);
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * 游戏关闭广告
     *
     * @param result
     */
    public static void sendHeartBeatClosedADEventMsg(String result) {
        // Pairs with the popup event; only the tag differs.
        ComLoggerUtils.getInstance().EShort("tag_ad", "result=" + result);
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_GAME");
        eventMsg.setStrEventType("AD_EVENT_TYPE");
        eventMsg.setStrEventTag("HEARTBEAT_AD_CLOSED_TAG");
        eventMsg.setMsg(result);
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * 支付结果信息
     *
     * @param result
     */
    public static void sendHeartBeatPayResultEventMsg(String result) {
        // Pay events use their own index, FROM_HEARTBEAT_TO_PAY_EVENT, so they reach pay receivers
        // rather than main or game; result and request differ only by tag.
        ComLoggerUtils.getInstance().EShort("tag_pay", "result = " + result);
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_PAY_EVENT");
        eventMsg.setStrEventTag("WEBSOCKET_PAY_RESULT_TAG");
        eventMsg.setMsg(result);
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }

    /**
     * 游戏提交支付请求
     *
     * @param result
     */
    public static void sendHeartBeatPayRequestEventMsg(String result) {
        ComLoggerUtils.getInstance().EShort("tag_pay", "requset = " + result);
        ComEventBusMessage<String> eventMsg = new ComEventBusMessage();
        eventMsg.setStrEventType("HEARBEAT");
        eventMsg.setStrEventIndex("FROM_HEARTBEAT_TO_PAY_EVENT");
        eventMsg.setStrEventTag("WEBSOCKET_PAY_REQUEST_TAG");
        eventMsg.setMsg(result);
        ComEventBusUtils.newInstance().sendEvent(eventMsg);
    }
}
