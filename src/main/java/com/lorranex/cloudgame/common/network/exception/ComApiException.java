/*
 * Exception holding the original failure as its cause, plus an error code and text shown to the
 * user.
 */
package com.lorranex.cloudgame.common.network.exception;

/**
 * 请求失败：错误码与给用户看的文字。
 */
public class ComApiException extends Exception {
    private final int code;
    private final String displayMessage;

    public ComApiException(Throwable throwable, int code, String displayMessage) {
        super(throwable);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
