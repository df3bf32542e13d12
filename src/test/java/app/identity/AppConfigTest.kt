/*
 * Starts a local backend stub, points the app.baseUrl system property at it, and checks that
 * AppConfig reports that URL and a socket URL derived from it. The property is cleared in finally,
 * so later tests do not see it.
 */
package app.identity

import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.backend.BackendServer

class AppConfigTest {
    @Test
    fun theSettingPointsTheAppAtTheBackend() {
        BackendServer.start(0).use { backend ->
            System.setProperty("app.baseUrl", backend.baseUrl())
            try {
                assertEquals(backend.baseUrl(), AppConfig.getBaseUrl())
                assertEquals(backend.baseUrl(), AppConfig.apiBaseUrl)
                // the socket URL follows the base URL unless set on its own
                assertEquals(backend.socketUrl(), AppConfig.getSocketUrl())
            } finally {
                System.clearProperty("app.baseUrl")
            }
        }
    }
}
