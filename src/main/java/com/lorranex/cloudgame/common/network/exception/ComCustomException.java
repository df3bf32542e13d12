/*
 * Maps any request failure to a ComApiException. The error code is chosen by the exception's type,
 * and its message is then looked up by that code.
 */
package com.lorranex.cloudgame.common.network.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * 把请求过程中的异常归到 ComErrorCode 的错误码。
 */
public class ComCustomException {

    public static ComApiException handleException(Throwable e) {
        int code;
        // The first matching branch wins. For example, a SocketTimeoutException is an IOException,
        // so it gets the network code.
        if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            code = ComErrorCode.COM_ERROR_CODE_EXCEPTION_PARSE;
        } else if (e instanceof HttpException) {
            code = ComErrorCode.COM_ERROR_CODE_EXCEPTION_PROTOCOL;
        } else if (e instanceof IOException) {
            code = ComErrorCode.COM_ERROR_CODE_EXCEPTION_NETWORK;
        } else if (e instanceof NullPointerException) {
            code = ComErrorCode.COM_ERROR_CODE_EXCEPTION_EMPTY;
        } else {
            // Any type not listed, including unexpected runtime errors, falls into the general
            // code.
            code = ComErrorCode.COM_ERROR_CODE_EXCEPTION_OTHER;
        }
        return new ComApiException(e, code, ComErrorCode.getExceptionMsgByCode(code));
    }
}
