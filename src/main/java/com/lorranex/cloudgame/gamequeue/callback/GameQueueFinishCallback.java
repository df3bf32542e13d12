/*
 * Single-method callback, so a lambda can receive the per-game queue model.
 */
package com.lorranex.cloudgame.gamequeue.callback;

import com.lorranex.cloudgame.gamequeue.net.model.GameQueueModel;

/** 按游戏查询排队的结果 */
public interface GameQueueFinishCallback {
    void checkGameQueueFinishCallback(GameQueueModel model);
}
