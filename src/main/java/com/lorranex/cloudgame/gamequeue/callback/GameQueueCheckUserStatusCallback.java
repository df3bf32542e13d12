/*
 * Single-method callback, so a lambda can receive the status lookup result.
 */
package com.lorranex.cloudgame.gamequeue.callback;

import com.lorranex.cloudgame.gamequeue.net.model.GameQueueModel;

/** 查询用户排队状态的结果，没有排队时为 null */
public interface GameQueueCheckUserStatusCallback {
    void checkUserGameQueueCallback(GameQueueModel model);
}
