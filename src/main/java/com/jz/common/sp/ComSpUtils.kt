/*
 * Reads and writes preferences through PrefsUtils or directly on SharedPreferences. init gives
 * PrefsUtils the application context and sets its initialized flag. Every other helper takes the
 * SharedPreferences to act on, so the caller picks the named file or the common one.
 */
package com.jz.common.sp

import android.content.Context
import android.content.SharedPreferences
import app.account.PrefsUtils

/**
 * SharedPreferences helpers of com.jz.common; the preferences themselves come from [PrefsUtils],
 * which [init] sets up.
 */
object ComSpUtils {
    private const val COMMON_PREFERENCES = "common_preferences"

    fun init(context: Context) {
        // Only the application context is stored, so an Activity passed in is not kept after it
        // ends.
        PrefsUtils.appContext = context.applicationContext
        PrefsUtils.initialized = true
    }

    fun getPreferences(name: String): SharedPreferences = PrefsUtils.getPrefs(name)

    fun getCommonPreferences(): SharedPreferences = getPreferences(COMMON_PREFERENCES)

    fun getString(preferences: SharedPreferences, key: String, default: String?): String? =
        PrefsUtils.getStringPref(preferences, key, default)

    fun getInt(preferences: SharedPreferences, key: String, default: Int): Int =
        PrefsUtils.getIntPref(preferences, key, default)

    fun getBoolean(preferences: SharedPreferences, key: String, default: Boolean): Boolean =
        preferences.getBoolean(key, default)

    /**
     * apply returns at once and writes to disk in the background. Later reads of the same
     * preferences see the new value immediately.
     */
    fun putString(preferences: SharedPreferences, key: String, value: String?) =
        preferences.edit().putString(key, value).apply()

    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) =
        preferences.edit().putBoolean(key, value).apply()

    fun remove(preferences: SharedPreferences, key: String) = PrefsUtils.removePref(preferences, key)

    /**
     * Removes every key in that preferences file.
     */
    fun clear(preferences: SharedPreferences) = preferences.edit().clear().apply()
}
