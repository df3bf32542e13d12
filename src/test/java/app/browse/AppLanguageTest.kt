/*
 * Checks the language mode AppLanguage stores and the locale it wraps a context with. An
 * explicitly chosen language is applied directly, while SYSTEM mode follows the device locale and
 * falls back to English when that locale is not supported.
 */
package app.browse

import android.app.LocaleManager
import android.os.LocaleList
import com.jz.common.ui.LanguageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppLanguageTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun wrapsWithTheChosenLanguage() {
        // No context handed in here: the app's start gives AppLanguage its own.
        AppLanguage.setAppLanguage(LanguageManager.Mode.SIMPLIFIED_CHINESE)
        assertEquals(LanguageManager.Mode.SIMPLIFIED_CHINESE, AppLanguage.getAppLanguage())
        // After choosing simplified Chinese, the first locale of the wrapped context's
        // configuration is zh-CN.
        assertEquals(Locale.forLanguageTag("zh-CN"), AppLanguage.wrapWithLocale(app).resources.configuration.locales[0])
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun followingAnUnsupportedSystemLanguageFallsBackToEnglish() {
        // Clearing the per-app locales leaves the app in SYSTEM mode, so the fr-rFR device
        // qualifier decides; French resolves to ENGLISH, and the wrapped resources use "en".
        app.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.getEmptyLocaleList()
        assertEquals(LanguageManager.Mode.SYSTEM, AppLanguage.getAppLanguage())
        assertEquals(LanguageManager.Mode.ENGLISH, AppLanguage.resolveLanguageMode())
        assertEquals(Locale.ENGLISH, AppLanguage.getSystemLocale())
        assertEquals("en", AppLanguage.wrapWithLocale(app).resources.configuration.locales[0].language)
    }
}
