/*
 * Walks UserManager through one session: it saves a user with a VIP entry, accepts the agreement,
 * takes a session snapshot, reloads with init, then logs out and checks what remains. ComSpUtils
 * is initialised before any UserManager call.
 */
package com.jz.common.sp

import android.content.Context
import com.jz.common.model.user.UserInfo
import com.jz.common.model.user.VipInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserManagerTest {
    @Test
    fun saveRestoreAndClear() {
        val context: Context = RuntimeEnvironment.getApplication()
        ComSpUtils.init(context)
        // expiry in milliseconds is kept as seconds
        val vip = listOf(VipInfo(1, 1, "4102444800000"))
        UserManager.saveUserInfo(UserInfo(7, "u", "nick", null, null, "t7", "female", 1, vip, null, null))
        UserManager.setAgreementAccepted("2")
        // The snapshot is taken while user 7 is logged in. After logout it serves as the stale
        // session for the last checks.
        val session = UserManager.sessionSnapshot()!!
        assertEquals("t7", UserManager.getAccessTokenValue())
        // The stored value follows from 4102444800000 ms / 1000 = 4102444800, returned as a
        // string. isVipActive treats that expiry as still ahead.
        assertEquals("4102444800", UserManager.getVipExpireTime())
        assertTrue(UserManager.isVipActive())

        // a restart reads the same user back from the preferences
        UserManager.init()
        assertEquals("nick", UserManager.getCurrentUserValue()?.nickname)
        assertEquals("female", UserManager.getCurrentUserValue()?.gender)

        UserManager.logout()
        assertFalse(UserManager.isUserLoggedIn())
        assertNull(UserManager.getAccessTokenValue())
        assertFalse(UserManager.isSessionCurrent(session))
        // a late profile update of the old session is refused
        assertFalse(UserManager.updateUserInfoIfCurrent(session, UserInfo(7, "u", "x", null, null, null, null, null, null, null, null)))
        // Agreement acceptance survives logout, unlike the user and the token.
        assertTrue(UserManager.hasAgreedToTerms())
        UserManager.init()
        // After logout, init reads no user back, so logout removed the stored user as well as the
        // one in memory.
        assertNull(UserManager.getCurrentUserValue())
    }
}
