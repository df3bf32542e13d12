/*
 * Static helpers that open activities in other feature modules. Each one looks up a route provider
 * at a fixed path through ComArouteUtils.navigationActivity. If both the provider and the calling
 * activity are non-null, it hands the provider the caller's path and, for the game-queue variants,
 * a map of string extras. Any exception on the way is caught and logged under the tag "tag_aroute"
 * and is not passed to the caller, so a failed launch shows only in the log; this includes a
 * ClassCastException when the provider does not implement ComInArouterActivity.
 */
package com.lorranex.cloudgame.common.aroute;

import android.app.Activity;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;

import java.util.HashMap;

public class ComArouteActivityUtils {


    /**
     * 启动游戏队列
     */
    public static void startActivityToMainModuleByGameQueue(Activity activity,
                                                            int fastType,
                                                            int productId,
                                                            String leaveName,
                                                            String gameName,
                                                            String path) {
        try {
            // navigationActivity returns null for a path that is not in ComArouteUtils' provider
            // table, and this method then does nothing.
            ComInArouterActivity module = ComArouteUtils.navigationActivity("/mainjz_aroute/module/jiaozi/activity");
            if (module != null) {
                if (activity != null) {
                    // Every extra is sent as a string, so the ints are converted with
                    // String.valueOf. For example, productId 42 arrives as "42", and the receiving
                    // side must parse it back.
                    HashMap<String, String> input = new HashMap<String, String>();
                    input.put("fastType", String.valueOf(fastType));
                    input.put("productId", String.valueOf(productId));
                    input.put("gameId", leaveName);
                    input.put("leave_name", gameName);
                    module.startModuleActivity(activity, path, input);
                }
            }
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort("tag_aroute", "=====startActivityToModuleGamee==   Exception==" + e.getMessage());
        }
    }


    /**
     * 启动游戏模块Activity
     */
    public static void startActivityToModuleGame(Activity activity, String path) {
        try {
            // Unlike the other helpers, this one targets the game module's route and passes no
            // extras.
            ComInArouterActivity module = ComArouteUtils.navigationActivity("/game_aroute/module/game/activity");
            if (module != null) {
                if (activity != null) {
                    module.startModuleActivity(activity, path);
                }
            }
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort("tag_aroute", "=====startActivityToModuleGamee==   Exception==" + e.getMessage());
        }
    }

    /**
     * 启动Main模块的Activity
     */
    public static void startActivityToModuleJiaoZhiLogin(Activity activity, String path) {
        try {
            // This helper uses its own route, separate from the one shared by the game-queue,
            // login and task helpers.
            ComInArouterActivity module = ComArouteUtils.navigationActivity("/mainjzhi_aroute/module/jiaozhi/activity");
            if (module != null) {
                if (activity != null) {
                    module.startModuleActivity(activity, path);
                }
            }
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort("tag_aroute", "=====startActivityToModuleJiaoZhiLogin==   Exception==" + e.getMessage());
        }
    }


    /**
     * 启动Main模块的Activity
     */
    public static void startActivityToModuleJiaoZiLogin(Activity activity, String path) {
        try {
            // This is the same route as the game-queue and task helpers, so only the caller's path
            // argument tells the target which screen to open.
            ComInArouterActivity module = ComArouteUtils.navigationActivity("/mainjz_aroute/module/jiaozi/activity");
            if (module != null) {
                if (activity != null) {
                    module.startModuleActivity(activity, path);
                }
            }
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort("tag_aroute", "=====startActivityToModuleGamee==   Exception==" + e.getMessage());
        }
    }


    /**
     * 启动Main模块的Activity
     */
    public static void startActivityToModuleJiaoZiTask(Activity activity, String path) {
        try {
            ComInArouterActivity module = ComArouteUtils.navigationActivity("/mainjz_aroute/module/jiaozi/activity");
            if (module != null) {
                if (activity != null) {
                    module.startModuleActivity(activity, path);
                }
            }
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort("tag_aroute", "=====startActivityToModuleGamee==   Exception==" + e.getMessage());
        }
    }


    /**
     * This overload of the game-queue launcher also sends adr_id. The other four keys are filled
     * the same way as in the six-argument version, so the receiver gets the same map plus one
     * entry.
     */
    public static void startActivityToMainModuleByGameQueue(Activity activity,
                                                            int fastType,
                                                            int productId,
                                                            String leave_name,
                                                            String from_value,
                                                            String path,
                                                            int adr_id) {
        try {
            ComInArouterActivity module = ComArouteUtils.navigationActivity("/mainjz_aroute/module/jiaozi/activity");
            if (module != null) {
                if (activity != null) {
                    HashMap<String, String> input = new HashMap<String, String>();
                    input.put("fastType", String.valueOf(fastType));
                    input.put("productId", String.valueOf(productId));
                    input.put("gameId", leave_name);
                    input.put("leave_name", from_value);
                    // adr_id is turned into a string like the other ints, so 7 becomes "7".
                    input.put("adr_id", String.valueOf(adr_id));
                    module.startModuleActivity(activity, path, input);
                }
            }
        } catch (Exception e) {
            ComLoggerUtils.getInstance().EShort("tag_aroute", "=====startActivityToModuleGamee==   Exception==" + e.getMessage());
        }
    }
}
