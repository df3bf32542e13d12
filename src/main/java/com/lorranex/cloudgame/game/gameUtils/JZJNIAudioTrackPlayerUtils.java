/*
 * Plays raw PCM audio pushed from native code through one lazily created, process-wide AudioTrack
 * configured for 44100 Hz, two-channel, 16-bit streaming. initAudioPlayer builds the track and,
 * only when it comes up initialized, registers this object with JZJNIGameUtils so that
 * jniAudioTrackCallback starts receiving byte chunks and writes them straight to the track. The
 * action methods read the current play state and move the track between playing, paused and
 * stopped. actionAudioRelease unregisters the callback before tearing the track down and clearing
 * the field, so a later initAudioPlayer builds a new one.
 */
package com.lorranex.cloudgame.game.gameUtils;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.jni.JZJNIGameUtils;

public class JZJNIAudioTrackPlayerUtils implements InJZJNIAudioTrackCallback {

    /**
     * volatile is what makes the double-checked locking in getInstance work: without it another
     * thread could see a non-null reference to an object whose constructor has not finished.
     */
    private volatile static JZJNIAudioTrackPlayerUtils mJZJNIAudioTrackPlayerUtils;
    /**
     * Null before initAudioPlayer succeeds and after actionAudioRelease; read by both the control
     * methods and jniAudioTrackCallback.
     */
    private AudioTrack mAudioTrack;

    private JZJNIAudioTrackPlayerUtils(){
        ComLoggerUtils.getInstance().EShort("tag_jni", "-------------------JZJNIAudioTrackPlayerUtils -------------------");
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static JZJNIAudioTrackPlayerUtils getInstance() {
        // The unsynchronized check keeps later calls lock-free; the second check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (mJZJNIAudioTrackPlayerUtils == null) {
            synchronized (JZJNIAudioTrackPlayerUtils.class) {
                if (mJZJNIAudioTrackPlayerUtils == null) {
                    mJZJNIAudioTrackPlayerUtils = new JZJNIAudioTrackPlayerUtils();
                }
            }
        }
        return mJZJNIAudioTrackPlayerUtils;
    }

    /**
     * Returns 1 when a new track is created, -1 on any failure, and otherwise the existing track's
     * getState(), which is 1 (STATE_INITIALIZED) for a healthy track, so a repeated call also
     * reports success.
     */
    public int initAudioPlayer() {
        int iRet = -1;
        if (mAudioTrack == null) {
            try {
                /*构造默认音频缓冲区，立体声，采样率为44100，PCM 16位*/
                int bufferSize = AudioTrack.getMinBufferSize(
                        44100,
                        AudioFormat.CHANNEL_OUT_FRONT_LEFT | AudioFormat.CHANNEL_OUT_FRONT_RIGHT,
                        AudioFormat.ENCODING_PCM_16BIT);
                //初始化 AudioTrack
                AudioAttributes.Builder build_abs = new AudioAttributes.Builder();
                build_abs.setUsage(AudioAttributes.USAGE_MEDIA);//  USAGE_MEDIA
                build_abs.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
                AudioFormat.Builder build_af = new AudioFormat.Builder();
                build_af.setSampleRate(44100);// SAMPLE_RATE_HZ
                build_af.setChannelMask(
                        AudioFormat.CHANNEL_OUT_FRONT_LEFT | AudioFormat.CHANNEL_OUT_FRONT_RIGHT);
                build_af.setEncoding(AudioFormat.ENCODING_PCM_16BIT);
                // The buffer is the minimum size reported by getMinBufferSize for the same rate,
                // channel mask and encoding as the format, and MODE_STREAM means audio arrives
                // through repeated write calls rather than one preloaded clip.
                mAudioTrack = new AudioTrack(build_abs.build(),
                        build_af.build(),
                        bufferSize,
                        AudioTrack.MODE_STREAM,
                        AudioManager.AUDIO_SESSION_ID_GENERATE);
                // The constructor can return a track that failed to initialize instead of
                // throwing; releasing it and clearing the field lets a later call try again from
                // scratch.
                if (mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    mAudioTrack.release();
                    mAudioTrack = null;
                    return iRet;
                }
                // Registering only after the state check means native audio is never routed to a
                // track that failed to come up.
                JZJNIGameUtils.getInstance().setJNIAudioTrackCallback(this);
                iRet = 1;
            } catch (Exception e) {
                // Any exception leaves the field null and the method returns -1.
                mAudioTrack = null;
            }
        } else {
            iRet = getAudioTrackStatus();
        }
        return iRet;
    }

