/*
 * Forwards login, task and VIP navigation to the common route helper with fixed game routes. Login
 * picks its helper from the from code: "0" and "2" each use a different helper, and any other
 * value starts nothing.
 */
package com.lorranex.cloudgame.game.aroute;

import android.app.Activity;

import com.lorranex.cloudgame.common.aroute.ComArouteActivityUtils;

/**
 * 游戏与公用aroute
 *
 */

public class GameArouteUtils {
    public static void startLoginActivity(Activity activity, String from){
        if("0".equals(from)){
            ComArouteActivityUtils.startActivityToModuleJiaoZhiLogin(activity,"/multi/game/main/login");
        }else if("2".equals(from)){
            ComArouteActivityUtils.startActivityToModuleJiaoZiLogin(activity,"/multi/game/main/login");
        }
    }
    public static void startTasksActivity(Activity activity){
        // A null activity starts nothing, here and in startVIpActivity.
        if(activity!=null){
            ComArouteActivityUtils.startActivityToModuleJiaoZiTask(activity,"/multi/game/main/tasks");
        }
    }
    public static void startVIpActivity(Activity activity){
        if(activity!=null){
            ComArouteActivityUtils.startActivityToModuleJiaoZiTask(activity,"/multi/game/main/vip");
        }
    }
}
