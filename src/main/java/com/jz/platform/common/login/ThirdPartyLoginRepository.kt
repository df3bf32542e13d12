package com.jz.platform.common.login

import android.content.Context
import app.identity.AppConfig
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData
import com.kubo.CloudPhoneService

class ThirdPartyLoginRepository(private val context: Context) {

    /**
     * Lazy, so the service is built on the first request, not when the repository is constructed.
     */
    private val service by lazy { CloudPhoneService.create(context) }

    /**
     * 第三方登录。
     */
    suspend fun performThirdPartyLogin(
        openId: String,
        nickName: String,
        headImage: String
    ) = context.apiCall {
        service.thirdPartyLogin(
            openId = openId,
            nickName = nickName,
            headImage = headImage,
            channel = resolveChannel()
        )
    }

    /**
     * 快速注册。
     */
    suspend fun fastRegist() = context.apiCallData {
        service.fastRegist(
            channel = resolveChannel()
        )
    }

    /**
     * 账号登录。
     */
    suspend fun accountLogin(
        userName: String,
        password: String
    ) = context.apiCall {
        service.accountLogin(
            userName = userName,
            password = password,
            channel = resolveChannel()
        )
    }

    /**
     * 渠道标识：指定包名返回 "1"，其他包名返回 null（不传）。
     */
    private fun resolveChannel(): String? {
        // Throws IllegalStateException if AppConfig is not initialised, rather than quietly
        // sending no channel.
        check(AppConfig.initialized) {
            "AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()"
        }
        // All three requests use this, so they always send the same channel value.
        return if (AppConfig.applicationId == "com.example.cloudgame.platform") "1" else null
    }
}
