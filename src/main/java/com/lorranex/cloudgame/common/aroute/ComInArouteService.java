package com.lorranex.cloudgame.common.aroute;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 心跳服务的路由接口。
 */
public interface ComInArouteService extends IProvider {
    <T> void startHeartBeatService(T... t);

    <T> void stopHeartBeatService(T... t);

    <T> void unBindMainHeartBeatService(T... t);

    <T> void bindGameHeartBeatService(T... t);

    <T> void unBindGameHeartBeatService(T... t);

    <T> void bindHeartBeatService(T... t);

    <T> void unBindHeartBeatService(T... t);
}
