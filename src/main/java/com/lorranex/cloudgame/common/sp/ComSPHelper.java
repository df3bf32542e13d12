/*
 * Named accessors for SDK settings and user data. Each one fixes a ComSPKeyTypes key, a type and a
 * default, and hands the application context from ComBaseUtils to ComSPUtils, so all of them share
 * one preferences file. A getter returns its default until a value is stored under its key.
 * ComLoggerUtils reads the same COM_LOG_DEBUG key before every log call, so saveSPComLogDebug
 * switches SDK logging on or off from the next call.
 */
package com.lorranex.cloudgame.common.sp;

import android.content.Context;

import com.lorranex.cloudgame.common.preferences.ComSPUtils;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

/**
 * SDK 配置与用户信息的存取，键名见 ComSPKeyTypes。
 */
public class ComSPHelper {

    /**
     * The context is fetched again on every call rather than cached, so each accessor uses
     * whatever ComBaseUtils returns at that moment.
     */
    private static Context ctx() {
        return ComBaseUtils.getAppContext();
    }

    /**
     * These private wrappers only drop the context argument; the long and int accessors below call
     * ComSPUtils directly with ctx(), because there are no wrappers for those types.
     */
    private static String getString(String key, String def) {
        return ComSPUtils.getString(ctx(), key, def);
    }

    private static void putString(String key, String value) {
        ComSPUtils.putString(ctx(), key, value);
    }

    private static boolean getBoolean(String key, boolean def) {
        return ComSPUtils.getBoolean(ctx(), key, def);
    }

    private static void putBoolean(String key, boolean value) {
        ComSPUtils.putBoolean(ctx(), key, value);
    }

    // 用户 token / 帐号
    public static String getSPComToken() { return getString(ComSPKeyTypes.COM_USER_TOKEN, ""); }
    /**
     * The getter above returns an empty string when no token is stored; saving null removes the
     * entry, which gives the same empty string.
     */
    public static void saveSPComToken(String token) { putString(ComSPKeyTypes.COM_USER_TOKEN, token); }
    public static long getSpComUserAccountId() { return ComSPUtils.getLong(ctx(), ComSPKeyTypes.COM_USER_ACCOUNT_ID, 0L); }
    public static void saveSpComUserAccountId(long userId) { ComSPUtils.putLong(ctx(), ComSPKeyTypes.COM_USER_ACCOUNT_ID, userId); }
    /**
     * Despite the word type, this is a boolean: true means VIP, and false is also what comes back
     * before anything is saved.
     */
    public static boolean getUserVipType() { return getBoolean(ComSPKeyTypes.COM_JZ_USER_VIP_TYPE, false); }
    public static void putUserVipType(boolean isVip) { putBoolean(ComSPKeyTypes.COM_JZ_USER_VIP_TYPE, isVip); }

    // 地址与应用配置
    public static String getSPComBaseUrl() { return getString(ComSPKeyTypes.COM_BASE_URL, ""); }
    /**
     * Both addresses read back as an empty string until they are saved.
     */
    public static void saveSPComBaseUrl(String url) { putString(ComSPKeyTypes.COM_BASE_URL, url); }
    public static String getSPComWebSocketUrl() { return getString(ComSPKeyTypes.COM_WEB_SOCKET_URL, ""); }
    public static void saveSPComWebSockeUrl(String url) { putString(ComSPKeyTypes.COM_WEB_SOCKET_URL, url); }
    public static String getSpComClientAppId() { return getString(ComSPKeyTypes.COM_CLIENT_APP_ID, ""); }
    public static void saveSpComClientAppId(String appId) { putString(ComSPKeyTypes.COM_CLIENT_APP_ID, appId); }
    /**
     * This class has no setter for this key, so it reads as an empty string until the key holds a
     * value.
     */
    public static String getSpComClientVersionId() { return getString(ComSPKeyTypes.COM_CLIENT_VERSION_ID, ""); }
    public static String getChannel() { return getString(ComSPKeyTypes.COM_APP_CHANNEL, ""); }
    public static void saveChannel(String channel) { putString(ComSPKeyTypes.COM_APP_CHANNEL, channel); }
    public static String getVersionCode() { return getString(ComSPKeyTypes.COM_VERSION_CODE, ""); }
    public static void saveVersionCode(String versionCode) { putString(ComSPKeyTypes.COM_VERSION_CODE, versionCode); }
    public static String getVersionName() { return getString(ComSPKeyTypes.COM_VERSION_NAME, ""); }
    public static String getComDeviceId() { return getString(ComSPKeyTypes.COM_DEVICE_ID, ""); }
    public static void spSaveComDeviceID(String deviceId) { putString(ComSPKeyTypes.COM_DEVICE_ID, deviceId); }
    public static String getComAPPConfig() { return getString(ComSPKeyTypes.COM_APP_CONFIG, ""); }
    public static void spSaveComAPPConfig(String config) { putString(ComSPKeyTypes.COM_APP_CONFIG, config); }
    /**
     * Defaults to false, so logging stays off until this flag is saved as true.
     */
    public static boolean getSPComLogDebug() { return getBoolean(ComSPKeyTypes.COM_LOG_DEBUG, false); }
    public static void saveSPComLogDebug(boolean logDebug) { putBoolean(ComSPKeyTypes.COM_LOG_DEBUG, logDebug); }
    /**
     * The secret id and the game id can only be written here; this class has no getter for either.
     */
    public static void putSecretID(String secretId) { putString(ComSPKeyTypes.COM_SDK_SECRET_ID, secretId); }
    public static void saveSPComGameId(String gameId) { putString(ComSPKeyTypes.COM_GAME_ID, gameId); }
    public static String getIMEI() { return getString(ComSPKeyTypes.COM_APP_DEVICE_IMEI, ""); }
    public static String getOAID() { return getString(ComSPKeyTypes.COM_APP_DEVICE_OAID, ""); }
    public static boolean getForegroundSeviceState() { return getBoolean(ComSPKeyTypes.COM_APP_FOREGROUND_SERVICE_STATUE, false); }
    public static boolean getSpComAppShowFPS() { return getBoolean(ComSPKeyTypes.COM_APP_SHOW_FPS, false); }

