/*
 * Sends the login and quick-registration requests through apiCall or apiCallData with the
 * repository's context, each call wrapping one request function. It also works out an optional
 * channel value from the configured application id. The HTTP client is built only on first use.
 */
package com.jz.platform.common.login

import android.content.Context
import app.identity.AppConfig
import com.jz.common.network.NetworkFactory
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData

class ThirdPartyLoginRepository(internal val context: Context) {

    /**
     * Holds the Lazy itself instead of delegating to it, so callers read lazyClient.value. The
     * Retrofit service is created once, on the first read, and Kotlin's default lazy is
     * synchronized across threads.
     */
    internal val lazyClient = lazy { NetworkFactory.getRetrofit(context).create(UserLoginApi::class.java) }

    /**
     * 第三方登录。
     */
    suspend fun performThirdPartyLogin(
        appId: String,
        openId: String,
        accessToken: String,
        d3Type: String = "google"
    ) = apiCall(context) {
        performThirdPartyLoginRequest(appId, openId, accessToken, d3Type)
    }

    /**
     * 快速注册。
     */
    suspend fun fastRegist() = apiCallData(context) {
        fastRegistRequest()
    }

    /**
     * 账号登录。
     */
    suspend fun accountLogin(
        userName: String,
        password: String
    ) = apiCall(context) {
        accountLoginRequest(userName, password)
    }

    /**
     * 渠道标识：指定包名返回 "1"，其他包名返回 null（不传）。
     */
    internal fun resolveChannel(): String? {
        // Throws IllegalStateException with this message before the id is read if AppConfig has
        // not been initialised.
        check(AppConfig.initialized) {
            "AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()"
        }
        return if (AppConfig.applicationId == "com.example.cloudgame.platform") "1" else null
    }
}
