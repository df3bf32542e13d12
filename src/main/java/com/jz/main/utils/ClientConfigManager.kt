/*
 * Keeps one parsed client configuration in memory and mirrors it into a private SharedPreferences
 * file so it survives restarts. init must run first: it opens the file and rebuilds the in-memory
 * ParsedConfigData from whatever keys are stored, and until then preferences is null, so nothing
 * is read from or written to storage. saveConfig replaces the in-memory object wholesale but
 * merges into storage, writing non-null fields and then deleting the keys named in deletedItems.
 * Each getter reads the in-memory field first and falls back to the stored value, re-parsing the
 * two JSON-encoded sections with Gson when needed.
 */
package com.jz.main.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.jz.common.utils.ComLoggerUtils
import com.jz.main.data.model.DlMultiConfig
import com.jz.main.data.model.FullPackageConfig
import com.jz.main.data.model.ParsedConfigData

/**
 * 客户端配置管理器
 * 用于管理客户端配置数据
 */
object ClientConfigManager {
    
    private const val TAG = "ClientConfigManager"
    private const val PREF_NAME = "client_config_preferences"
    
    // SharedPreferences键名
    private const val KEY_QQ = "qq"
    /**
     * fullPackage and dlMulti are stored as Gson JSON strings, no_save as an Int, and the rest as
     * plain strings.
     */
    private const val KEY_SURVEY = "survey"
    private const val KEY_FULL_PACKAGE = "full_package"
    private const val KEY_DL_MULTI = "dl_multi"
    private const val KEY_QQ_GROUP_KEY = "qq_group_key"
    private const val KEY_NO_SAVE = "no_save"
    private const val KEY_QUICK_AD = "quick_ad"
    private const val KEY_LOGIN_SERVICE_PROTOCOL = "login_service_protocol"
    private const val KEY_LOGIN_PRIVACY_POLICY = "login_privacy_policy"
    private const val KEY_COUPON_EXPLAIN = "coupon_explain"
    private const val FREE_START_GAME = "free_start_game"
    private const val KEY_CONFIG_DATA = "config_data"
    
    /**
     * Readable from outside but settable only here; it stays null until init, and every read or
     * write in this object null-checks it.
     */
    var preferences: SharedPreferences? = null
        private set
    private var context: Context? = null
    
    // 内存中缓存的配置数据
    private var configData: ParsedConfigData? = null
    
    /**
     * 初始化
     */
    fun init(context: Context) {
        // The application context is kept rather than the caller's, so holding it in this
        // singleton does not keep an Activity alive.
        this.context = context.applicationContext
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        
        // 从SharedPreferences加载配置
        loadConfigFromPreferences()
    }
    
    /**
     * 从SharedPreferences加载配置
     */
    private fun loadConfigFromPreferences() {
        val preferences = this.preferences
        
        val qq = preferences?.getString(KEY_QQ, null)
        val survey = preferences?.getString(KEY_SURVEY, null)
        val fullPackageJson = preferences?.getString(KEY_FULL_PACKAGE, null)
        val dlMultiJson = preferences?.getString(KEY_DL_MULTI, null)
        val qqGroupKey = preferences?.getString(KEY_QQ_GROUP_KEY, null)
        // A missing no_save reads as 0, so 0 means unset: it does not trigger building the config,
        // and it becomes null in noSave instead of being carried over.
        val noSave = preferences?.getInt(KEY_NO_SAVE, 0)
        val quickAd = preferences?.getString(KEY_QUICK_AD, null)
        val loginServiceProtocol = preferences?.getString(KEY_LOGIN_SERVICE_PROTOCOL, null)
        val loginPrivacyPolicy = preferences?.getString(KEY_LOGIN_PRIVACY_POLICY, null)
        val couponExplain = preferences?.getString(KEY_COUPON_EXPLAIN, null)
        val freeStartGame = preferences?.getString(FREE_START_GAME, null)
        
        // 仅在存在已保存的配置项时构建配置数据
        if (qq != null || survey != null || fullPackageJson != null || dlMultiJson != null ||
            qqGroupKey != null || noSave != 0 || quickAd != null || loginServiceProtocol != null ||
            loginPrivacyPolicy != null || couponExplain != null
        ) {
            // 解析JSON字符串
            val fullPackage = fullPackageJson?.let {
                try {
                    // Malformed JSON loses only this section: the exception is logged, the field
                    // is left null, and the other values still load.
                    Gson().fromJson(it, FullPackageConfig::class.java)
                } catch (e: Exception) {
                    ComLoggerUtils.dShort(TAG, "加载fullPackage失败: ${e.message}")
                    null
                }
            }
            val dlMulti = dlMultiJson?.let {
                try {
                    Gson().fromJson(it, DlMultiConfig::class.java)
                } catch (e: Exception) {
                    ComLoggerUtils.dShort(TAG, "加载dlMulti失败: ${e.message}")
                    null
                }
            }
            
            // 构建配置数据
            val cfgData = ParsedConfigData(
                qq = qq,
                survey = survey,
                fullPackage = fullPackage,
                dlMulti = dlMulti,
                qqGroupKey = qqGroupKey,
                noSave = if (noSave != 0) noSave else null,
                quickAd = quickAd,
                loginServiceProtocol = loginServiceProtocol,
                loginPrivacyPolicy = loginPrivacyPolicy,
                couponExplain = couponExplain,
                freeStartGame = freeStartGame
            )
            
            // Assigned only when at least one checked key was stored; otherwise configData keeps
            // its current value, which is null on a fresh install.
            this.configData = cfgData
            
            ComLoggerUtils.dShort(TAG, "从SharedPreferences加载配置成功")
        }
    }
    
