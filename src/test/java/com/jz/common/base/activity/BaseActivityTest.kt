/*
 * Checks that a BaseActivity subclass calls refreshUserInfo when a heartbeat pay-result message
 * arrives with a status it treats as paid. Screen only counts the calls.
 */
package com.jz.common.base.activity

import com.lorranex.cloudgame.heartbeat.event.HeartBeatEvents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    class Screen : BaseActivity() {
        var refreshed = 0
        override fun refreshUserInfo() {
            refreshed++
        }
    }

    @Test
    fun aPaidResultFromTheHeartbeatRefreshesTheUser() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        HeartBeatEvents.sendHeartBeatPayResultEventMsg("""{"status":"1"}""")
        // Status "1" leaves the count at 0 and "2" raises it to 1, so only "2" causes a refresh.
        // No looper idling happens between send and assert, so the refresh runs within the send
        // call.
        assertEquals(0, screen.refreshed)
        HeartBeatEvents.sendHeartBeatPayResultEventMsg("""{"status":"2"}""")
        assertEquals(1, screen.refreshed)
    }
}
