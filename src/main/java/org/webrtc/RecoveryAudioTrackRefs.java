/*
 * Adds a native reference to a track's handle and returns a new AudioTrack over it.
 */
package org.webrtc;

public final class RecoveryAudioTrackRefs {
    private RecoveryAudioTrackRefs() {}

    public static AudioTrack retain(AudioTrack track) {
        long newNativeTrack = track.getNativeAudioTrack();
        JniCommon.nativeAddRef(newNativeTrack);
        return new AudioTrack(newNativeTrack);
    }
}
