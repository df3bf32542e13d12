/*
 * Unpacks a socket message broadcast and hands it to WebSocketMessageManager, choosing the delayed
 * overload only when a delay_time extra is present and not negative.
 */
package com.lorranex.cloudgame.heartbeat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.heartbeat.manager.WebSocketMessageManager;
import com.lorranex.cloudgame.heartbeat.model.WebSocketReceiveModel;

public class SocketMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent != null) {
            try {
                WebSocketReceiveModel webSocketReceiveModel =(WebSocketReceiveModel) intent.getSerializableExtra("message");
                String type = intent.getStringExtra("type");
                // A missing delay_time reads as -1, which selects the immediate path; a delay of 0
                // still takes the delayed overload.
                int delayeTime  = intent.getIntExtra("delay_time",-1);
                ComLoggerUtils.getInstance().DShort("SocketMessageReceiver","-----------SocketMessageReceiver-----------onReceive------:"+type);
                if(delayeTime >= 0)
                    WebSocketMessageManager.actionWebSocketMsg(webSocketReceiveModel,type,delayeTime);
                else
                    WebSocketMessageManager.actionWebSocketMsg(webSocketReceiveModel,type);
            } catch (Exception e) {
                // A wrong extra type or a failure inside the manager is only logged, so the
                // broadcast ends quietly.
                ComLoggerUtils.getInstance().DShort("SocketMessageReceiver","-----------SocketMessageReceiver-----------onReceive failed------:"+e);
            }
        }
    }
}
