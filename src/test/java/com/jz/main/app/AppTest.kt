package com.jz.main.app

import com.jz.main.dailygift.DailyGiftReminders
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /** The manifest names App as the Application; its start runs through to the daily-gift reminders' install. */
    @Test
    fun manifestStartsAppWhichInstallsTheReminders() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        assertNotNull(DailyGiftReminders.coordinator)
    }
}
