package com.lorranex.cloudgame.common.network.cache.customer;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义HTTP 缓存文件
 */

public interface ComCustomerCache {
    /**
     * 获取当前缓存信息
     *
     * @return 读取到缓存时返回缓存内容，否则返回null
     */
    public String[] get(Request request);

    /**
     * 缓存HTTP 请求回来的数据
     */
    public boolean put(Response response);

    /**
     * 移除当前缓存数据
     */
    public void remove(Request request);
}
