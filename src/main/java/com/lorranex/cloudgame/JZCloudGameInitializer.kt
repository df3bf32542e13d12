/*
 * Sets up the SDK once from the host Application: it initialises shared utilities and ARouter,
 * then resolves each connection and identity setting and persists it through ComSPHelper. Values
 * written here are read back later, for example by RetrofitServiceManager when its singleton is
 * first built, so this must run before any network service is created.
 */
package com.lorranex.cloudgame

import android.app.Application
import android.provider.Settings
import com.alibaba.android.arouter.launcher.ARouter
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils

/**
 * SDK 初始化器：统一的 initialize 方法，内部封装 ARouter 初始化和配置。
 */
object JZCloudGameInitializer {

    /**
     * Each URL has a test form and a production form; isRelease picks between them only when the
     * config gives no override.
     */
    private const val DEBUG_BASE_URL: String = "http://api.test.gamesvc.example"
    private const val RELEASE_BASE_URL: String = "https://api.prod.gamesvc.example"
    private const val DEBUG_SOCKET_URL: String = "ws://ws.test.gamesvc.example:31080/connmanager/ws"
    private const val RELEASE_SOCKET_URL: String = "wss://ws.prod.gamesvc.example:31080/connmanager/ws"

    /**
     * These are used only when the matching config field is null or when no config is passed at
     * all.
     */
    private const val DEFAULT_APP_ID = "YOUR_APP_ID"
    private const val DEFAULT_CHANNEL_ID = "233SDK"
    private const val DEFAULT_VERSION_CODE = "25052801"
    private const val DEFAULT_DEVICE_ID = "dsdsdsdsdsdsds"
    /**
     * 统一初始化入口。
     * @param application 传入的 Application 实例
     * @param secretID 传入的 secretID
     * @param isRelease true：使用线上地址；false：使用测试地址
     * @param logDebug true：开启日志
     * @param config 可选的高级配置（可覆盖 baseUrl/appId/channelId/versionCode）
     */
    @JvmStatic
    fun initializeConfig(
        application: Application,
        secretID: String,
        isRelease: Boolean,
        logDebug: Boolean = false,
        config: JZCloudGameConfig? = null
    ) {
        // 先初始化基础工具
        ComBaseUtils.init(application)

        ComBaseUtils.initApplication(application)

        // 初始化日志开关
        ComSPHelper.saveSPComLogDebug(logDebug)

        // 初始化 ARouter（只做一次）
        ARouter.init(application)

        // 保存 secretID
        ComSPHelper.putSecretID(secretID)

        // 确定最终使用的 baseUrl（优先 config，其次根据环境选择默认值）
        val finalBaseUrl = if (isRelease) {
            // An override in config wins regardless of isRelease, so a release build with
            // config.baseUrl set still uses that URL.
            config?.baseUrl ?: RELEASE_BASE_URL
        } else {
            config?.baseUrl ?: DEBUG_BASE_URL
        }
        // 选择 WebSocket 地址
        val finalSocketUrl = if (isRelease) {
            config?.socketUrl ?: RELEASE_SOCKET_URL
        } else {
            config?.socketUrl ?: DEBUG_SOCKET_URL
        }
        // 持久化配置到 SP
        ComSPHelper.saveSPComBaseUrl(finalBaseUrl)
        ComSPHelper.saveSPComWebSockeUrl(finalSocketUrl)

        // 写入默认值
        val finalAppId = config?.appId ?: DEFAULT_APP_ID
        // Unlike the URLs, these defaults do not depend on isRelease.
        val finalChannelId = config?.channelId ?: DEFAULT_CHANNEL_ID
        val finalVersionCode = config?.versionCode ?: DEFAULT_VERSION_CODE

        ComSPHelper.saveSpComClientAppId(finalAppId)
        ComSPHelper.saveChannel(finalChannelId)
        ComSPHelper.saveVersionCode(finalVersionCode)
        // ANDROID_ID can come back null or empty, and in that case the fixed DEFAULT_DEVICE_ID is
        // stored instead.
        val finalDeviceId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)
        ComSPHelper.spSaveComDeviceID(if (finalDeviceId.isNullOrEmpty()) DEFAULT_DEVICE_ID else finalDeviceId)
        ComSPHelper.spSaveComAPPConfig("2")
    }
}
