/*
 * Adapts a Retrofit call observed through RxJava into the RxNetworkCallback methods: it reports a
 * request start on subscription, then turns each response into either onRequestDataReady or
 * onRequestDataError. A successful body becomes data. A failed response is classified by status
 * code, or by the code parsed from its error body, before it is reported. The stored Disposable
 * links the steps: onNext only acts after onSubscribe has stored it, and it is disposed once a
 * response or error has been reported.
 */
package com.lorranex.cloudgame.common.network.observer;

import com.lorranex.cloudgame.R;
import com.lorranex.cloudgame.common.network.ComRequestSession;
import com.lorranex.cloudgame.common.network.callback.RxNetworkCallback;
import com.lorranex.cloudgame.common.network.event.HttpEventUtils;
import com.lorranex.cloudgame.common.network.exception.ComApiException;
import com.lorranex.cloudgame.common.network.exception.ComCustomException;
import com.lorranex.cloudgame.common.network.exception.ComErrorCode;
import com.lorranex.cloudgame.common.network.response.ComBaseResponse;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;
import com.lorranex.cloudgame.common.utils.ComGsonUtils;
import com.lorranex.cloudgame.common.utils.ComLoggerUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public abstract class ComObserver<T extends ComBaseResponse> implements Observer<Response<T>>, RxNetworkCallback<T> {
    /**
     * Set in onSubscribe; while it is null or disposed, onNext drops incoming responses.
     */
    private Disposable disposable;
    /**
     * Taken from the last response that reached onNext; stays 0 if the response itself is null
     * before any earlier one arrived.
     */
    private int iHttpCode           =   0;
    private String strHttpMsg;

    @Override
    public void onRequestStart(boolean isShowLoading, int iTips, String message, Disposable disposable) {
    }
    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable =   disposable;
        // Every subscription reports a start with loading shown and tip 0; the default
        // onRequestStart is empty, so subclasses override it to react.
        onRequestStart(true, 0, ComBaseUtils.getString(R.string.common_request_data), disposable);
    }

    @Override
    public void onNext(Response<T> response) {
        if (this.disposable ==  null || this.disposable.isDisposed()) {
            return;
        }
        if(response !=  null) {
            iHttpCode   =   response.code();
            strHttpMsg  =   response.message();

            T dataBean  =   null;
            ResponseBody    errorBody   =   null;
            try {
                // Only a successful response supplies a body, and only a failed one an error body;
                // a 2xx response with a null body therefore falls through to the 1004 branch.
                if (response.isSuccessful()) {
                    dataBean    =   response.body();
                } else {
                    errorBody = response.errorBody();
                }
                if (dataBean != null) {
                    onRequestDataReady(iHttpCode, "", dataBean);
                } else if (errorBody != null) {
                    // A 404 is reported straight away, without reading the error body.
                    if (iHttpCode == 404) {
                        onRequestDataError(1002, iHttpCode, ComErrorCode.getExceptionMsgByCode(1002));
                    } else {
                        try {
                            // A parse that yields null leads to the 1001 error; an exception while
                            // reading or parsing goes to the catch below.
                            String strResult = errorBody.string();
                            ComBaseResponse responseCommon = ComGsonUtils.GsonToBean(strResult, ComBaseResponse.class);
                            // 101018: token expired
                            if (responseCommon != null && 101018 == responseCommon.code) {
                                // The session tag on the original OkHttp request marks which
                                // account sent it; a session that is no longer current gets an
                                // error and disposal, and the early return skips the rest.
                                ComRequestSession requestSession = response.raw().request().tag(ComRequestSession.class);
                                if (requestSession != null && !requestSession.isCurrent()) {
                                    onRequestDataError(1002, iHttpCode, "Account changed");
                                    if (this.disposable != null) {
                                        this.disposable.dispose();
                                    }
                                    return;
                                }
                                // With a current or absent session, the expired token is only
                                // posted as an event; no error callback is made for this response.
                                HttpEventUtils.sendHttpTokenEvent(responseCommon);
                            } else if (responseCommon != null) {
                                onRequestDataError(responseCommon.code, iHttpCode, responseCommon.detail);
                            } else {
                                onRequestDataError(1001, iHttpCode, ComErrorCode.getExceptionMsgByCode(1001));
                            }
                        } catch (Exception e) {
                            String strTips = e.toString();
                            ComLoggerUtils.getInstance().EShort("http_exception_tag", strTips);
                            //错误处理
                            ComApiException comApiException = ComCustomException.handleException(e);
                            // Read and parse failures are mapped by ComCustomException and
                            // reported with HTTP code -1 instead of the real status.
                            onRequestDataError(comApiException.getCode(), -1, comApiException.getDisplayMessage());
                        }
                    }
                } else {
                    onRequestDataError(1004, iHttpCode, ComErrorCode.getExceptionMsgByCode(1004));
                }
            } catch (Exception e) {
                String strTips = e.toString();
                ComLoggerUtils.getInstance().EShort("http_exception_tag", strTips);
                //错误处理
                ComApiException comApiException = ComCustomException.handleException(e);
                onRequestDataError(comApiException.getCode(), -1, comApiException.getDisplayMessage());
            }
        } else {
            onRequestDataError(1004, iHttpCode, ComErrorCode.getExceptionMsgByCode(1004));
        }

        // Disposing after every outcome makes the guard above drop any later onNext.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if(throwable!=null){
            ComLoggerUtils.getInstance().EShort("http_error_tag","----onError-----throwable------："+throwable.getMessage());
        }
        //错误处理
        ComApiException comApiException = ComCustomException.handleException(throwable);
        // Transport and conversion failures arrive here rather than in onNext and are reported
        // with HTTP code -1.
        onRequestDataError(comApiException.getCode(), -1, comApiException.getDisplayMessage());
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    /**
     * Nothing is left to do here, because onNext has already disposed after reporting.
     */
    @Override
    public void onComplete() {
    }

}
