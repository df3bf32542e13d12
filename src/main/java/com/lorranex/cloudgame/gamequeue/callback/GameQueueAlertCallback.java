package com.lorranex.cloudgame.gamequeue.callback;

/**
 * 排队提示框的回调。type 为提示类型（ENTRY/MISS/EXIT/CHANGE/TIMEOUT_GAME_QUEUE）。
 */
public interface GameQueueAlertCallback {
    /** 点击了 type 提示框的第 position 个按钮 */
    void gameQueueAlertViewCallback(String type, int position);

    /** type 提示框倒计时结束，转为 otherType 提示 */
    void gameQueueAlertOtherCallback(String type, String otherType);
}
