/*
 * Routes a menu item by its url_type string. "2" opens the url in JZBridgeWebViewActivity, "3"
 * hands it to the system through an ACTION_VIEW intent, and "1" only logs. Any other value logs a
 * warning with the item's type. Both web paths log a warning and return when the url is null or
 * blank.
 */
package com.jz.main.ui.dispatcher

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jz.common.utils.ComLoggerUtils
import com.jz.main.data.model.MenuItem
import com.jz.main.ui.activity.JZBridgeWebViewActivity

/**
 * “我的”菜单项路由分发器。
 *
 * 依据 url_type 决定入口目标：
 *  - 1  原生入口：暂未接入，此处仅留路由点
 *  - 2  内置 WebView：打开 url
 *  - 3  外部浏览器：打开 url
 */
object MineEntryDispatcher {

    private const val TAG = "MineEntryDispatcher"

    /**
     * url_type is compared as an exact string, so values such as "02" or " 2" reach the else
     * branch.
     */
    private const val URL_TYPE_NATIVE = "1"
    private const val URL_TYPE_INTERNAL_WEB = "2"
    private const val URL_TYPE_EXTERNAL_WEB = "3"

    fun dispatch(context: Context, item: MenuItem) {
        when (item.url_type) {
            URL_TYPE_NATIVE -> routeNative(context, item)
            URL_TYPE_INTERNAL_WEB -> openInternalWeb(context, item.url)
            URL_TYPE_EXTERNAL_WEB -> openExternalWeb(context, item.url)
            else -> ComLoggerUtils.w(TAG, "未识别的 url_type=${item.url_type}, type=${item.type}")
        }
    }

    /** 原生入口路由（占位），仅记录日志。 */
    private fun routeNative(context: Context, item: MenuItem) {
        ComLoggerUtils.d(TAG, "原生入口 type=${item.type} 暂未接入")
    }

    /** 内置 WebView：url 为空直接拒绝 */
    private fun openInternalWeb(context: Context, url: String?) {
        if (url.isNullOrBlank()) {
            ComLoggerUtils.w(TAG, "url_type=2 但 url 为空")
            return
        }
        JZBridgeWebViewActivity.start(context, url)
    }

    /** 外部浏览器 */
    private fun openExternalWeb(context: Context, url: String?) {
        if (url.isNullOrBlank()) {
            ComLoggerUtils.w(TAG, "url_type=3 但 url 为空")
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // A non-Activity context such as the application context has no task to launch
                // into, so FLAG_ACTIVITY_NEW_TASK is added.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ComLoggerUtils.e(TAG, "外部浏览器打开失败: ${e.message}")
        }
    }
}
