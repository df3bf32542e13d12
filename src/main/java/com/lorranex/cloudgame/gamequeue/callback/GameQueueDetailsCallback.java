/*
 * Single-method callback, so a lambda can receive the success flag and the model.
 */
package com.lorranex.cloudgame.gamequeue.callback;

import com.lorranex.cloudgame.gamequeue.net.model.GameQueueGameDetailsModel;

/** 游戏详情的结果 */
public interface GameQueueDetailsCallback {
    void gameQueueDetailCallback(boolean success, GameQueueGameDetailsModel model);
}
