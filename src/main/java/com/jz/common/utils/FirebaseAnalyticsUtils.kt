/*
 * Wraps Firebase Analytics in a singleton object whose calls all depend on a user-consent check.
 * init stores one FirebaseAnalytics instance and sets collection to whatever
 * AnalyticsConsent.isGranted() returns at that moment. Every event and user method then goes
 * through getAnalytics, which returns null when consent is missing or init has not succeeded, so
 * the call is quietly dropped. Event parameters are turned into a Bundle by runtime type, with
 * toString as the fallback, and exceptions are caught and only logged. init must run first;
 * earlier calls are not queued.
 */
package com.jz.common.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Analytics 工具类
 * 
 * 使用方式:
 * ```kotlin
 * // 在 Application 或 Activity 中初始化（只需调用一次）
 * FirebaseAnalyticsUtils.init(context)
 * 
 * // 记录自定义事件
 * FirebaseAnalyticsUtils.logEvent("button_click") {
 *     this["button_name"] = "登录按钮"
 *     this["screen_name"] = "登录页面"
 * }
 * 
 * // 记录自定义事件（使用 Pair）
 * FirebaseAnalyticsUtils.logEvent("custom_event", 
 *     "param1" to "value1",
 *     "param2" to 123
 * )
 * 
 * // 设置用户属性
 * FirebaseAnalyticsUtils.setUserProperty("user_type", "premium")
 * // 设置用户ID
 * FirebaseAnalyticsUtils.setUserId(userId)
 * // 设置是否启用 Analytics 收集
 * FirebaseAnalyticsUtils.setAnalyticsCollectionEnabled(true)
 * // 记录屏幕视图
 * FirebaseAnalyticsUtils.logScreenView("login_screen", "LoginActivity")        
 * 
 * // 记录登录事件
 * FirebaseAnalyticsUtils.logLogin("email")
 * // 记录购买事件
 * FirebaseAnalyticsUtils.logPurchase("order_123", 99.99, "USD", itemsBundle)
 * ```
 */
object FirebaseAnalyticsUtils {
    private const val TAG = "FirebaseAnalyticsUtils"
    
    // 使用 volatile 确保多线程可见性
    @Volatile
    private var firebaseAnalytics: FirebaseAnalytics? = null
    
    /**
     * Set only after getInstance and the collection flag both succeed, so a failed init leaves it
     * false and a later init call can try again.
     */
    @Volatile
    private var isInitialized = false
    
    /**
     * 初始化 Firebase Analytics
     * 
     * @param context 应用上下文，建议在 Application 中调用
     */
    fun init(context: Context) {
        // A repeated call only warns and does not re-read consent, so collection stays as set here
        // until setAnalyticsCollectionEnabled is called.
        if (isInitialized) {
            ComLoggerUtils.w(TAG, "FirebaseAnalyticsUtils 已经初始化过了")
            return
        }
        
        try {
            // 在运行时通过 Context 获取实例，收集开关取决于用户是否同意
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            // If consent is false at this point, the instance is kept but Firebase collects
            // nothing.
            firebaseAnalytics?.setAnalyticsCollectionEnabled(AnalyticsConsent.isGranted())
            isInitialized = true
            
            ComLoggerUtils.d(TAG, "FirebaseAnalyticsUtils 初始化成功")
        } catch (e: Exception) {
            // Failure leaves isInitialized false, so getAnalytics keeps returning null and each
            // later call is dropped with a warning until init succeeds.
            ComLoggerUtils.e(TAG, "FirebaseAnalyticsUtils 初始化失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 获取 Analytics 实例，未获得用户同意或未初始化时返回 null
     */
    private fun getAnalytics(): FirebaseAnalytics? {
        // Consent is read on every call rather than cached, so revoking it stops events at once,
        // and silently, unlike the not-initialized case below.
        if (!AnalyticsConsent.isGranted()) {
            return null
        }
        if (!isInitialized || firebaseAnalytics == null) {
            ComLoggerUtils.w(TAG, "FirebaseAnalyticsUtils 未初始化，请先调用 init() 方法")
            return null
        }
        return firebaseAnalytics
    }
    
    /**
     * 记录自定义事件
     * 
     * @param eventName 事件名称，建议使用下划线命名，如 "button_click"
     * @param params 事件参数，使用 Pair 形式
     */
    fun logEvent(eventName: String, vararg params: Pair<String, Any>) {
        try {
            // Blank names such as "" or "  " are rejected before any Bundle is built.
            if (eventName.isBlank()) {
                ComLoggerUtils.w(TAG, "事件名称不能为空")
                return
            }
            val bundle = Bundle().apply {
                // Each value goes to the typed put for its runtime type; for example ("count" to
                // 3) uses putInt, while ("ids" to listOf(1, 2)) becomes the string "[1, 2]". A
                // repeated key overwrites the earlier value, because Bundle keeps one value per
                // key.
                params.forEach { (key, value) ->
                    when (value) {
                        is String -> putString(key, value)
                        is Int -> putInt(key, value)
                        is Long -> putLong(key, value)
                        is Double -> putDouble(key, value)
                        is Float -> putFloat(key, value)
                        is Boolean -> putBoolean(key, value)
                        else -> putString(key, value.toString())
                    }
                }
            }

            // When getAnalytics returns null the event is dropped, but the debug line below still
            // reports it as recorded.
            getAnalytics()?.logEvent(eventName, bundle)
            ComLoggerUtils.d(TAG, "记录自定义事件: eventName=$eventName, params=${params.toMap()}")
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "记录自定义事件失败: ${e.message}")
        }
    }

    /**
     * 记录自定义事件（直接使用 Bundle 参数）
     * 
     * @param eventName 事件名称
     * @param params 事件参数
     */
    fun logEvent(eventName: String, params: Bundle?) {
        try {
            if (eventName.isBlank()) {
                ComLoggerUtils.w(TAG, "事件名称不能为空")
                return
            }
            // A null Bundle is passed to Firebase as is.
            getAnalytics()?.logEvent(eventName, params)
            ComLoggerUtils.d(TAG, "记录自定义事件: eventName=$eventName")
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "记录自定义事件失败: ${e.message}")
        }
    }
    
    /**
     * 记录自定义事件（使用构建器方式）
     * 
     * 使用方式：
     * ```kotlin
     * FirebaseAnalyticsUtils.logEvent("button_click") {
     *     this["button_name"] = "登录按钮"
     *     this["screen_name"] = "登录页面"
     * }
     * ```
     */
    fun logEvent(eventName: String, paramsBuilder: MutableMap<String, Any>.() -> Unit) {
        try {
            if (eventName.isBlank()) {
                ComLoggerUtils.w(TAG, "事件名称不能为空")
                return
            }
            // The builder fills a map, so setting the same key twice keeps only the last value.
            val params = mutableMapOf<String, Any>()
            params.paramsBuilder()
            
            val pairs = params.toList().toTypedArray()
            // Spreads the map into the vararg overload, which repeats the blank-name check and
            // does the typed Bundle conversion.
            logEvent(eventName, *pairs)
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "记录自定义事件失败: ${e.message}")
        }
    }
    
