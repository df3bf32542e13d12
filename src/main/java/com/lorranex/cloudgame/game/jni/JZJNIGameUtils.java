/*
 * Facade used by game code: most calls go on to GameController.getInstance(), and the callback
 * set/release pairs write into JZJNIGame's static listener fields, with release passing null.
 * startGame and stopGame return 0 whatever the controller does, and initRender does nothing. Only
 * the gamepad, string and touch event methods catch exceptions; they log the message instead of
 * throwing. The single instance comes from the nested holder class.
 */
package com.lorranex.cloudgame.game.jni;

import android.content.Context;
import android.view.Surface;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.core.GameController;
import com.lorranex.cloudgame.game.gameUtils.InJZJNIAudioTrackCallback;
import com.lorranex.cloudgame.game.gameUtils.InJZJNIGsgFromCCallback;
import com.lorranex.cloudgame.game.gameUtils.InJZJNIVideoDecodeCallback;

public class JZJNIGameUtils {
    private final static String LOG_JNI_TAG = "LOG_JNI_TAG";

    private JZJNIGameUtils() {
        ComLoggerUtils.getInstance().EShort("tag_jni", "-------------------JZJNIGameUtils -------------------");
    }

    public static JZJNIGameUtils getInstance() {
        return SingletonHolder.getInstance5();
    }

    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first initialised, which happens on the first getInstance
         * call; JVM class initialisation makes this thread-safe without locking.
         */
        private static JZJNIGameUtils instance = new JZJNIGameUtils();

        private SingletonHolder() {
        }

        public static JZJNIGameUtils getInstance5() {
            return instance;
        }

    }

    /**
     * Always returns 0, so callers cannot learn from the result whether the controller started the
     * game.
     */
    public int startGame(JNIGlobalInfo jniGlobalInfo, Context context) {
        GameController.getInstance().startGame(jniGlobalInfo, context);
        return 0;
    }

    public int stopGame() {
        GameController.getInstance().stopGame();
        return 0;
    }

    public void initRender(Surface surface, int view2VideoWidth, int view2VideoHeight) {
    }

    public int resetVideoBitrate(int resetVideoBitrateValue) {
        // Unlike the other int-returning methods here, the result comes from the controller.
        return GameController.getInstance().resetVideoBitrate(resetVideoBitrateValue);
    }

    public int resetVideoBitratePrior(int resetVideoBitrateValue) {
        return 0;
    }

    public void setJNIVideoDecodeCallback(InJZJNIVideoDecodeCallback jzjniVideoDecodeCallback) {
        JZJNIGame.setJZJNIVideoDecodeCallback(jzjniVideoDecodeCallback);
    }

    /**
     * After this, JZJNIGame.onVideoDecode finds no listener and drops video buffers.
     */
    public void releaseJNIVideoDecodeCallback() {
        JZJNIGame.setJZJNIVideoDecodeCallback(null);
    }

    public void setJNIAudioTrackCallback(InJZJNIAudioTrackCallback jzjniAudioTrackCallback) {
        JZJNIGame.setJZJNIAudioTrackCallback(jzjniAudioTrackCallback);
    }

    /**
     * Clears the audio listener, so JZJNIGame.onAudioPlay drops audio buffers after this.
     */
    public void releaseJNIAudioTrackDecodeCallback() {
        JZJNIGame.setJZJNIAudioTrackCallback(null);
    }

    public void setJNIGsgFromCCallbackCallback(InJZJNIGsgFromCCallback jzJNIGsgFromCCallback) {
        JZJNIGame.setJZJNIGsgFromCCallbackList(jzJNIGsgFromCCallback);
    }

    public void releaseNIGsgFromCCallbackCallback() {
        JZJNIGame.setJZJNIGsgFromCCallbackList(null);
    }

    public void sendGameEditorParams(String msg) {
        GameController.getInstance().sendGameEditorMsg(msg);
    }

    public void sendGameEditorService(String service) {
        GameController.getInstance().sendGameEditorService(service);
    }


    public void sendPayResult(boolean result,String orderId, String msg) {
        GameController.getInstance().sendPayResult(result, orderId, msg);
    }


    public void onGamePadEvent(int id, final int buttons, final int lt, final int rt, final int lx, final int ly
            , final int rx, final int ry) {
        // Exceptions from the controller are logged by message only and do not reach the caller.
        try {
            GameController.getInstance().onGamePadEvent(id, buttons, lt, rt, lx, ly, rx, ry);
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort(LOG_JNI_TAG, e.getMessage());
        }

    }

    public void onStringEvent(String string, int keyState) {
        try {
            GameController.getInstance().onStringEvent(string, keyState);
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort(LOG_JNI_TAG, e.getMessage());
        }
    }

    public void onMouseClick(int isLeft, int down, int up, int disUp, int move, int wheel) {
        // There is no try/catch here, unlike the gamepad, string and touch paths, so controller
        // exceptions propagate to the caller.
        GameController.getInstance().onMouseClick(isLeft, down, up, disUp, move, wheel);
    }

    public void onMouseMove(int relX, int relY, int scrollX, int scrollY) {
        GameController.getInstance().onMouseMove(relX, relY, scrollX, scrollY);
    }

    public void onMouseWheel(int wheelValue) {
        GameController.getInstance().onMouseWheel(wheelValue);
    }

    public void onKeyEvent(int keyVal, int keyState) {
        GameController.getInstance().onKeyEvent(keyVal, keyState);
    }

    /**
     * Arguments are forwarded by position. Here the fourth is an int named dataVal and the eighth
     * a double named dataIndex, while JZJNIGame.onTouchEvent calls its fourth toolType and its
     * eighth dataVal, so match arguments by position and type, not by name.
     */
    public void onTouchEvent(int eventTypeV, long iPointId, int activePointerId, int dataVal, int toolType,
                             int dataNum, int dataType, double dataIndex, int originalWidth, int originalHeight) {
        try {
            GameController.getInstance().onTouchEvent(eventTypeV, iPointId, activePointerId, dataVal, toolType, dataNum, dataType, dataIndex, originalWidth, originalHeight);
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort(LOG_JNI_TAG, e.getMessage());
        }
    }

    public void switchAVC(boolean status, boolean fu_check, boolean enable) {

        GameController.getInstance().switchAVC(status, fu_check, enable);
    }

    public void sendGameSensor(int type,
                               float sensorXValues, float sensorYValues, float sensorZValues,
                               float pitchXValues, float rollYValues, float yawZValues,
                               long time) {
        // All six axis values and the timestamp go to the controller unchanged.
        GameController.getInstance().onGameSensorEvent(type, sensorXValues, sensorYValues, sensorZValues, pitchXValues, rollYValues, yawZValues, time);
    }

}
