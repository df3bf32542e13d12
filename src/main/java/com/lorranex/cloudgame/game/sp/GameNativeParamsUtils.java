/*
 * Static wrappers over the app-wide preference store, so game screens share state through fixed
 * keys instead of passing it around. Absent strings come back as an empty string, absent booleans
 * as false and the lock status as 0. The pad, control, menu and start keys are private names here.
 * The others come from ComSPKeyTypes, and several of those have only a getter in this class.
 * COM_GAME_INFO is the same key that GameQueueSPHelper.putGameInfo writes.
 */
package com.lorranex.cloudgame.game.sp;

import com.lorranex.cloudgame.common.preferences.ComSPUtils;
import com.lorranex.cloudgame.common.sp.ComSPKeyTypes;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

/**
 * Stored parameters of the running game: its detail JSON (kept by the queue under COM_GAME_INFO),
 * pad and control state, start/exit flags and the loading/update texts.
 */
public class GameNativeParamsUtils {
    private static final String GAME_PAD_STATUS = "GAME_PAD_STATUS";
    private static final String GAME_CONTROL_CONFIG = "GAME_CONTROL_CONFIG";
    private static final String GAME_MENU_MODIFIER = "GAME_MENU_MODIFIER";
    private static final String GAME_START_STATUS = "GAME_START_STATUS";

    /**
     * Every string getter passes through here, so an absent key yields "" and never null; callers
     * should test for empty.
     */
    private static String get(String key) {
        return ComSPUtils.getString(ComBaseUtils.getAppContext(), key, "");
    }

    private static void put(String key, String value) {
        ComSPUtils.putString(ComBaseUtils.getAppContext(), key, value);
    }

    /**
     * Reads the key GameQueueSPHelper.putGameInfo writes, so the game page sees the details the
     * queue stored.
     */
    public static String getGamaInfo() { return get(ComSPKeyTypes.COM_GAME_INFO); }

    public static String getGamaPadStatus() { return get(GAME_PAD_STATUS); }
    public static void putGamaPadStatus(String status) { put(GAME_PAD_STATUS, status); }

    /**
     * The control settings are kept as one opaque string; parsing is left to the caller.
     */
    public static String getGameControlConfigParams() { return get(GAME_CONTROL_CONFIG); }
    public static void putGameControlConfigParams(String params) { put(GAME_CONTROL_CONFIG, params); }

    public static boolean getGameMenuModifierParams() {
        return ComSPUtils.getBoolean(ComBaseUtils.getAppContext(), GAME_MENU_MODIFIER, false);
    }

    public static int getGamePadButtonLockStatus() {
        return ComSPUtils.getInt(ComBaseUtils.getAppContext(), ComSPKeyTypes.COM_GAMEPAD_BUTTON_LOCK_STATUS, 0);
    }

    public static boolean getGameStartStatus() {
        return ComSPUtils.getBoolean(ComBaseUtils.getAppContext(), GAME_START_STATUS, false);
    }

    public static void putGameStartStatus(boolean started) {
        ComSPUtils.putBoolean(ComBaseUtils.getAppContext(), GAME_START_STATUS, started);
    }

    /**
     * This class offers only a setter for the exit flag, no getter.
     */
    public static void putGameModuleExitStatus(boolean exit) {
        ComSPUtils.putBoolean(ComBaseUtils.getAppContext(), ComSPKeyTypes.COM_GAME_MODULE_EXIT_STATUS, exit);
    }

    public static String getGameLoadingUrl() { return get(ComSPKeyTypes.COM_GAME_LOADING_URL); }
    public static String getGameLoadingTitle() { return get(ComSPKeyTypes.COM_GAME_LOADING_TITLE); }
    public static String getGameLoadingButtonTitle() { return get(ComSPKeyTypes.COM_GAME_LOADING_BUTTON_TITLE); }

    /**
     * The update texts use the COM_JZD_* keys, separate from the loading keys above, so both sets
     * can be stored side by side.
     */
    public static String getGameUpdateUrl() { return get(ComSPKeyTypes.COM_JZD_GAME_LOADING_URL); }
    public static String getGameUpdatTitle() { return get(ComSPKeyTypes.COM_JZD_GAME_LOADING_TITLE); }
    public static String getGameUpdatButtonTitle() { return get(ComSPKeyTypes.COM_JZD_GAME_LOADING_BUTTON_TITLE); }
}
