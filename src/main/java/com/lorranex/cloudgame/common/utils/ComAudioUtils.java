/*
 * Reads the volume levels of Android audio streams through the system AudioManager. The array
 * methods return two decimal strings, the stream's maximum at index 0 and its current level at
 * index 1, or null when the context is null. The int methods return -1 for a null context.
 */
package com.lorranex.cloudgame.common.utils;

import android.content.Context;
import android.media.AudioManager;

public class ComAudioUtils {
    /**
     * STREAM_ALARM levels; for example, a maximum of 7 and a current level of 3 give {"7", "3"}.
     */
    public static String[] getStreamAlarm(Context context) {
        String[] arrayList = null;
        if (null != context) {
            arrayList = new String[2];
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Values are stored as strings, so callers must parse them to compare levels
            // numerically.
            arrayList[0] = String.valueOf(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM));
            arrayList[1] = String.valueOf(audio.getStreamVolume(AudioManager.STREAM_ALARM));
        }
        return arrayList;
    }
    public static String[] getStreamMusic(Context context) {
        String[] arrayList = null;
        if (null != context) {
            arrayList = new String[2];
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            arrayList[0] = String.valueOf(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            arrayList[1] = String.valueOf(audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        return arrayList;
    }
    public static int getStreamMusicCurrent(Context context) {
        // Starts at -1 so that a null context is told apart from a real level of 0.
        int arrayList = -1;
        if (null != context) {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            arrayList =  audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return arrayList;
    }
    // Logs the music stream's max and current volume; returns 0 when a context is given.
    public static int getStreamMusicMax(Context context) {
        int arrayList = -1;
         if (null != context) {
            // Any exception from the audio service or the logger is caught and ignored, and
            // execution still reaches the assignment below.
            try {
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
                // The measured volumes go only to the log under tag_audio, written as
                // "max:-----------:current", and are never returned.
                ComLoggerUtils.getInstance().EShort("tag_audio",String.valueOf(maxVolume)+":-----------:"+String.valueOf(currentVolume));
            }catch (Exception e){

            }
            arrayList = 0;
        }
        return arrayList;
    }
    /**
     * STREAM_RING levels, in the same two-string form as the other array methods.
     */
    public static String[] getStreamRing(Context context) {
        String[] arrayList = null;
        if (null != context) {
            arrayList = new String[2];
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            arrayList[0] = String.valueOf(audio.getStreamMaxVolume(AudioManager.STREAM_RING));
            arrayList[1] = String.valueOf(audio.getStreamVolume(AudioManager.STREAM_RING));
        }
        return arrayList;
    }
    public static String[] getStreamSystem(Context context) {
        String[] arrayList = null;
        if (null != context) {
            arrayList = new String[2];
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            arrayList[0] = String.valueOf(audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM));
            arrayList[1] = String.valueOf(audio.getStreamVolume(AudioManager.STREAM_SYSTEM));
        }
        return arrayList;
    }
    public static String[] getStreamVoice(Context context) {
        String[] arrayList = null;
        if (null != context) {
            arrayList = new String[2];
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // STREAM_VOICE_CALL is the in-call voice stream, not a general voice or media stream.
            arrayList[0] = String.valueOf(audio.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL));
            arrayList[1] = String.valueOf(audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
        }
        return arrayList;
    }
}
