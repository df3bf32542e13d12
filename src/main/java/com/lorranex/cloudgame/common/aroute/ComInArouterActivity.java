/*
 * Router service interface for opening this module's pages by route path, optionally with string
 * parameters.
 */
package com.lorranex.cloudgame.common.aroute;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * 模块页面的路由服务：按路径打开本模块的页面。
 */
public interface ComInArouterActivity extends IProvider {
    void startModuleActivity(Activity context, String arout);

    /**
     * param carries string key-value extras for the page.
     */
    void startModuleActivity(Activity context, String arout, Map<String, String> param);
}
