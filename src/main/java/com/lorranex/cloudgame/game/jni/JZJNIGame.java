/*
 * Bridges Java and the native game client. The native methods send setup, bitrate, rendering,
 * volume and input to the native layer. The plain public methods (MsgFromC, onAudioPlay,
 * onVideoDecode, Vibration) hand messages, audio buffers and video buffers to whichever listener
 * is registered. The three listeners sit in static volatile fields set through static setters, so
 * every instance shares them and they can be replaced or cleared at any time.
 */
package com.lorranex.cloudgame.game.jni;

import android.view.Surface;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.gameUtils.InJZJNIAudioTrackCallback;
import com.lorranex.cloudgame.game.gameUtils.InJZJNIGsgFromCCallback;
import com.lorranex.cloudgame.game.gameUtils.InJZJNIVideoDecodeCallback;
import com.lorranex.cloudgame.game.utils.GameLog;

/**
 * jni接入层数据中心
 */
public class JZJNIGame {

    /**
     * Created lazily by getInstance; volatile is required for double-checked locking, so another
     * thread cannot see a reference to a partially constructed object.
     */
    private static volatile JZJNIGame mJZJNIGame = null;

    /**
     * These are static rather than per instance, so the setters work without first calling
     * getInstance; null means no listener.
     */
    private static volatile InJZJNIVideoDecodeCallback mJNIVideoCallback;
    private static volatile InJZJNIAudioTrackCallback mJNIAudioTrackCallback;
    private static volatile InJZJNIGsgFromCCallback mJNIGsgFromCCallback;

    private JZJNIGame() {
        ComLoggerUtils.getInstance().EShort("tag_jni", "-------------------JZJNIGame -------------------");
    }

    public static JZJNIGame getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (mJZJNIGame == null) {
            synchronized (JZJNIGame.class) {
                if (mJZJNIGame == null) {
                    mJZJNIGame = new JZJNIGame();
                }
            }
        }

        return mJZJNIGame;
    }

    /**
     * 设置视频解码回调接口
     */
    public static void setJZJNIVideoDecodeCallback(InJZJNIVideoDecodeCallback jzjniVideoDecodeCallback) {
        mJNIVideoCallback = jzjniVideoDecodeCallback;
    }

    /**
     * 设置音频回调数据接口
     */
    public static void setJZJNIAudioTrackCallback(InJZJNIAudioTrackCallback jzjniAudioTrackCallback) {
        mJNIAudioTrackCallback = jzjniAudioTrackCallback;
    }

    public static void setJZJNIGsgFromCCallbackList(InJZJNIGsgFromCCallback jzJNIGsgFromCCallback) {

        mJNIGsgFromCCallback = jzJNIGsgFromCCallback;
    }

    //回调C++
    public void MsgFromC(int type, int result, String message) {
        // Reading the field once into a local means a concurrent set to null between the null
        // check and the call cannot cause a NullPointerException.
        InJZJNIGsgFromCCallback callback = mJNIGsgFromCCallback;
        if (callback != null)
            callback.jniMsgFromCCallback(type, result, message);
    }

    /**
     * Only logs the motor speeds; nothing is forwarded.
     */
    public void Vibration(int userIndex, int leftMotorSpeed, int rightMotorSpeed) {
        GameLog.e("====>>", "Vibration   user_index:" + userIndex + "   leftMotorSpeed:" + leftMotorSpeed + "  rightMotorSpeed:" + rightMotorSpeed);
    }

    public void onAudioPlay(byte[] data) {
        InJZJNIAudioTrackCallback callback = mJNIAudioTrackCallback;
        // A null buffer or a missing listener drops the audio data without any notice.
        if (data != null && callback != null) {
            callback.jniAudioTrackCallback(data);
        }
    }

    public void onVideoDecode(byte[] data, int offset, int len) {
        InJZJNIVideoDecodeCallback callback = mJNIVideoCallback;
        // offset and len are passed on unchecked, so the listener must treat them as a slice of
        // data.
        if (data != null && callback != null) {
            callback.jniVideoDataCallback(data, offset, len);
        }
    }

    public native int initClient(String url, int charsetType, int isLandscape);

    public native int startGame(JNIGlobalInfo jniGlobalInfo);

    public native int stopGame();

    public native int resetVideoBitrate(int bitrate);

    public native int resetVideoBitratePrior(int bitrate);

    public native void initRender(Surface surface, int width, int height);

    public native void setVolume(float volume);

    public native void onGamePadEvent(int param, int keyMask, int buttonPressed, int touchKey, int lx, int ly, int rx
            , int ry);

    public native void onMouseClick(int clickState, int left, int middle, int right);

    public native void onMouseWheel(int wheelValue);

    public native void onMouseMove(int relX, int relY, int scrollX, int scrollY);

    public native void onKeyEvent(int keyVal, int keyState);

    public native void onStringEvent(String stringEventVal, int keyState);

    public native void setVideoWindow(int startX, int startY, int width, int height);

    public native void onTouchEvent(int eventTypeV, long iPointId, int activePointerId, int toolType, int dataNum
            , int dataIndex, int dataType, double dataVal, int originalWidth, int originalHeight);

    public native void switchAVC(boolean status, boolean fu_check, boolean enable);

    public native String getDetecMsg();
}
