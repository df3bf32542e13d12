/*
 * Routed service that maps the common heartbeat-service interface onto ForegroundSocketManager.
 * Start and stop forward to start and stop, both bind methods call refresh, and the three unbind
 * methods and init do nothing. The varargs arguments and the context are never read, so callers
 * may pass anything.
 */
package com.lorranex.cloudgame.heartbeat.aroute;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorranex.cloudgame.common.aroute.ComInArouteService;
import com.lorranex.cloudgame.heartbeat.ForegroundSocketManager;

/**
 * Describe : websocket连接服务的针对接口
 */

@Route(path = "/hb_aroute/unknow/heartbeat/service")
public class HeartBeatArouteService implements ComInArouteService {

    /**
     * @describe 启动webSocket全局服务
     */
    @Override
    public <T> void startHeartBeatService(T... t) {
        ForegroundSocketManager.start();
    }

    /**
     * @describe 关闭webSocket全局服务
     */
    @Override
    public <T> void stopHeartBeatService(T... t) {
        ForegroundSocketManager.stop();
    }

    /**
     * Left empty, so unbinding never stops the socket; only stopHeartBeatService does.
     */
    @Override
    public <T> void unBindMainHeartBeatService(T... t) {

    }

    @Override
    public <T> void bindGameHeartBeatService(T... t) {
        ForegroundSocketManager.refresh();
    }

    @Override
    public <T> void unBindGameHeartBeatService(T... t) {

    }

    @Override
    public <T> void bindHeartBeatService(T... t) {
        ForegroundSocketManager.refresh();
    }

    @Override
    public <T> void unBindHeartBeatService(T... t) {

    }

    @Override
    public void init(Context context) {

    }
}
