package com.lorranex.cloudgame.common.aroute;

import java.io.Serializable;

/**
 * 路由传递的数据模型基类。
 */
public class ComArouteBaseModle implements Serializable {
}
