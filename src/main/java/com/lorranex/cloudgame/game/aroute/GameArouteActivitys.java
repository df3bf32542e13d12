/*
 * Resolves route strings to the game's two screen activities for ARouter-based module navigation.
 * A caller first passes a context to init, then calls one of the startModuleActivity overloads
 * with the calling activity and a route. The route string alone chooses between the landscape and
 * portrait game activities. The overload with a map also copies each entry into the intent as a
 * string extra. Only the overload without a map catches and logs exceptions from building or
 * starting the intent.
 */
package com.lorranex.cloudgame.game.aroute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorranex.cloudgame.common.aroute.ComInArouterActivity;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;
import com.lorranex.cloudgame.game.GameLandscapeActivity;
import com.lorranex.cloudgame.game.GamePortraitActivity;

import java.util.Map;

/**
 * GameActivitys arout跳转
 *
 */
@Route(path = "/game_aroute/module/game/activity")
public class GameArouteActivitys implements ComInArouterActivity {
    public Context mContext;

    /**
     * 前页面调用初始化方法，传递context
     * @param context
     */
    @Override
    public void init(Context context) {
        this.mContext = context;
        // Falls back to the application context, so a caller passing null still leaves a context
        // stored.
        if(mContext==null){
            this.mContext= ComBaseUtils.getAppContext();
        }
    }

    /**
     * 在此页面进行跳转
     * @param context
     * @param arout
     */
    @Override
    public void startModuleActivity(Activity context, String arout) {
        ComLoggerUtils.getInstance().EShort("startModuleActivity","" + arout);
        // Nothing starts for a null activity or an empty route, though the route is still logged
        // first.
        if (context == null || TextUtils.isEmpty(arout)) {
            return;
        }
        try {
            Intent intent = new Intent();
            // Routes are matched as exact strings; for example "/multi/main/game/showGamePortrait"
            // sets GamePortraitActivity as the target.
            if ("/multi/main/game/showGameLandscape".equals(arout)) {
                intent.setClass(context, GameLandscapeActivity.class);
            }else if ("/multi/main/game/showGamePortrait".equals(arout)) {
                intent.setClass(context, GamePortraitActivity.class);
            }
            context.startActivity(intent);
        }catch (Exception e){
            ComLoggerUtils.getInstance().EShort("tag_arout","------------startModuleActivity------------Exception-----------:"+e.getMessage());
        }
    }

    /**
     * 在此页面进行跳转
     * @param context
     * @param arout
     */
    @Override
    public void startModuleActivity(Activity context, String arout, Map<String,String> param) {
        ComLoggerUtils.getInstance().EShort("startModuleActivity","" + arout);
        // Same guard as the first overload, but the rest of this method has no try/catch, so
        // exceptions from startActivity reach the caller.
        if (context == null || TextUtils.isEmpty(arout)) {
            return;
        }
        Intent intent = new Intent();
        //进行页面判断跳转
        if ("/multi/main/game/showGameLandscape".equals(arout)) {
            intent.setClass(context, GameLandscapeActivity.class);
        } else if ("/multi/main/game/showGamePortrait".equals(arout)) {
            intent.setClass(context, GamePortraitActivity.class);
        }
        //传递参数
        if (param != null && !param.isEmpty()) {
            // Each map entry becomes a String extra under the same key, so {"id": "7"} arrives in
            // the started activity as getStringExtra("id") returning "7".
            for (String key : param.keySet()) {
                intent.putExtra(key,param.get(key));
            }
        }

        //单独跳转
        context.startActivity(intent);
    }

}