    /**
     * 保存配置到SharedPreferences
     */
    private fun saveConfigToPreferences(configData: ParsedConfigData) {
        // Skipped before init; the in-memory copy that saveConfig has already set still holds the
        // data.
        val preferences = this.preferences ?: return
        
        // A null field means keep what is stored, not erase it: with stored qq "A" and a new
        // config whose qq is null, the key stays "A" and getQQ later falls back to it.
        val editor = preferences.edit()
        
        // 只保存非null的配置项
        configData.qq?.let { editor.putString(KEY_QQ, it) }
        configData.survey?.let { editor.putString(KEY_SURVEY, it) }
        configData.fullPackage?.let { editor.putString(KEY_FULL_PACKAGE, Gson().toJson(it)) }
        configData.dlMulti?.let { editor.putString(KEY_DL_MULTI, Gson().toJson(it)) }
        configData.qqGroupKey?.let { editor.putString(KEY_QQ_GROUP_KEY, it) }
        configData.noSave?.let { editor.putInt(KEY_NO_SAVE, it) }
        configData.quickAd?.let { editor.putString(KEY_QUICK_AD, it) }
        configData.loginServiceProtocol?.let { editor.putString(KEY_LOGIN_SERVICE_PROTOCOL, it) }
        configData.loginPrivacyPolicy?.let { editor.putString(KEY_LOGIN_PRIVACY_POLICY, it) }
        configData.couponExplain?.let { editor.putString(KEY_COUPON_EXPLAIN, it) }
        // Unlike the other fields, free_start_game is mirrored exactly, so a null value deletes
        // the stored key instead of leaving it.
        if (configData.freeStartGame == null) {
            editor.remove(FREE_START_GAME)
        } else {
            editor.putString(FREE_START_GAME, configData.freeStartGame)
        }
        
        // 删除deletedItems中对应的配置项
        val configKeyMap = mapOf(
            "qq" to KEY_QQ,
            "survey" to KEY_SURVEY,
            "full_package" to KEY_FULL_PACKAGE,
            "dl_multi" to KEY_DL_MULTI,
            "qq_group_key" to KEY_QQ_GROUP_KEY,
            "nosave" to KEY_NO_SAVE,
            "quickad" to KEY_QUICK_AD,
            "login_service_protocol" to KEY_LOGIN_SERVICE_PROTOCOL,
            "login_privacy_plicy" to KEY_LOGIN_PRIVACY_POLICY,
            "coupon_explain" to KEY_COUPON_EXPLAIN,
            "free_start_game" to FREE_START_GAME
        )
        
        // deletedItems uses config-side names, some of which differ from the stored keys (for
        // example "nosave" maps to no_save), and unknown names are ignored. These removals are
        // queued after the puts on the same editor, so a key that is both set above and listed
        // here ends up removed.
        configData.deletedItems.forEach { jsonKey ->
            val prefKey = configKeyMap[jsonKey]
            if (prefKey != null) {
                // 删除指定的配置项
                editor.remove(prefKey)
            }
        }
        
        // apply writes to disk asynchronously, but the SharedPreferences in-memory map is updated
        // at once, so later getString calls already see the change.
        editor.apply()
    }
    
