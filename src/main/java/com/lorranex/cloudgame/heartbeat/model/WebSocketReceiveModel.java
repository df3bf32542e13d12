/*
 * Server push message. The fields have no setters or constructor, so only reflection-based
 * deserialization fills them.
 */
package com.lorranex.cloudgame.heartbeat.model;

import java.io.Serializable;

/**
 * 服务端推送：{module, method, body}，body 可能是 JSON 字符串，也可能是对象。
 */
public class WebSocketReceiveModel implements Serializable {
    private String module;
    private String method;
    /**
     * Typed as Object, so callers must check whether it is a String before parsing it.
     */
    private Object body;

    public String getModule() {
        return module;
    }

    public String getMethod() {
        return method;
    }

    public Object getBody() {
        return body;
    }
}
