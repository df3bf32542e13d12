package com.lorranex.cloudgame.common.base;

import java.io.Serializable;

/**
 * 数据模型的基类。
 */
public class BaseModelEntry implements Serializable {
}
