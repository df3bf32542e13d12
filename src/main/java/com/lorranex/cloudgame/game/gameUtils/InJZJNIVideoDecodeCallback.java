package com.lorranex.cloudgame.game.gameUtils;

/**
 * Receives encoded video frames for decoding.
 */
public interface InJZJNIVideoDecodeCallback {
    void jniVideoDataCallback(byte[] data, int offset, int len);
}
