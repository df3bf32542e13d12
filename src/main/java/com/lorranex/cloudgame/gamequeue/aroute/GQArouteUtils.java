/*
 * Opens the game page through the common router, choosing the landscape or portrait route from the
 * direction flag.
 */
package com.lorranex.cloudgame.gamequeue.aroute;

import android.app.Activity;

import com.lorranex.cloudgame.common.aroute.ComArouteActivityUtils;

/**
 * 排队模块的页面跳转。
 */
public class GQArouteUtils {

    /** 打开游戏页：dir 为 "1" 横屏，其它竖屏 */
    public static void startModuleGameActivity(Activity activity, String dir) {
        // Only the exact string "1" selects landscape; null, "0" or " 1" all go to portrait.
        ComArouteActivityUtils.startActivityToModuleGame(activity,
                "1".equals(dir) ? "/multi/main/game/showGameLandscape" : "/multi/main/game/showGamePortrait");
    }
}
