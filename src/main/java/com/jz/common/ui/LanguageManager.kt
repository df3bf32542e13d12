/*
 * Reads and sets the app's per-app locale through AppCompat, and derives from it a UI mode and a
 * two-value language code for server requests. current and apiLanguage look only at the first
 * locale in the application list. initialize pins the locale to English, through the platform
 * LocaleManager on API 33 and above and through select below that.
 */
package com.jz.common.ui

import android.app.LocaleManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

object LanguageManager {
    enum class Mode(val languageTag: String) {
        SYSTEM(""),
        SIMPLIFIED_CHINESE("zh-CN"),
        ENGLISH("en"),
        ;

        /** The language scope that callers key caches and requests by. */
        val currentMode: String get() = languageTag
    }

    /**
     * Any non-Chinese locale is reported as ENGLISH, and every zh variant, traditional included,
     * is reported as SIMPLIFIED_CHINESE.
     */
    fun current(): Mode {
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: return Mode.SYSTEM
        return if (locale.language == "zh") {
            Mode.SIMPLIFIED_CHINESE
        } else {
            Mode.ENGLISH
        }
    }

    /**
     * Unlike current, traditional Chinese maps to en: zh-TW, zh-HK, zh-MO or a Hant script yield
     * en, while zh-CN yields zh. An empty application list also yields en.
     */
    fun apiLanguage(): String {
        val locale = AppCompatDelegate.getApplicationLocales()[0] ?: Locale.ENGLISH
        val traditionalChinese = locale.language == "zh" &&
            (locale.script == "Hant" || locale.country in listOf("TW", "HK", "MO"))
        return if (locale.language == "zh" && !traditionalChinese) "zh" else "en"
    }

    /**
     * Returns a derived context whose resources resolve in English regardless of the app locale.
     */
    fun englishContext(context: Context): Context {
        return context.createConfigurationContext(Configuration().apply { setLocale(Locale.ENGLISH) })
    }

    fun initialize(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val manager = context.getSystemService(LocaleManager::class.java)
            val desired = LocaleList.forLanguageTags(Mode.ENGLISH.languageTag)
            if (manager.applicationLocales != desired) {
                manager.applicationLocales = desired
            }
        } else {
            select(Mode.ENGLISH)
        }
    }

    fun select(mode: Mode) {
        val desired = LocaleListCompat.forLanguageTags(mode.languageTag)
        if (AppCompatDelegate.getApplicationLocales() != desired) {
            AppCompatDelegate.setApplicationLocales(desired)
        }
    }
}