    /**
     * 记录登录事件
     * 
     * @param method 登录方式，如 "email", "google", "facebook"
     */
    fun logLogin(method: String? = null) {
        try {
            val params = Bundle().apply {
                // With method null, LOGIN is logged with an empty Bundle.
                method?.let { putString(FirebaseAnalytics.Param.METHOD, it) }
            }
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.LOGIN, params)
            ComLoggerUtils.d(TAG, "记录登录事件: method=$method")
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "记录登录事件失败: ${e.message}")
        }
    }
    
    /**
     * 记录购买事件
     * 
     * @param transactionId 交易ID
     * @param value 交易金额
     * @param currency 货币代码，如 "USD", "CNY"
     * @param items 购买的商品数组
     * @param coupon 优惠券代码
     * @param shipping 运费
     * @param tax 税费
     * @param params 其他参数
     */
    fun logPurchase(
        transactionId: String? = null,
        value: Double? = null,
        currency: String? = null,
        items: Array<Bundle>? = null,
        coupon: String? = null,
        shipping: Double? = null,
        tax: Double? = null,
        params: Map<String, Any>? = null
    ) {
        try {
            // Only non-null arguments become entries, so logPurchase() with no arguments logs
            // PURCHASE with an empty Bundle. Extra params are written after the standard keys, so
            // an extra key equal to one of them, for example FirebaseAnalytics.Param.VALUE,
            // replaces the value set here.
            val bundle = Bundle().apply {
                transactionId?.let { putString(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                value?.let { putDouble(FirebaseAnalytics.Param.VALUE, it) }
                currency?.let { putString(FirebaseAnalytics.Param.CURRENCY, it) }
                // Stored as a parcelable array; createItemBundle builds suitable elements.
                items?.let { putParcelableArray(FirebaseAnalytics.Param.ITEMS, it) }
                coupon?.let { putString(FirebaseAnalytics.Param.COUPON, it) }
                shipping?.let { putDouble(FirebaseAnalytics.Param.SHIPPING, it) }
                tax?.let { putDouble(FirebaseAnalytics.Param.TAX, it) }
                
                // 添加额外参数
                params?.forEach { (key, paramValue) ->
                    when (paramValue) {
                        is String -> putString(key, paramValue)
                        is Int -> putInt(key, paramValue)
                        is Long -> putLong(key, paramValue)
                        is Double -> putDouble(key, paramValue)
                        is Float -> putFloat(key, paramValue)
                        is Boolean -> putBoolean(key, paramValue)
                        else -> putString(key, paramValue.toString())
                    }
                }
            }
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
            // itemsCount logs 0 when items is null.
            ComLoggerUtils.d(TAG, "记录购买事件: transactionId=$transactionId, value=$value, currency=$currency, itemsCount=${items?.size ?: 0}")
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "记录购买事件失败: ${e.message}")
        }
    }
    
    /**
     * 记录屏幕视图事件
     * 
     * @param screenName 屏幕名称
     * @param screenClass 屏幕类名（可选）
     */
    fun logScreenView(screenName: String, screenClass: String? = null) {
        try {
            // A blank name is rejected here, and this includes the empty simpleName of an
            // anonymous Activity subclass passed through the Activity overload.
            if (screenName.isBlank()) {
                ComLoggerUtils.w(TAG, "屏幕名称不能为空")
                return
            }
            
            val params = Bundle().apply {
                // The screen name is always included; the class is added only when non-null.
                putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                screenClass?.let { putString(FirebaseAnalytics.Param.SCREEN_CLASS, it) }
            }
            getAnalytics()?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
            ComLoggerUtils.d(TAG, "记录屏幕视图: screenName=$screenName, screenClass=$screenClass")
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "记录屏幕视图失败: ${e.message}")
        }
    }
    
    /**
     * 设置用户属性
     * 
     * @param name 属性名称
     * @param value 属性值
     */
    fun setUserProperty(name: String, value: String?) {
        try {
            if (name.isBlank()) {
                ComLoggerUtils.w(TAG, "用户属性名称不能为空")
                return
            }
            // A null value is handed to Firebase as is, and the blank-name check above is the only
            // validation done here.
            getAnalytics()?.setUserProperty(name, value)
            ComLoggerUtils.d(TAG, "设置用户属性: $name=$value")
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "设置用户属性失败: ${e.message}")
        }
    }
    
    /**
     * 设置用户 ID
     * 
     * @param userId 用户唯一标识符
     */
    fun setUserId(userId: String?) {
        try {
            // clearUserProperties calls this with null; like the other calls, it does nothing when
            // consent is missing.
            getAnalytics()?.setUserId(userId)
            ComLoggerUtils.d(TAG, "设置用户ID: $userId")
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "设置用户ID失败: ${e.message}")
        }
    }
    
    /**
     * 设置是否启用 Analytics 数据收集
     * 
     * @param enabled true 表示启用，false 表示禁用
     * 
     * 注意：只有在用户同意时才会真正启用收集
     */
    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        try {
            // Uses the field directly instead of getAnalytics, so the call still applies when
            // consent is denied, and the result is then always false. For example, enabled=true
            // without consent sets collection to false. Before init the field is null and nothing
            // happens, yet the log below still reports the requested state.
            firebaseAnalytics?.setAnalyticsCollectionEnabled(enabled && AnalyticsConsent.isGranted())
            ComLoggerUtils.d(TAG, "Analytics 收集已${if (enabled) "启用" else "禁用"}")
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "设置 Analytics 收集状态失败: ${e.message}")
        }
    }
    
    /**
     * 记录 Activity 屏幕视图（便捷方法）
     * 
     * @param activity Activity 实例
     */
    fun logScreenView(activity: Activity) {
        // simpleName is the bare class name and name is the fully qualified one, so the two differ
        // only by package.
        val screenName = activity.javaClass.simpleName
        val screenClass = activity.javaClass.name
        logScreenView(screenName, screenClass)
    }
    
    /**
     * 清除用户属性
     * 
     * 注意：目前只会清除用户 ID
     */
    fun clearUserProperties() {
        try {
            // setUserId catches its own errors and checks consent, so without consent nothing is
            // cleared, yet success is still logged.
            setUserId(null)
            ComLoggerUtils.d(TAG, "已清除用户属性")
        } catch (e: Exception) {
            ComLoggerUtils.e(TAG, "清除用户属性失败: ${e.message}")
        }
    }
    
    /**
     * 创建商品 Bundle（用于购买事件）
     * 
     * @param itemId 商品ID
     * @param itemName 商品名称
     * @param itemCategory 商品分类
     * @param price 商品价格
     * @param currency 货币代码
     * @param quantity 数量
     * @param params 其他参数
     */
    fun createItemBundle(
        itemId: String,
        itemName: String,
        itemCategory: String? = null,
        price: Double? = null,
        currency: String? = null,
        quantity: Long = 1,
        params: Map<String, Any>? = null
    ): Bundle {
        // Builds the Bundle without touching analytics, so it works before init or without
        // consent.
        return Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
            putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
            itemCategory?.let { putString(FirebaseAnalytics.Param.ITEM_CATEGORY, it) }
            price?.let { putDouble(FirebaseAnalytics.Param.PRICE, it) }
            currency?.let { putString(FirebaseAnalytics.Param.CURRENCY, it) }
            // Quantity is always written, so createItemBundle("sku1", "Pen") holds ITEM_ID,
            // ITEM_NAME and QUANTITY=1. The extra params that follow can overwrite any of these
            // keys.
            putLong(FirebaseAnalytics.Param.QUANTITY, quantity)
            
            // 添加额外参数
            params?.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Double -> putDouble(key, value)
                    is Float -> putFloat(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> putString(key, value.toString())
                }
            }
        }
    }
}
