package com.lorranex.cloudgame.gamequeue.callback;

import com.lorranex.cloudgame.gamequeue.net.model.GameQueueModel;

/**
 * 排队流程（详情 → 存档状态 → 配置 → 申请排队）的回调。isCurrent 为 false 时结果作废。
 */
public interface GameQueueCallback {
    default boolean isCurrent() {
        return true;
    }

    void onGameQueueStart(GameQueueModel data);

    void onGameQueueResult(GameQueueModel data);

    void onGameQueueFail(int code, String msg);

    /** 排队申请已发往服务器 */
    default void onQueueCreationDispatched() {
    }

    /** 排队申请已结束（processed 为 null 表示失败） */
    default void onQueueCreationFinished(GameQueueModel processed) {
    }
}
