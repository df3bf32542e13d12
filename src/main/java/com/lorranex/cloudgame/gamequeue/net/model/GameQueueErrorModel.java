/*
 * Mutable holder for an error payload from the queue service: a numeric code, an HTTP status, a
 * message and a detail text, each read and written through plain accessors.
 */
package com.lorranex.cloudgame.gamequeue.net.model;

public final class GameQueueErrorModel {
    private Integer code;

    private String detail;

    /**
     * Boxed Integer, so an absent status stays null instead of reading as 0.
     */
    private Integer http_code;

    private String msg;

    public final Integer getCode() {
        return this.code;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final Integer getHttp_code() {
        return this.http_code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setDetail(String detail) {
        this.detail = detail;
    }

    public final void setHttp_code(Integer http_code) {
        this.http_code = http_code;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }
}