    // 审核模式
    public static boolean getAppReviewStatus() { return getBoolean(ComSPKeyTypes.COM_APP_REVIEW_STATUS_KEY, false); }
    public static String getReviewGameIP() { return getString(ComSPKeyTypes.COM_APP_REVIEW_GAME_IP_KEY, ""); }
    public static int getReviewGamePort() { return ComSPUtils.getInt(ctx(), ComSPKeyTypes.COM_APP_REVIEW_GAME_PORT_KEY, 0); }

    // 游戏内设置
    public static boolean getVoiceStatus() { return getBoolean(ComSPKeyTypes.COM_GAME_PAD_VOICE, true); }
    public static void putVoiceStatus(boolean status) { putBoolean(ComSPKeyTypes.COM_GAME_PAD_VOICE, status); }
    public static boolean getComGameShack() { return getBoolean(ComSPKeyTypes.COM_GAME_SHACK, true); }
    public static void putComGameShack(boolean shack) { putBoolean(ComSPKeyTypes.COM_GAME_SHACK, shack); }
    /**
     * Definition and display mode are stored as raw ints with 0 when unset; this class does not
     * check their range.
     */
    public static int getDefinition() { return ComSPUtils.getInt(ctx(), ComSPKeyTypes.COM_GAME_PAD_DEFINITION, 0); }
    public static void putDefinition(int definition) { ComSPUtils.putInt(ctx(), ComSPKeyTypes.COM_GAME_PAD_DEFINITION, definition); }
    public static int getDisPlayMode() { return ComSPUtils.getInt(ctx(), ComSPKeyTypes.COM_GAME_PAD_DISPLAYMODE, 0); }
    public static void putDisPlayMode(int mode) { ComSPUtils.putInt(ctx(), ComSPKeyTypes.COM_GAME_PAD_DISPLAYMODE, mode); }
    public static boolean getGameKeysDes() { return getBoolean(ComSPKeyTypes.COM_GAME_KEYS_DES, true); }
    public static void putGameKeysDes(boolean show) { putBoolean(ComSPKeyTypes.COM_GAME_KEYS_DES, show); }
    public static boolean getGameSensorStatus() { return getBoolean(ComSPKeyTypes.COM_GAME_SENSORY_STATUS, false); }
    public static void putGameSensorStatus(boolean status) { putBoolean(ComSPKeyTypes.COM_GAME_SENSORY_STATUS, status); }
    public static boolean getGameSensorShowStatus() { return getBoolean(ComSPKeyTypes.COM_GAME_SENSORY_SHOW_STATUS, false); }
    public static void putGameSensorShowStatus(boolean show) { putBoolean(ComSPKeyTypes.COM_GAME_SENSORY_SHOW_STATUS, show); }
    public static String getGuideGameSetting() { return getString(ComSPKeyTypes.COM_GUIDE_GAME_SETTING, ""); }
    public static void putGuideGameSetting(String step) { putString(ComSPKeyTypes.COM_GUIDE_GAME_SETTING, step); }
    public static String getFeedbackLabel() { return getString(ComSPKeyTypes.COM_GAME_FEEDBACK_LABEL, ""); }
    public static void putFeedbackLabel(String label) { putString(ComSPKeyTypes.COM_GAME_FEEDBACK_LABEL, label); }
    public static String getConfigNSInput() { return getString(ComSPKeyTypes.COM_APP_NS_INPUT_CONFIG, ""); }
    public static String getQQGroup() { return getString(ComSPKeyTypes.COM_GAME_QQ_GROUP, ""); }
    public static int getGameNoOperateTime() { return ComSPUtils.getInt(ctx(), ComSPKeyTypes.COM_GAME_NO_OPERATE_TIME, 0); }
    /**
     * Unlike the other strings, this defaults to "0", so an unset value is still numeric text.
     */
    public static String getSPComJZDOverTime() { return getString(ComSPKeyTypes.COM_JZD_OVERTIME, "0"); }
    /**
     * The key is the COM_GAME_PAD_OVER_TIME prefix with gameId appended, so each game keeps its
     * own flag; for gameId "1001" the key ends in 1001, and a null gameId appends the text null.
     */
    public static void putDanOverTime(String gameId, boolean over) { putBoolean(ComSPKeyTypes.COM_GAME_PAD_OVER_TIME + gameId, over); }

    // 手柄布局
    public static String getCustomGamaPad() { return getString(ComSPKeyTypes.COM_GAME_PAD_INFO_CUSTOM, ""); }
    public static void putCustomGamaPad(String info) { putString(ComSPKeyTypes.COM_GAME_PAD_INFO_CUSTOM, info); }
    public static String getDefaultGamePad() { return getString(ComSPKeyTypes.COM_GAME_PAD_INFO_DEFAULT, ""); }
    public static void putDefaultGamePad(String info) { putString(ComSPKeyTypes.COM_GAME_PAD_INFO_DEFAULT, info); }
    public static String getBasicGamePad() { return getString(ComSPKeyTypes.COM_GAME_PAD_INFO_BASIC, ""); }
    public static void putBasicGamePad(String info) { putString(ComSPKeyTypes.COM_GAME_PAD_INFO_BASIC, info); }
}
