/*
 * Holds an application Context and an initialized flag, and opens private SharedPreferences files
 * by name; getStringPref, getIntPref and removePref then act on the preferences returned. Callers
 * must set both values, directly or through the alias properties, before calling getPrefs, or it
 * throws.
 */
package app.account

import android.content.Context
import android.content.SharedPreferences

/** SharedPreferences Utils */
object PrefsUtils {
    
    var initialized = false
    var appContext: Context? = null

    // The names SplashActivity sets them under.
    @get:JvmName("isInitializedAlias") @set:JvmName("setInitializedAlias")
    var isInitialized: Boolean by ::initialized
    /**
     * Both aliases delegate to the fields above, so writing either name changes the same values
     * that getPrefs checks.
     */
    @get:JvmName("getContextAlias") @set:JvmName("setContextAlias")
    var context: Context? by ::appContext

    fun getPreferences(name: String): SharedPreferences = getPrefs(name)

    fun getPrefs(name: String): SharedPreferences {
        if (!initialized || appContext == null) {
            throw IllegalStateException(
                "ComSpUtils未初始化，请在Application.onCreate()中调用ComSpUtils.init(context)")
        }
        return appContext!!.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * 读取String类型值
     */
    fun getStringPref(prefs: SharedPreferences, key: String, default: String?): String? = prefs.getString(key, default)

    /** 移除指定Key的Pref值 */
    fun removePref(prefs: SharedPreferences, key: String): Unit = prefs.edit().remove(key).apply()

    fun getIntPref(prefs: SharedPreferences, key: String, default: Int): Int = prefs.getInt(key, default)
}
