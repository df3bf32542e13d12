/*
 * Maps the module's numeric error codes to user-facing messages, mostly string resources looked up
 * through ComBaseUtils.
 */
package com.lorranex.cloudgame.common.network.exception;

import com.lorranex.cloudgame.AppResourceIds;
import com.lorranex.cloudgame.common.utils.ComBaseUtils;

/**
 * HTTP 错误码
 */
public class ComErrorCode {
    /**
     * 服务器返回的错误式
     */
    public static final int COM_ERROR_CODE_SERVER_EXCEPTION = -1;
    /**
     * 数据解析错误
     */
    public static final int COM_ERROR_CODE_EXCEPTION_PARSE = 1001;
    /**
     * 网络异常
     */
    public static final int COM_ERROR_CODE_EXCEPTION_NETWORK = 1002;
    /**
     * 协议出错
     */
    public static final int COM_ERROR_CODE_EXCEPTION_PROTOCOL = 1003;
    /**
     * 空指针异常
     */
    public static final int COM_ERROR_CODE_EXCEPTION_EMPTY = 1004;
    /**
     * 其它异常
     */
    public static final int COM_ERROR_CODE_EXCEPTION_OTHER = 1005;

    /**
     * 根据错误码获取错误原因
     */
    public static String getExceptionMsgByCode(int errorCode) {
        // Starts from the server-busy text, so any code without a case keeps it, including
        // COM_ERROR_CODE_SERVER_EXCEPTION (-1) or an HTTP status such as 500; 1004 maps to the
        // same resource explicitly.
        String resultMsg = ComBaseUtils.getString(AppResourceIds.string.common_error_server_busy);
        switch (errorCode) {
            case COM_ERROR_CODE_EXCEPTION_PARSE:
                resultMsg = ComBaseUtils.getString(AppResourceIds.string.common_error_data_parse);
                break;
            case COM_ERROR_CODE_EXCEPTION_NETWORK:
                resultMsg = ComBaseUtils.getString(AppResourceIds.string.common_error_network);
                break;
            case COM_ERROR_CODE_EXCEPTION_PROTOCOL:
                resultMsg = ComBaseUtils.getString(AppResourceIds.string.common_error_protocol);
                break;
            case COM_ERROR_CODE_EXCEPTION_EMPTY:
                resultMsg = ComBaseUtils.getString(AppResourceIds.string.common_error_server_busy);
                break;
            case COM_ERROR_CODE_EXCEPTION_OTHER:
                // This is the only literal in the switch, so this message does not follow the
                // app's string resources or locale.
                resultMsg = "服务器繁忙，请稍后再试！!";
                break;
        }
        return resultMsg;
    }
}