    /**
     * 获取 AudioTrack 状态
     */
    private int getAudioTrackStatus() {
        // -1 is a sentinel distinct from AudioTrack's state constants (0, 1, 2), meaning no track
        // exists.
        if(mAudioTrack == null) return -1;
        return mAudioTrack.getState();
    }

    /**
     * 获取 AudioTrack 播放状态
     */
    private int getAudioPlayerStatue() {
        // Stays -1 when there is no track, the track is not initialized, or getPlayState throws;
        // every caller treats -1 as "do nothing".
        int statue = -1;
        try {
            if (getAudioTrackStatus() == AudioTrack.STATE_INITIALIZED) {
                statue = mAudioTrack.getPlayState();
            }
        } catch (Exception ignored) {
        }
        return statue;
    }

    /**
     * Returns 1 if the track was already playing or was started from paused or stopped; -1 when
     * there is no initialized track or play() throws.
     */
    public int actionAudioPlay() {
        int iRet = -1;
        try {
            int statue = getAudioPlayerStatue();
            if (statue == AudioTrack.PLAYSTATE_PLAYING) {
                iRet = 1;
            } else if (statue == AudioTrack.PLAYSTATE_PAUSED) {
                //开启音频播放数据接收
                mAudioTrack.play();
                iRet = 1;
            } else if (statue == AudioTrack.PLAYSTATE_STOPPED) {
                //开启音频播放数据接收
                mAudioTrack.play();
                iRet = 1;
            }
        } catch (Exception ignored) {
        }
        return iRet;
    }

    public void actionAudioPause() {
        int statue = getAudioPlayerStatue();
        // Only a playing track is paused; any other state, including -1, leaves the track
        // untouched.
        if (statue == AudioTrack.PLAYSTATE_PLAYING) {
            if(null != mAudioTrack){
                mAudioTrack.flush();
                mAudioTrack.pause();
            }
        }
    }

    public void actionAudioStop() {
        try {
            int statue = getAudioPlayerStatue();
            // Stopped tracks and the -1 case are no-ops; exceptions from flush or stop are
            // swallowed.
            if (statue == AudioTrack.PLAYSTATE_PAUSED || statue == AudioTrack.PLAYSTATE_PLAYING) {
                //停止播放器
                mAudioTrack.flush();
                mAudioTrack.stop();
            }
        } catch (Exception ignored) {
        }
    }

    public void actionAudioRelease(){
        try {
            // Unregistering first means no further chunks reach jniAudioTrackCallback while the
            // track is being stopped and released.
            JZJNIGameUtils.getInstance().releaseJNIAudioTrackDecodeCallback();

            int statue = getAudioPlayerStatue();
            if (statue == AudioTrack.PLAYSTATE_PLAYING) {
                mAudioTrack.flush();
                mAudioTrack.stop();
                mAudioTrack.release();
            } else if (statue == AudioTrack.PLAYSTATE_PAUSED || statue == AudioTrack.PLAYSTATE_STOPPED) {
                mAudioTrack.release();
            }
        }catch (Exception e){

        }

        // Cleared whichever branch ran and even after an exception, so the next initAudioPlayer
        // always builds a fresh track.
        mAudioTrack = null;
        System.gc();
    }

    @Override
    public void jniAudioTrackCallback(byte[] audioTrackData) {
        // Null and zero-length chunks are ignored, as are chunks arriving before initialization or
        // after release.
        if (audioTrackData != null && audioTrackData.length > 0 ) {
            if (null != mAudioTrack) {
                // Each chunk is written whole; a failure is logged and the chunk dropped, so one
                // bad write does not stop later chunks.
                try {
                    // 第二个参数是写入的偏移量 第三个参数是写入的长度
                    mAudioTrack.write(audioTrackData, 0, audioTrackData.length);
                }catch (Exception e){
                    ComLoggerUtils.getInstance().EShort("tag_audioTrack", "------Exception---："+ e.getMessage());
                }
            }
        }
    }



}
