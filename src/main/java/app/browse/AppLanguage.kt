package app.browse

import android.app.LocaleManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.os.ConfigurationCompat
import com.jz.common.ui.LanguageManager
import java.util.Locale

/**
 * App language management.
 *
 * - API 33+: Uses [LocaleManager] for per-app language.
 * - Below API 33: Applies the language through [AppCompatDelegate].
 *
 * [wrapWithLocale] overrides the configuration of a context with the chosen language.
 * Nothing is read from the system while [appContext] is not set.
 */
object AppLanguage {

    private const val PREFS_NAME = "hyfun_language"
    private const val KEY_LANGUAGE_TAG = "language_tag"

    @Volatile
    var currentMode: LanguageManager.Mode = LanguageManager.Mode.ENGLISH

    /** Called after a language change (LanguageSelectionListener); nothing sets it, so it may be null. */
    var networkClient: (() -> Any?)? = null

    var appContext: Context? = null

    /** Set the app language on the given mode. */
    fun setAppLanguage(mode: LanguageManager.Mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33+ nothing is applied while appContext is null.
            val lm = appContext?.getSystemService(LocaleManager::class.java) ?: return
            val locales = LocaleList.forLanguageTags(mode.languageTag)
            // Writes only when the list differs, so reselecting the current language issues no
            // update.
            if (lm.applicationLocales != locales) {
                lm.applicationLocales = locales
            }
        } else {
            // An empty tag clears the override so the system language is followed
            val tag = if (mode == LanguageManager.Mode.SYSTEM) {
                // A null result means the first system locale is already supported, so the
                // override is cleared rather than pinned to one language.
                getSystemLocale()?.toLanguageTag() ?: ""
            } else {
                mode.languageTag
            }
            val locales = LocaleListCompat.forLanguageTags(tag)
            currentMode = mode
            if (AppCompatDelegate.getApplicationLocales() != locales) {
                AppCompatDelegate.setApplicationLocales(locales)
            }
        }
    }

    /** [getAppLanguage] under the property name LanguageDialog reads. */
    @get:JvmName("appLanguageValue")
    val appLanguage: LanguageManager.Mode get() = getAppLanguage()

    /** Get the current language mode, reflecting any change from [setAppLanguage]. */
    fun getAppLanguage(): LanguageManager.Mode {
        val context = appContext
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val locales = context.getSystemService(LocaleManager::class.java).applicationLocales
            // An empty per-app list means no override is set, which is reported as SYSTEM.
            if (locales.isEmpty) return LanguageManager.Mode.SYSTEM
            // A first locale that maps to no supported mode falls back to ENGLISH.
            return fromLocale(locales[0]) ?: LanguageManager.Mode.ENGLISH
        }
        // Below API 33, or with no appContext, the value comes from currentMode, which
        // setAppLanguage updates below API 33.
        return currentMode
    }

    /**
     * Wrap the base context with the user's chosen locale so the activity displays
     * in the selected language.
     *
     * NOTE: The default locale ([Locale.setDefault]) is NOT changed by this method.
     * Only Resources obtained from the returned [Context] will reflect the override.
     */
    @Suppress("SameParameterValue")
    fun wrapWithLocale(context: Context): Context {
        // SYSTEM is already resolved to a concrete language here, so the tag names a real locale.
        val mode = resolveLanguageMode()
        val locale = Locale.forLanguageTag(mode.languageTag)
        val currentLocale = context.resources.configuration.locales[0]
        // Returns the same context when the first locale already matches, so no extra
        // configuration context is created.
        if (currentLocale == locale) return context

        // Copies the configuration so the Resources of the passed context stay unchanged.
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    /** [wrapWithLocale] under the name SaveProfileAction calls. */
    fun localize(context: Context): Context = wrapWithLocale(context)

    @Suppress("ApplySharedPref")
    fun saveLanguagePreference(mode: LanguageManager.Mode) {
        // Nothing is saved while appContext is null.
        val prefs = appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) ?: return
        prefs.edit()?.putString(KEY_LANGUAGE_TAG, mode.languageTag)?.apply()
    }

    /** Resolve [LanguageManager.Mode.SYSTEM] to the actual system language for display purposes. */
    fun resolveLanguageMode(): LanguageManager.Mode {
        val mode = getAppLanguage()
        if (mode != LanguageManager.Mode.SYSTEM) return mode
        val systemLocales = getSystemLocales()
        return fromSystemLocales(systemLocales)
    }

    /** [resolveLanguageMode] under the name the search repository calls. */
    fun getLanguageMode(): LanguageManager.Mode = resolveLanguageMode()

    /**
     * Get the system locale to apply. Returns `null` when the first system locale
     * already maps to a supported language, otherwise the locale of the language
     * resolved from all system locales.
     */
    fun getSystemLocale(): Locale? {
        val systemLocales = getSystemLocales()
        // An empty locale list gives a null mode and falls through to resolving from all locales.
        val mode = systemLocales.firstOrNull()?.let { fromLocale(it) }
        if (mode != null) return null
        return Locale.forLanguageTag(fromSystemLocales(systemLocales).languageTag)
    }

    fun getSystemLocales(): List<Locale> {
        val list = appContext?.let { ConfigurationCompat.getLocales(it.resources.configuration) }
        // Empty when appContext is null; null entries are dropped.
        return (0 until (list?.size() ?: 0)).mapNotNull { list?.get(it) }
    }

    /** The supported mode of a locale: Simplified Chinese or English; null for any other language. */
    private fun fromLocale(locale: Locale): LanguageManager.Mode? = when {
        locale.language == "zh" && locale.script != "Hant" && locale.country !in listOf("TW", "HK", "MO") ->
            LanguageManager.Mode.SIMPLIFIED_CHINESE
        locale.language == "en" -> LanguageManager.Mode.ENGLISH
        else -> null
    }

    /** The mode of the first supported system locale; English when none is supported. */
    private fun fromSystemLocales(locales: List<Locale>): LanguageManager.Mode =
        locales.firstNotNullOfOrNull { fromLocale(it) } ?: LanguageManager.Mode.ENGLISH
}
