/*
 * Starts AppsFlyer tracking once per wrapper using a developer key read from AppConfig at
 * construction. init, gated by LogUtils.enabled and the started flag, registers the SDK only on
 * its first pass, then calls stop(false), disables debug logging and starts; log prints to Logcat
 * only under LogUtils.debugEnabled.
 */
package app.analytics

import android.content.Context
import android.util.Log
import app.identity.AppConfig
import com.appsflyer.AppsFlyerLib
import com.jz.common.utils.LogUtils

class AppsflyerWrapper {
    /** AppsFlyer 开发者密钥 */
    val devKey: String = run {
        check(AppConfig.isInitialized) { "AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()" }
        AppConfig.appsflyerDevKey
    }
    
    var started = false
    /**
     * Kept apart from started: if a step after SDK init throws, initialized stays true and started
     * false, so the next init skips registration but repeats stop and start.
     */
    var initialized = false
    
    val listener = AttributionListener(this)
    

    /**
     * AppsFlyer 初始化（线程安全实现）
     *
     * 功能说明：
     * 1. 检查初始化开关（LogUtils.enabled）
     * 2. 防止重复启动（started标志）
     * 3. 执行初始化流程：init（仅首次）→ stop(false) → setDebugLog(false) → start
     *
     * 线程安全保证：
     * - 方法级 @Synchronized：保证同一时刻只有一个线程能进入
     *
     * @param context 任意 Context，内部使用其 ApplicationContext
     */
    @Synchronized
    fun init(context: Context) {
        if (!LogUtils.enabled || started) return
        val application = context.applicationContext
        log("initAppsflyer")
        // SDK 只注册一次
        if (!initialized) {
            AppsFlyerLib.getInstance().init(devKey, listener, application)
            initialized = true
        }
        // stop(false)：确保 SDK 未处于停止状态
        AppsFlyerLib.getInstance().stop(false, application)
        val instance = AppsFlyerLib.getInstance()
        check(AppConfig.isInitialized) { "AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()" }
        // setDebugLog 关闭调试日志
        instance.setDebugLog(false)
        // start 启动：开始 AppsFlyer 跟踪服务，结果回调交给新的监听器
        AppsFlyerLib.getInstance().start(application, devKey, AttributionListener(this))
        started = true
    }

    fun log(msg: String) {
        if (LogUtils.debugEnabled) {
            Log.d("AppsflyerWrapper", msg)
        }
    }
}
