/*
 * Each instance wraps one RxJava interval subscription; interval cancels the earlier one before
 * starting, and ticks are delivered on the main thread.
 */
package com.lorranex.cloudgame.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 主线程上的周期定时器，同一时刻只保留最后一次订阅。
 */
public class RxTimerUtils {
    public interface IRxNext {
        void doNext();
    }

    private Disposable mDisposable;

    /** 每 milliseconds 毫秒回调一次 doNext，直到 cancle */
    public void interval(long milliseconds, IRxNext next) {
        cancle();
        // The first tick comes after one full period, not at once: with 1000 ms, doNext runs at 1
        // s, 2 s and so on. An error stops the timer.
        mDisposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (next != null) next.doNext();
                }, throwable -> cancle());
    }

    public void cancle() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
