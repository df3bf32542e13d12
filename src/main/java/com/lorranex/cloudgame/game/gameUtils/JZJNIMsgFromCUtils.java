/*
 * Receives status and error notices from native code, each tagged with a major type, a minor type
 * and a string, and turns them into Messages posted to a UI handler. initMsgFromC stores the
 * handlers and context and then registers this singleton with JZJNIGameUtils. jniMsgFromCCallback
 * drops notices with negative types or an empty string and queues the rest on one background
 * thread, so they are dispatched one at a time in arrival order. switchMajorType hands each notice
 * to a per-major method that maps minor codes to plain UI messages or to a GameJniErrorMode sent
 * in a Bundle. Unknown major or minor codes fall back to a what 0 error report.
 */
package com.lorranex.cloudgame.game.gameUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.common.ComWeakHandler;
import com.lorranex.cloudgame.common.sp.ComSPHelper;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.jni.JZJNIGameUtils;
import com.lorranex.cloudgame.game.model.GameJniErrorMode;
import com.lorranex.cloudgame.game.net.GameApiCallback;
import com.lorranex.cloudgame.game.net.GameApikeyLoader;
import com.lorranex.cloudgame.game.utils.GameChangeCharset;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JZJNIMsgFromCUtils implements InJZJNIGsgFromCCallback {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private volatile static JZJNIMsgFromCUtils mJZJNIMsgFromCUtils;
    /**
     * Null before initMsgFromC and after releaseMsgFromC; every send method tests a local copy
     * before posting.
     */
    private ComWeakHandler mUIWeakHandler;
    private ComWeakHandler mGameWeakHandler;
    private Context mAppContext;
    private boolean isMatch;
    /**
     * A single-thread executor runs submitted tasks one after another in submission order, which
     * keeps dispatch order equal to arrival order.
     */
    private final ExecutorService mMsgExecutor = Executors.newSingleThreadExecutor();

    private JZJNIMsgFromCUtils() {
        ComLoggerUtils.getInstance().EShort("tag_jni", "-------------------JZJNIMsgFromCUtils -------------------");
    }

    /**
     * 按当前声音设置切换音视频
     */
    public static void switchAvcWithVoiceStatus() {
        // Reads the stored voice preference and passes it as the second argument to switchAVC,
        // with the first and third arguments fixed at true.
        applyAvcWithVoiceStatus();
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static JZJNIMsgFromCUtils getInstance() {
        if (mJZJNIMsgFromCUtils == null) {
            synchronized (JZJNIMsgFromCUtils.class) {
                if (mJZJNIMsgFromCUtils == null) {
                    mJZJNIMsgFromCUtils = new JZJNIMsgFromCUtils();
                }
            }
        }
        return mJZJNIMsgFromCUtils;
    }

    private void handleUIRequest(String m, int type) {
        // Copying the field into a local means a releaseMsgFromC that runs between the null check
        // and sendMessage cannot cause a NullPointerException.
        ComWeakHandler handler = mUIWeakHandler;
        if (handler != null) {
            Message message = new Message();
            message.what = type;
            message.arg1 = 1;
            message.obj = m;
            handler.sendMessage(message);
        }
    }

    private void handleUIRequest(String m, int type, Object data) {
        ComWeakHandler handler = mUIWeakHandler;
        if (handler != null) {
            Message message = new Message();
            message.what = type;
            message.arg1 = 1;
            // This overload puts the data object in obj instead of the string.
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    /**
     * Error reports travel only in the Bundle under the key "jniErrorMode"; obj and arg1 keep
     * their defaults, so receivers must read getData().
     */
    private void handleUIRequest(int type, GameJniErrorMode data) {
        ComWeakHandler handler = mUIWeakHandler;
        if (handler != null) {
            Message message = new Message();
            message.what = type;
            Bundle bundle = new Bundle();
            bundle.putSerializable("jniErrorMode", data);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    private void handleUIRequest(String msgStr, int index, int delay) {
        // The delay is clamped to at least 1 and only carried in arg1; the message itself is sent
        // immediately.
        if (delay <= 0) {
            delay = 1;
        }
        ComWeakHandler handler = mUIWeakHandler;
        if (handler != null) {
            Message message = new Message();
            message.what = index;
            message.obj = msgStr;
            message.arg1 = delay;
            handler.sendMessage(message);
        }
    }

    private void handleGameRequest(int index, String msgStr, int delay) {
        ComWeakHandler handler = mGameWeakHandler;
        if (handler != null) {
            Message message = new Message();
            message.what = index;
            message.obj = msgStr;
            message.arg1 = delay;
            handler.sendMessage(message);
        }
    }

    private static void applyAvcWithVoiceStatus() {
        boolean voiceStatus = ComSPHelper.getVoiceStatus();
        JZJNIGameUtils.getInstance().switchAVC(true, voiceStatus, true);
    }

    /**
     * The callback is registered last, so the handlers and context are already set when the first
     * native notice arrives.
     */
    public void initMsgFromC(ComWeakHandler aHandler, ComWeakHandler gameHandler, Context appContext, boolean isFastMatch) {
        mUIWeakHandler = aHandler;
        mGameWeakHandler = gameHandler;
        mAppContext = appContext;
        isMatch = isFastMatch;
        JZJNIGameUtils.getInstance().setJNIGsgFromCCallbackCallback(this);
    }

    @Override
    public void jniMsgFromCCallback(int majorType, int minorType, String msg) {
        // 在后台线程中按接收顺序、按消息主类型分发
        if (majorType >= 0 && minorType >= 0 && !TextUtils.isEmpty(msg)) {
            // Each notice is handled on the executor's thread, not the caller's; results reach the
            // UI only through the handler.
            mMsgExecutor.execute(() -> switchMajorType(majorType, minorType, msg));
        }

    }

    private void switchMajorType(int majorType, int minorType, String msg) {
        switch (majorType) {
            case 1:
                switch1MinorType(minorType, msg);
                break;
            case 2:
                switch2MinorType(minorType, msg);
                break;
            case 3:
                switch3MinorType(minorType, msg);
                break;
            case 4:
                switch4MinorType(minorType, msg);
                break;
            case 5:
                switch5MinorType(minorType, msg);
                break;
            default: {
                // Unknown major types report just the major number as the code, e.g. major 9 gives
                // "9", with what 0.
                GameJniErrorMode jniErrorMode = new GameJniErrorMode();
                jniErrorMode.setError_code(String.valueOf(majorType));
                jniErrorMode.setMsg(msg);
                handleUIRequest(0, jniErrorMode);
            }
            break;
        }
    }

    private void switch1MinorType(int minorType, String msg) {
        switch (minorType) {
            case 64: {
                // what 21 carries a string value; across this class the values sent are 20, 30,
                // 40, 50, 60, 70, 75, 80, 90 and 100, the last when minor 3-128 reports ready.
                handleUIRequest("20", 21, 1);
            }
            break;
            case 66: {
                handleUIRequest("30", 21, 1);
            }
            break;
            case 65: {
                GameJniErrorMode jniErrorMode = new GameJniErrorMode();
                // Example: minor 65 with msg "x" gives code "1-65(x)"; the displayed text comes
                // from a string resource and the report goes out as what 2.
                jniErrorMode.setError_code("1-" + minorType + "(" + msg + ")");
                jniErrorMode.setMsg(ComBaseUtils.getString(R.string.connect_host_fail));
                handleUIRequest(2, jniErrorMode);
            }
            break;
            // Listed explicitly so 67 is silently accepted instead of falling through to the what
            // 0 default.
            case 67: {
                // 不处理
            }
            break;
            default: {
                GameJniErrorMode jniErrorMode = new GameJniErrorMode();
                jniErrorMode.setError_code("1-" + minorType);
                jniErrorMode.setMsg(msg);
                handleUIRequest(0, jniErrorMode);
            }
            break;
        }
    }

    private void switch2MinorType(int minorType, String msg) {
        // Every major-2 notice becomes a what 11 report; only minors 101 and 102 get an error
        // code, and for other minors setError_code is never called.
        GameJniErrorMode jniErrorMode = new GameJniErrorMode();
        switch (minorType) {
            case 101:
                jniErrorMode.setError_code("2-101(" + msg + ")");
                break;
            case 102:
                jniErrorMode.setError_code("2-102(" + msg + ")");
                break;
        }
        jniErrorMode.setMsg(msg);
        handleUIRequest(11, jniErrorMode);
    }


    private void switch3MinorType(int minorType, String msg) {
        ComLoggerUtils.getInstance().EShort("tag_jni", "-------------------switch3MinorType -------------------");
        switch (minorType) {
            case 128: {
                // 准备完成
                if (mAppContext != null) {
                    handleUIRequest(ComBaseUtils.getString(R.string.startgaming), 8);
                    handleUIRequest("100", 21, 1);
                }
                // Running the switch on its own new thread lets the dispatch thread move on to the
                // next queued notice without waiting for it.
                Thread preparedThread = new Thread(() -> applyAvcWithVoiceStatus());
                preparedThread.start();
            }
            break;
            case 127: {
                handleUIRequest(msg, 23, 1);
            }
            break;
            case 126: {
                handleUIRequest(msg, 24, 1);
            }
            break;
            case 131: {
                handleUIRequest(msg, 26, 1);
            }
            break;
            case 129:
                switch129Msg(msg);
                break;
            case 130:
                // The text is first passed through GameChangeCharset.toUTF_8, then sent as what 25
                // with arg1 1.
                handleUIRequest(GameChangeCharset.toUTF_8(msg), 25);
                break;
            default: {
                GameJniErrorMode jniErrorMode = new GameJniErrorMode();
                jniErrorMode.setError_code("3-" + minorType);
                jniErrorMode.setMsg(msg);
                handleUIRequest(0, jniErrorMode);
            }
            break;
        }
    }

    private void switch4MinorType(int minorType, String msg) {
        switch (minorType) {
            case 32: {
                handleUIRequest("90", 21, 1);
            }
            break;
            case 33: {
                switch33Msg(msg);
            }
            break;
            case 34: {
                GameJniErrorMode jniErrorMode = new GameJniErrorMode();
                // Example: msg "x" gives code "4-34(x)", shown with a fixed resource text as what
                // 2.
                jniErrorMode.setError_code("4-34(" + msg + ")");
                jniErrorMode.setMsg(ComBaseUtils.getString(R.string.login_fail_not_support_client));
                handleUIRequest(2, jniErrorMode);
            }
            break;
            case 36: {
                switch36Msg(msg);
            }
            break;
            default: {
                GameJniErrorMode jniErrorMode = new GameJniErrorMode();
                jniErrorMode.setError_code("4-" + minorType);
                jniErrorMode.setMsg(msg);
                handleUIRequest(0, jniErrorMode);
            }
            break;
        }
    }

    private void switch5MinorType(int minorType, String msg) {
        ComLoggerUtils.getInstance().EShort("tag_jni_5", minorType + ":----------:" + msg);
        switch (minorType) {
            case 1: {
                GameJniErrorMode jniErrorMode = new GameJniErrorMode();
                // Major 5 minor 1 is the only code mapped to what 40; all other major-5 minors
                // become what 0 reports.
                jniErrorMode.setError_code("5-1(" + msg + ")");
                jniErrorMode.setMsg(msg);
                handleUIRequest(40, jniErrorMode);
            }
            break;
            default: {
                GameJniErrorMode jniErrorMode = new GameJniErrorMode();
                jniErrorMode.setMsg(msg);
                jniErrorMode.setError_code("5-" + minorType);
                handleUIRequest(0, jniErrorMode);
            }
            break;
        }
    }

    /**
     * Detaches from native first. Messages already queued for dispatch may then find the
     * handlers null and be dropped.
     */
    public void releaseMsgFromC() {
        JZJNIGameUtils.getInstance().releaseNIGsgFromCCallbackCallback();
        mUIWeakHandler = null;
        mGameWeakHandler = null;
    }

    /**
     * Only "1" and "3" to "7" send anything; for example "5" sends value "70" on what 21, while
     * "2" or any other text sends nothing.
     */
    public void switch129Msg(String comment) {
        switch (comment) {
            case "1": {
                handleUIRequest("40", 21, 1);
            }
            break;
            case "3": {
                handleUIRequest("50", 21, 1);
            }
            break;
            case "4": {
                handleUIRequest("60", 21, 1);
            }
            break;
            case "5": {
                handleUIRequest("70", 21, 1);
            }
            break;
            case "6": {
                handleUIRequest("75", 21, 1);
            }
            break;
            case "7": {
                handleUIRequest("80", 21, 1);
            }
            break;
        }
    }


    /**
     * Codes "1" to "8" pick a resource text; any other code formats error_unknown_reason with the
     * raw code. The UI report always shows login_host_fail, and the detailed text goes only into
     * the error code and the feedback call. Example: "9" gives code "4-33-9(<formatted text>)".
     */
    public void switch33Msg(String comment) {
        int stringId = 0;
        switch (comment) {
            case "1": {
                stringId = R.string.unkonw_error;
            }
            break;
            case "2": {
                stringId = R.string.no_support_client;
            }
            break;
            case "3": {
                stringId = R.string.invalid_login;
            }
            break;
            case "4": {
                stringId = R.string.host_is_user;
            }
            break;
            case "5": {
                stringId = R.string.host_decline_login;
            }
            break;
            case "6": {
                stringId = R.string.get_data_error;
            }
            break;
            case "7": {
                stringId = R.string.start_game_error;
            }
            break;
            case "8": {
                stringId = R.string.no_suport_game_mode;
            }
            break;
        }
        String msg;
        // Without a context a known code yields an empty detail string, while an unknown code is
        // still formatted.
        if (stringId != 0) {
            if (mAppContext != null) {
                msg = ComBaseUtils.getString(stringId);
            } else {
                msg = "";
            }
        } else {
            msg = ComBaseUtils.getLocalizedContext().getString(R.string.error_unknown_reason, comment);
        }

        GameJniErrorMode jniErrorMode = new GameJniErrorMode();
        jniErrorMode.setError_code("4-33-" + comment + "(" + msg + ")");
        jniErrorMode.setMsg(ComBaseUtils.getString(R.string.login_host_fail));
        handleUIRequest(2, jniErrorMode);

        // The feedback call runs after the UI report is sent, and its outcome is only logged, so a
        // failure changes nothing the user sees.
        GameApikeyLoader.INSTANCE.addGameFeedback("8", msg, "", new GameApiCallback() {
            @Override
            public void onFail(@NotNull String errorCode, String errorMsg) {
                ComLoggerUtils.getInstance().EShort("游戏反馈", errorMsg);
            }

            @Override
            public void onSuccess(@NotNull String errorCode, @NotNull Object data) {
                ComLoggerUtils.getInstance().EShort("游戏反馈", "游戏问题已反馈");
            }
        });
    }

    // 服务器停止推流通知
    public void switch36Msg(String comment) {

        // Codes "1" to "4" pick a resource text; anything else appends the raw code, e.g. "7"
        // gives the unkonw_stop_host text followed by "Code: <7>". The text is both shown and
        // embedded in the error code, sent as what 2.
        String msg;
        int stringId = 0;
        switch (comment) {
            case "1": {
                stringId = R.string.user_exit;
            }
            break;
            case "2": {
                stringId = R.string.game_proc_exit;
            }
            break;
            case "3": {
                stringId = R.string.game_time_lack;
            }
            break;
            case "4": {
                stringId = R.string.auto_exit;
            }
            break;
        }
        if (stringId != 0) {
            if (mAppContext != null) {
                msg = ComBaseUtils.getString(stringId);
            } else {
                msg = "";
            }
        } else {
            msg = ComBaseUtils.getString(R.string.unkonw_stop_host) + "Code: <" + comment + ">";
        }

        GameJniErrorMode jniErrorMode = new GameJniErrorMode();
        jniErrorMode.setError_code("4-36-" + comment + "(" + msg + ")");
        jniErrorMode.setMsg(msg);
        handleUIRequest(2, jniErrorMode);
    }
}
