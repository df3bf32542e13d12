/*
 * Drives a heartbeat service that is found by route path through ComArouteUtils.navigationService.
 * Every path ends in a lookup of that provider followed by one bind, unbind, start or stop call on
 * it, and nothing happens when the lookup returns null. The start and default-bind calls are
 * deferred with an RxJava one-shot timer whose single tick is observed on the Android main thread,
 * so those service calls run there after the given milliseconds. Starting chains into binding:
 * when the start timer completes, it schedules the default bind, which follows the start by a
 * further 1000 ms.
 */
package com.lorranex.cloudgame.common.aroute;

import com.lorranex.cloudgame.common.utils.ComLoggerUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ComArouteHBUtils {
    /**
     * 绑定默认HeartBeat
     */
    public static void bindDefaultArouteModuleHBService() {
        // The default schedule passes 1000 as the delay.
        bindArouteModuleHBService(1000);
    }

    /**
     * 绑定HeartBeat
     */
    private static void bindArouteModuleHBService(int delay) {
        ComLoggerUtils.getInstance().EShort("tag_hb_service", "--------------bindArouteModuleHBService----------");
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Observable.timer emits one value after the delay and then completes; the emitted value
        // itself is not used.
        Observable.timer(delay, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Long tick) {
                        // The lookup runs when the delay has elapsed, so a service that appears
                        // during the delay is picked up.
                        ComInArouteService heartBeatService = ComArouteUtils.navigationService("/hb_aroute/unknow/heartbeat/service");
                        if (heartBeatService != null) {
                            heartBeatService.bindHeartBeatService();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 绑定游戏HeartBeat
     */
    public static void bindGameArouteModuleHBService() {
        // This runs at once on the caller's thread, without the timer that the default bind uses.
        ComInArouteService heartBeatService = ComArouteUtils.navigationService("/hb_aroute/unknow/heartbeat/service");
        if (heartBeatService != null) {
            heartBeatService.bindGameHeartBeatService();
        }
    }

    /**
     * 开启HeartBeat
     */
    public static void startArouteModuleHBService(int delay) {
        ComLoggerUtils.getInstance().EShort("tag_hb_service", "--------------startArouteModuleHBService----------");
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Example: delay 500 runs startHeartBeatService about 500 ms from now. onComplete then
        // schedules the default bind, which runs about 1000 ms after that, about 1500 ms in total.
        Observable.timer(delay, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Long tick) {
                        ComInArouteService heartBeatService = ComArouteUtils.navigationService("/hb_aroute/unknow/heartbeat/service");
                        if (heartBeatService != null) {
                            heartBeatService.startHeartBeatService();
                        }
                    }

                    // If the timer signals an error, onComplete never runs, so no bind is
                    // scheduled.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // This runs after onNext, so the start call has already been made. The
                        // bind does its own lookup, so if start found no service, the bind looks
                        // again a second later.
                        bindDefaultArouteModuleHBService();
                    }
                });
    }

    /**
     * 释放HeartBeat
     */
    public static void stopArouteModuleHBService() {
        ComLoggerUtils.getInstance().EShort("tag_hb_service", "--------------stopArouteModuleHBService----------");
        ComInArouteService heartBeatService = ComArouteUtils.navigationService("/hb_aroute/unknow/heartbeat/service");
        if (heartBeatService != null) {
            // The service is unbound first and then stopped, both on the same looked-up instance.
            heartBeatService.unBindHeartBeatService();
            heartBeatService.stopHeartBeatService();
        }
    }

    /**
     * 断开游戏HeartBeat
     */
    public static void unBindGameArouteModuleHBService() {
        ComInArouteService heartBeatService = ComArouteUtils.navigationService("/hb_aroute/unknow/heartbeat/service");
        if (heartBeatService != null) {
            heartBeatService.unBindGameHeartBeatService();
        }
    }

    /**
     * 断开首页HeartBeat
     */
    public static void unBindMainArouteModuleHBService() {
        ComInArouteService heartBeatService = ComArouteUtils.navigationService("/hb_aroute/unknow/heartbeat/service");
        if (heartBeatService != null) {
            heartBeatService.unBindMainHeartBeatService();
        }
    }

}
