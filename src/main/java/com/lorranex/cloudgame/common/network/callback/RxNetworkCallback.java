/*
 * Request listener for ComBaseResponse results: notified on start with a Disposable for
 * cancelling, on data, and on error, each carrying a pageType.
 */
package com.lorranex.cloudgame.common.network.callback;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

import io.reactivex.disposables.Disposable;

public interface RxNetworkCallback<T extends ComBaseResponse> {
    void onRequestDataReady(int pageType, String stat, T t);

    void onRequestDataError(int pageType, int httpCode, String message);

    void onRequestStart(boolean isFirstRequest, int pageType, String stat, Disposable disposable);
}
