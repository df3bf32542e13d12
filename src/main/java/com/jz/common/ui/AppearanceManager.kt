/*
 * Stores the user's light, dark or follow-system choice in private shared preferences and pushes
 * it into AppCompat's process-wide default night mode. initialize reads the saved choice and
 * applies it, select writes a new choice and then applies it, and isDark reports what the
 * resources actually resolved to.
 */
package com.jz.common.ui

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate

object AppearanceManager {
    enum class Mode(val preference: String, val nightMode: Int) {
        SYSTEM("system", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
        LIGHT("light", AppCompatDelegate.MODE_NIGHT_NO),
        DARK("dark", AppCompatDelegate.MODE_NIGHT_YES);

        companion object {
            /**
             * Null, or any stored string that matches no entry's preference, falls back to SYSTEM.
             */
            fun fromPreference(value: String?): Mode {
                return entries.firstOrNull { it.preference == value } ?: SYSTEM
            }
        }
    }

    private const val PREFERENCES = "hyfun_appearance"
    private const val MODE = "mode"

    fun current(context: Context): Mode {
        return Mode.fromPreference(
            context.applicationContext
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(MODE, Mode.SYSTEM.preference)
        )
    }

    fun initialize(context: Context) {
        apply(current(context))
    }

    /**
     * The preference write is asynchronous, but the mode is applied at once from the argument
     * rather than re-read from storage.
     */
    fun select(context: Context, mode: Mode) {
        context.applicationContext
            .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .edit()
            .putString(MODE, mode.preference)
            .apply()
        apply(mode)
    }

    /**
     * Reads the resolved configuration, so under SYSTEM it follows the device setting rather than
     * the stored choice.
     */
    fun isDark(context: Context): Boolean {
        return context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    fun apply(mode: Mode) {
        if (AppCompatDelegate.getDefaultNightMode() != mode.nightMode) {
            AppCompatDelegate.setDefaultNightMode(mode.nightMode)
        }
    }
}
