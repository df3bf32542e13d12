package com.lorranex.cloudgame.heartbeat.model;

import java.io.Serializable;

/**
 * CONNECT 应答的 body：code 为 0 表示注册成功。
 */
public class WebSocketConnectBodyModel implements Serializable {
    public int code;
    public String msg;
}
