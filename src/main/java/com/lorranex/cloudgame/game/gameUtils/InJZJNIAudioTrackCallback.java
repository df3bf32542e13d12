package com.lorranex.cloudgame.game.gameUtils;

/**
 * Receives decoded audio (PCM) for playback.
 */
public interface InJZJNIAudioTrackCallback {
    void jniAudioTrackCallback(byte[] audioTrackData);
}
