/*
 * Checks that the home view model loads a batch of popups from a backend server started for each
 * test, and that closing one popup makes it publish a fresh batch without that popup. Setup
 * initialises preferences and AppConfig before pointing AppConfig at the server's base URL.
 * Teardown clears that URL before closing the server. Results are awaited by draining the main
 * looper until a condition holds.
 */
package com.jz.main.viewmodel

import android.os.Looper
import app.identity.AppConfig
import com.jz.common.sp.ComSpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** Home popups through MainHomeViewModel and the eldarex repository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainHomeViewModelTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        ComSpUtils.init(RuntimeEnvironment.getApplication())
        AppConfig.init()
        backend = BackendServer.start(0)
        AppConfig.setBaseUrl(backend.baseUrl())
    }

    @After
    fun stop() {
        AppConfig.setBaseUrl(null)
        backend.close()
    }

    /**
     * Polls for up to 10 seconds. Each pass runs the work queued on the main looper, then sleeps
     * 20 ms. The final assertTrue checks the condition once more, so a late success still passes
     * and a timeout fails with "timed out".
     */
    private fun awaitMain(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun closingAPopupReloadsTheBatchWithoutIt() {
        val model = MainHomeViewModel(RuntimeEnvironment.getApplication())
        model.loadHomePopup(true)
        awaitMain { model.popupEvent.value != null }
        val first = model.popupEvent.value!!.content
        assertTrue(first.popups.isNotEmpty())
        assertTrue(model.errorState.value is HomeSuccessState)

        val closed = first.popups.first().id.toInt()
        assertTrue(model.operateHomePopup(closed, 1, first.owner))
        // Compares by identity (!==), so the wait ends only when a new content object is
        // published, even if it would compare equal to the first.
        awaitMain { model.popupEvent.value!!.content !== first }
        val next = model.popupEvent.value!!.content
        assertEquals(first.popups.size - 1, next.popups.size)
        assertTrue(next.popups.none { it.id.toInt() == closed })
    }
}
