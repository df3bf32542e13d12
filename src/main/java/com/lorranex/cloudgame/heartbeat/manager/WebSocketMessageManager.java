/*
 * Dispatches received websocket frames to HeartBeatEvents by frame type. The two-argument overload
 * handles queue, friend, kick, registration, maintenance, system and ad frames. For each type it
 * forwards the full model as JSON, only the body text, or a fixed event with no payload. The
 * three-argument overload handles only CONNECT and posts it after a delay. Types not listed in a
 * switch are dropped silently.
 */
package com.lorranex.cloudgame.heartbeat.manager;

import com.lorranex.cloudgame.common.utils.ComGsonUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.heartbeat.event.HeartBeatEvents;
import com.lorranex.cloudgame.heartbeat.model.WebSocketReceiveModel;

/**
 * Describe : 对心跳类型做定向处理.
 */
public class WebSocketMessageManager {

    /**
     * @param socketReceiveModel
     */
    public static void actionWebSocketMsg(WebSocketReceiveModel socketReceiveModel, String type) {
        //先判空
        if (socketReceiveModel == null || type == null) {
            return;
        }
        // Serialized before the switch, so it is computed even for the types that forward only the
        // body or nothing.
        String msgResult = ComGsonUtils.GsonString(socketReceiveModel);
        // A String switch throws NullPointerException on null, which the check above prevents.
        switch (type) {
            case "NOTIFY_QUEUE_INFO": //推送排队信息
            case "ALLOC_GP": //排队分配成功
            case "CANCEL_QUEUE": //取消排队成功
                //发送排队分配是否成功的ws消息通知界面
                HeartBeatEvents.sendHeartBeatLineResultEventMsg(msgResult);
                break;
            case "FRIEND_MESSAGE":  //好友信息变更通知
                // Body-based types forward body.toString(); a frame without a body produces no
                // event at all.
                if (socketReceiveModel.getBody() != null) {
                    HeartBeatEvents.sendHeartBeatFriendMessageEventMsg(socketReceiveModel.getBody().toString());
                }
                break;
            case "FRIEND_RELATION": //好友关系变更通知
                if (socketReceiveModel.getBody() != null) {
                    HeartBeatEvents.sendHeartBeatFriendRelationEventMsg(socketReceiveModel.getBody().toString());
                }
                break;
            // Case labels match exactly, so this lowercase name must arrive in lowercase;
            // KICK_TOKEN would fall through unhandled.
            case "kick_token": //踢线
                ComLoggerUtils.getInstance().EShort("tag_out_line", "-----WebSocketMessageManager------");
                HeartBeatEvents.sendHeartBeatExiteEventMsg();
                break;
            case "register_fails":
                HeartBeatEvents.sendHeartBeatRegisterFailsEventMsg();
                break;
            case "MAINTENANCE_MSG":
                if (socketReceiveModel.getBody() != null) {
                    HeartBeatEvents.sendHeartBeatMainTenanceMsg(socketReceiveModel.getBody().toString());
                }
                break;
            case "SYS_MSG": //推送给玩家的系统信息
                HeartBeatEvents.sendHeartBeatSysMsgEventMsg(msgResult);
                break;
            case "SYS_MSG_USER": //针对某些用户的系统信息
                HeartBeatEvents.sendHeartBeatSysMsgUserEventMsg(msgResult);
                break;
            case "POPUP_AD": //游戏内弹出广告
                HeartBeatEvents.sendHeartBeatPopupADEventMsg(msgResult);
                break;
            case "CLOSE_AD": //游戏内关闭广告
                HeartBeatEvents.sendHeartBeatClosedADEventMsg(msgResult);
                break;
        }
    }

    /**
     * The delay is in milliseconds and negative values become 0. For example, -200 posts the
     * connect event after a zero-length timer, still asynchronously on the main thread.
     */
    public static void actionWebSocketMsg(WebSocketReceiveModel socketReceiveModel, String type, int delay) {
        if (socketReceiveModel == null || type == null) {
            return;
        }
        if (delay < 0) {
            delay = 0;
        }
        switch (type) {
            // Only CONNECT is handled here; any other type passed to this overload is ignored,
            // even the ones the two-argument version knows.
            case "CONNECT": //platform连接成功
                if (socketReceiveModel.getBody() != null) {
                    HeartBeatEvents.sendHeartBeatConnectMsg(socketReceiveModel.getBody().toString(), delay);
                }
                break;

        }
    }
}
