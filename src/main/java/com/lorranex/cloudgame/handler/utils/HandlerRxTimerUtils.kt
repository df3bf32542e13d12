/*
 * Runs a repeating or one-shot RxJava timer and calls IHandlerRxNext.doNext on the Android main
 * thread for each emission. Both starters first call cancle on the previous subscription, then
 * store the new Disposable received in onSubscribe. cancle and checkRunning read that same stored
 * handle, so starting a new timer replaces the running one.
 */
package com.lorranex.cloudgame.handler.utils

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HandlerRxTimerUtils {
    interface IHandlerRxNext {
        fun doNext()
    }

    /**
     * Holds only the most recent subscription. Calling interval or timer again disposes the earlier
     * one first, so cancle stops whatever is running.
     */
    private var mDisposable: Disposable? = null

    fun interval(initialDelay: Long = 0, period: Long, iHandlerRxNext: IHandlerRxNext?) {
        cancle()
        // Ticks are produced on the computation scheduler passed here, so subscribeOn(io) only
        // affects where subscription happens, while observeOn moves each doNext to the main
        // thread. With initialDelay 0 and period 100, doNext runs at about 0, 100 and 200 ms, and
        // so on until cancelled.
        Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(disposable: Disposable) {
                    mDisposable =  disposable
                }

                override fun onNext(aLong: Long) {
                    if (iHandlerRxNext != null) {
                        iHandlerRxNext.doNext()
                    }
                }

                // Unlike timer, an error here goes through cancle.
                override fun onError(e: Throwable) {
                    cancle()
                }

                override fun onComplete() {

                }
            })
    }

    fun cancle() {
        if (mDisposable != null) {
            // A handle that is already disposed stays in place rather than being set to null;
            // checkRunning still reports false for it.
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                mDisposable = null
            }
        }
    }

    /**
     * True only while a handle is stored and not disposed.
     */
    fun checkRunning(): Boolean {
        if (mDisposable != null)
            if (!mDisposable!!.isDisposed) {
                return true
            }
        return false
    }

    /**
     * Emits once after timeDelay ms and then completes. Errors are ignored, and a running interval
     * is disposed before its handle replaces it.
     */
    fun timer(timeDelay: Long, iHandlerRxNext: IHandlerRxNext?) {
        cancle()
        Observable.timer(timeDelay, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(disposable: Disposable) {
                    mDisposable = disposable
                }

                override fun onNext(aLong: Long) {
                    if (iHandlerRxNext != null) {
                        iHandlerRxNext.doNext()
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {

                }
            })
    }
}
