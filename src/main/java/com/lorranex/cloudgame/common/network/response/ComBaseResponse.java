package com.lorranex.cloudgame.common.network.response;

import java.io.Serializable;

/**
 * 接口返回的公共部分 {code, msg, detail}；code 为 0 表示成功。
 */
public class ComBaseResponse implements Serializable {
    public int code;
    public String msg;
    public String detail;
}