    /**
     * 设置配置数据
     */
    fun saveConfig(configData: ParsedConfigData) {
        // 保存到内存
        this.configData = configData
        
        // 保存到SharedPreferences
        saveConfigToPreferences(configData)
        
        ComLoggerUtils.dShort(TAG, "配置数据已保存")
    }
    
    /**
     * 获取配置数据
     */
    fun getConfigData(): ParsedConfigData? {
        return configData
    }
    
    /**
     * 检查是否有配置数据
     */
    fun hasConfig(): Boolean {
        // True once init has loaded stored values or saveConfig has run, and false again after
        // clearConfig.
        return configData != null
    }
    
    /**
     * 清除配置数据
     */
    fun clearConfig() {
        configData = null
        // This wipes the whole preferences file, not only the keys above, so afterwards the
        // getters return null and getNoSaveTime returns 0.
        preferences?.edit()?.clear()?.apply()
        ComLoggerUtils.dShort(TAG, "配置数据已清除")
    }
    
    /**
     * 获取QQ配置
     */
    fun getQQ(): String? {
        // A value in memory wins. A null in memory falls back to storage, which can still hold a
        // value from an earlier saveConfig because null fields are not written.
        return configData?.qq ?: preferences?.getString(KEY_QQ, null)
    }
    
    /**
     * 获取调查问卷配置
     */
    fun getSurvey(): String? {
        return configData?.survey ?: preferences?.getString(KEY_SURVEY, null)
    }
    
    /**
     * 获取完整包配置
     */
    fun getFullPackageConfig(): FullPackageConfig? {
        // Same fallback, but when memory lacks the value the stored JSON is parsed with Gson on
        // every call; the result is not cached into configData, and a parse failure returns null.
        return configData?.fullPackage ?: preferences?.getString(KEY_FULL_PACKAGE, null)?.let {
            try {
                Gson().fromJson(it, FullPackageConfig::class.java)
            } catch (e: Exception) {
                ComLoggerUtils.dShort(TAG, "解析fullPackage失败: ${e.message}")
                null
            }
        }
    }
    
    /**
     * 获取dlMulti配置
     */
    fun getDlMultiConfig(): DlMultiConfig? {
        return configData?.dlMulti ?: preferences?.getString(KEY_DL_MULTI, null)?.let {
            try {
                Gson().fromJson(it, DlMultiConfig::class.java)
            } catch (e: Exception) {
                ComLoggerUtils.dShort(TAG, "解析dlMulti失败: ${e.message}")
                null
            }
        }
    }
    
    /**
     * 获取QQ群密钥
     */
    fun getQQGroupKey(): String? {
        return configData?.qqGroupKey ?: preferences?.getString(KEY_QQ_GROUP_KEY, null)
    }
    
    /**
     * 获取不保存时间
     */
    fun getNoSaveTime(): Int {
        // Returns 0 when neither memory nor storage has a value, including before init.
        val saved = configData?.noSave ?: preferences?.getInt(KEY_NO_SAVE, 0) ?: 0
        return saved
    }
    
    /**
     * 获取快速广告配置
     */
    fun getQuickAdConfig(): String? {
        return configData?.quickAd ?: preferences?.getString(KEY_QUICK_AD, null)
    }
    
    /**
     * 获取登录服务协议
     */
    fun getLoginServiceProtocol(): String? {
        return configData?.loginServiceProtocol ?: preferences?.getString(KEY_LOGIN_SERVICE_PROTOCOL, null)
    }
    
    /**
     * 获取登录隐私政策
     */
    fun getLoginPrivacyPolicy(): String? {
        return configData?.loginPrivacyPolicy ?: preferences?.getString(KEY_LOGIN_PRIVACY_POLICY, null)
    }
    
    /**
     * 获取兑换券说明
     */
    fun getCouponExplain(): String? {
        return configData?.couponExplain ?: preferences?.getString(KEY_COUPON_EXPLAIN, null)
    }

    /**
     * 获取免费开局配置
     */
    fun getFreeStartGame(): String? {
        // A saved config whose freeStartGame is null removes this key, so the fallback typically
        // applies when configData is null, for example when init found free_start_game but none of
        // the keys its load condition checks.
        return configData?.freeStartGame ?: preferences?.getString(FREE_START_GAME, null)
    }
}
