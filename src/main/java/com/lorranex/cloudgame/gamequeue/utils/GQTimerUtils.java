/*
 * Schedules repeating or one-shot callbacks with RxJava and delivers each tick on the Android main
 * thread through IRxNext.doNext. The three schedulers, interval, resetInterval and timer, share
 * one Disposable field that is filled from onSubscribe, which cancle disposes and checkRuning
 * inspects, so at most one subscription is tracked at a time. interval and timer replace a running
 * subscription, while resetInterval leaves an active one alone and starts only when none is
 * running. Every observer ignores errors and completion.
 */
package com.lorranex.cloudgame.gamequeue.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;


import com.lorranex.cloudgame.common.utils.ComLoggerUtils;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GQTimerUtils {
    private Disposable mDisposable;
    public interface IRxNext {
        void doNext();
    }

    /**
     * Clears the field only when the subscription was still live; an already disposed one is kept,
     * and checkRuning still reports it as not running.
     */
    public void cancle() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;

            ComLoggerUtils.getInstance().EShort("tag_gamequeue_closed", "---interval------cancle----dispose-----");
        }
    }

    public boolean checkRuning() {
        if (mDisposable == null) {
            return false;
        }
        if (mDisposable.isDisposed()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * intervalTime is the delay before the first tick and timeout is the period between ticks,
     * both in milliseconds.
     */
    public void interval(long intervalTime, long timeout, IRxNext next) {

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;

        }

        // A negative intervalTime makes the first tick wait a full period: interval(-1, 5000, n)
        // fires at 5000 ms, 10000 ms and so on, while interval(0, 3000, n) fires at once and then
        // every 3000 ms.
        long delay = 0;
        if(intervalTime < 0) {
            delay = timeout;
        } else {
            delay = intervalTime;
        }

        Observable.interval(delay, timeout, TimeUnit.MILLISECONDS, Schedulers.computation()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw item is cast to Long and routed to the typed overload below,
                        // which logs and calls next only when next is non-null.
                        onNext((Long) o);
                    }

                    public void onNext(Long t) {
                        ComLoggerUtils.getInstance().EShort("tag_gamequeue_closed", "---interval------onNext---------");
                        if(next != null) {
                            next.doNext();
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
     * Unlike interval, this does not restart a running subscription, so repeated calls keep the
     * first schedule; the first tick always comes after 1000 ms, then every time ms.
     */
    public void resetInterval(long time, IRxNext next) {

        if (mDisposable != null && !mDisposable.isDisposed()) {
            return;
        }

        int delay = 1000;

        Observable.interval(delay, time, TimeUnit.MILLISECONDS, Schedulers.computation()).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        onNext((Long) o);
                    }

                    public void onNext(Long t) {
                        ComLoggerUtils.getInstance().EShort("tag_gamequeue_closed", "---resetInterval------onNext---------");
                        if (next != null) {
                            next.doNext();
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

    public void timer(long time, IRxNext next) {
        // Cancelling first stops a pending timer or interval from firing alongside this one-shot
        // tick, which emits once after time ms.
        cancle();
        Observable.timer(time, TimeUnit.MILLISECONDS).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        onNext((Long) o);
                    }

                    public void onNext(Long t) {
                        ComLoggerUtils.getInstance().EShort("tag_gamequeue_check", "---timer------ttttttt---------");
                        if (next != null) {
                            next.doNext();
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
}
