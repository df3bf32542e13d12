/*
 * Fetches the client configuration for the current session and turns its flat list of key/content
 * items into one ParsedConfigData. getClientConfig loads the raw items through configRequest
 * inside context.apiCallData. A successful list goes to parseConfigData on Dispatchers.Default,
 * while Error and Loading results are returned unchanged. parseConfigData first drops every key
 * that any item marks as deleted, then maps the remaining keys to fields, decoding some contents
 * as integers or Gson JSON. The config API comes from the private companion factory, built from
 * this repository's context.
 */
package com.jz.main.data.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jz.common.base.model.ResponseResult
import com.jz.common.network.RetrofitClientManager
import com.jz.common.network.apiCallData
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import com.jz.common.utils.ComLoggerUtils
import com.jz.main.data.api.ConfigApi
import com.jz.main.data.model.ConfigItem
import com.jz.main.data.model.DlMultiConfig
import com.jz.main.data.model.FullPackageConfig
import com.jz.main.data.model.ParsedConfigData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 配置仓库
 * 负责处理应用全局配置的获取和解析
 */
class ConfigRepository(private val context: Context) {

    /**
     * The request gets a lambda rather than a ready ConfigApi, and that lambda calls
     * createConfigApi with this repository, so the API is built from this repository's context.
     */
    private val configRequest = ClientConfigRequest({ createConfigApi(this) })

    /**
     * 获取客户端配置
     */
    suspend fun getClientConfig(): ResponseResult<ParsedConfigData> {
        // A missing session snapshot falls back to AccountSession.ANONYMOUS, so load always
        // receives a non-null session.
        val session = UserManager.sessionSnapshot() ?: AccountSession.ANONYMOUS
        return when (val result = context.apiCallData { configRequest.load(session) }) {
            is ResponseResult.Success -> {
                // Parsing, including Gson decoding, runs on Dispatchers.Default instead of the
                // caller's dispatcher.
                val parsedData = withContext(Dispatchers.Default) {
                    parseConfigData(result.data)
                }
                ResponseResult.Success(parsedData)
            }
            is ResponseResult.Error -> result
            is ResponseResult.Loading -> result
        }
    }

    /**
     * 解析配置数据
     */
    internal fun parseConfigData(configItems: List<ConfigItem>): ParsedConfigData {
        // Each field stays null unless a matching item survives filtering; if a key repeats, the
        // last item's content wins because forEach reassigns.
        var qqNumber: String? = null
        var surveyUrl: String? = null
        var fullPackage: FullPackageConfig? = null
        var dlMulti: DlMultiConfig? = null
        var qqGroupKey: String? = null
        var noSave: Int? = null
        var quickAd: String? = null
        var loginServiceProtocol: String? = null
        var loginPrivacyPolicy: String? = null  // 隐私政策
        var couponExplain: String? = null  // 代金券说明
        var freeStartGame: String? = null
        val gson = Gson()
        // One deleted flag removes every item with that key, e.g. [("qq","123",false),
        // ("qq","",true)] gives deleteItems {"qq"}, so qq ends up null.
        val deleteItems = configItems.filter { it.isDelete }.map { it.item }.toSet()
        val validItems = configItems.filter { it.item !in deleteItems }

        // Keys not listed in the when are ignored.
        validItems.forEach { config ->
            when (config.item) {
                "nosave" -> {
                    try {
                        // Non-numeric content such as "abc" is logged and leaves noSave null
                        // rather than failing the whole parse.
                        noSave = config.content.toInt()
                    } catch (e: NumberFormatException) {
                        ComLoggerUtils.e(TAG, "解析nosave失败: ${e.message}")
                    }
                }
                "dl_multi" -> {
                    try {
                        // Only JsonSyntaxException is caught, and malformed JSON leaves dlMulti
                        // null.
                        dlMulti = gson.fromJson(config.content, DlMultiConfig::class.java)
                    } catch (e: JsonSyntaxException) {
                        ComLoggerUtils.e(TAG, "解析dl_multi失败: ${e.message}")
                    }
                }
                "qq" -> qqNumber = config.content
                "survey" -> surveyUrl = config.content
                "full_package" -> {
                    try {
                        fullPackage = gson.fromJson(config.content, FullPackageConfig::class.java)
                    } catch (e: JsonSyntaxException) {
                        ComLoggerUtils.e(TAG, "解析full_package失败: ${e.message}")
                    }
                }
                "qq_group_key" -> qqGroupKey = config.content
                "quickad" -> quickAd = config.content
                "free_start_game" -> freeStartGame = config.content.takeUnless { config.isDelete }
                "login_service_protocol" -> loginServiceProtocol = config.content
                "login_privacy_plicy" -> loginPrivacyPolicy = config.content
                "coupon_explain" -> couponExplain = config.content
            }
        }

        // deletedItems reports which keys were removed, so callers can tell a deleted key from one
        // that was never sent.
        return ParsedConfigData(
            qq = qqNumber,
            survey = surveyUrl,
            fullPackage = fullPackage,
            dlMulti = dlMulti,
            qqGroupKey = qqGroupKey,
            noSave = noSave,
            quickAd = quickAd,
            loginServiceProtocol = loginServiceProtocol,
            loginPrivacyPolicy = loginPrivacyPolicy,
            couponExplain = couponExplain,
            freeStartGame = freeStartGame,
            deletedItems = deleteItems
        )
    }

    private companion object {
        const val TAG = "ConfigRepository"

        /**
         * 创建配置API实例
         */
        private fun createConfigApi(repository: ConfigRepository): ConfigApi {
            // A new Retrofit instance is requested from RetrofitClientManager on each call, using
            // the repository's context.
            return RetrofitClientManager.createRetrofit(repository.context).create(ConfigApi::class.java)
        }
    }
}
