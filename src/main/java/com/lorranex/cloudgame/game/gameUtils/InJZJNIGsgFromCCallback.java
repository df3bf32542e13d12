package com.lorranex.cloudgame.game.gameUtils;

/**
 * Receives messages from the game engine as (major type, minor type, text).
 */
public interface InJZJNIGsgFromCCallback {
    void jniMsgFromCCallback(int majorType, int minorType, String msg);
}
