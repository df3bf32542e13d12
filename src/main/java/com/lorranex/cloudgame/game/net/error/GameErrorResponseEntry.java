/*
 * A plain bean for an error response with an integer code, an HTTP status, a message and a detail
 * string. getHttp_code and setHttp_code match the http_code field name, and the int fields read 0
 * until set.
 */
package com.lorranex.cloudgame.game.net.error;

public class GameErrorResponseEntry {
    private int code;
    private String detail;
    private int http_code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public int getHttp_code() {
        return http_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHttp_code(int http_code) {
        this.http_code = http_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
