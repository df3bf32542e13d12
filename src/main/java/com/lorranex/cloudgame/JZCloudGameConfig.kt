/*
 * Collects optional overrides for the HTTP base URL, WebSocket URL, app id, channel id and version
 * code. A mutable Builder gathers values through chained setters, and build() copies them into an
 * immutable config. Any field left unset stays null, and initializeConfig in
 * JZCloudGameInitializer then falls back to its own default for that field.
 */
package com.lorranex.cloudgame

/**
 * 运行期配置类，可覆盖默认的 baseUrl/appId/channelId/versionCode。
 * 初始化后这些值会写入 SharedPreferences。
 */
class JZCloudGameConfig private constructor(
    val baseUrl: String?,
    val socketUrl: String?,
    val appId: String?,
    val channelId: String?,
    val versionCode: String?
) {
    /**
     * Each setter returns the same Builder so calls can be chained; calling a setter twice keeps
     * the last value.
     */
    class Builder {
        private var baseUrl: String? = null
        private var socketUrl: String? = null
        private var appId: String? = null
        private var channelId: String? = null
        private var versionCode: String? = null

        fun setBaseUrl(url: String): Builder {
            baseUrl = url
            return this
        }

        fun setSocketUrl(url: String): Builder {
            socketUrl = url
            return this
        }

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun setChannelId(channelId: String): Builder {
            this.channelId = channelId
            return this
        }

        fun setVersionCode(versionCode: String): Builder {
            this.versionCode = versionCode
            return this
        }

        fun build(): JZCloudGameConfig = JZCloudGameConfig(
            baseUrl = baseUrl,
            socketUrl = socketUrl,
            appId = appId,
            channelId = channelId,
            versionCode = versionCode
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
