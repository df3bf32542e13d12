/*
 * Tests UserSession under Robolectric: login, token and VIP state, profile updates guarded by the
 * session captured at login, the merge of membership entitlements, and the minimum membership
 * version. Each test starts and ends with clearUserData, so state held in the UserSession object
 * does not carry over from one test to the next.
 */
package app.account

import membership.MembershipEntitlement
import membership.MembershipValidator
import membership.UserInfo
import membership.VipInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSessionTest {
    @Before
    fun setUp() {
        // Before the first UserSession call, PrefsUtils receives the test application and its
        // initialized flag is set directly.
        PrefsUtils.appContext = RuntimeEnvironment.getApplication()
        PrefsUtils.initialized = true
        UserSession.clearUserData()
    }

    @After
    fun tearDown() = UserSession.clearUserData()

    @Test
    fun loginProfileUpdateAndLogout() {
        // vip type 1 active until 2100 (seconds)
        UserSession.onLogin(user(7, "t1", vip = listOf(VipInfo(1, 1, "4102444800"))), "guest")
        // This session is captured right after login and used again after logout, to show that
        // writes through it stop applying.
        val session = UserSession.stateLock.session!!
        assertTrue(UserSession.isLoggedIn())
        assertEquals("t1", UserSession.getAccessToken())
        // VIP type 1, with an expiry in seconds far ahead of now, counts as VIP active, while
        // premium stays inactive for the same user.
        assertTrue(UserSession.isVipActive())
        assertFalse(UserSession.isPremiumActive())
        UserSession.updateProfile(session, "renamed", null, null)
        assertEquals("renamed", UserSession.currentUserInfo?.nickname)

        UserSession.clearUserData()
        assertFalse(UserSession.isLoggedIn())
        assertNull(UserSession.getAccessToken())
        // a session from before the logout can no longer write
        assertFalse(UserSession.stateLock.isCurrent(session))
        // The stale session's update is dropped, so currentUserInfo stays null instead of being
        // recreated with the "stale" nickname.
        UserSession.updateProfile(session, "stale", null, null)
        assertNull(UserSession.currentUserInfo)
    }

    @Test
    fun membershipMergeAndVersionLine() {
        val source = MembershipEntitlement(
            serverTimeMs = 2_000, computedAtMs = 1_000, entitlementVersion = 5,
            calculationMode = "SOURCE", activeVipType = 1, activeUntilMs = 100_000
        )
        UserSession.onLogin(user(7, "t1", entitlement = source), null)
        val session = UserSession.currentSession!!
        // a valid SOURCE entitlement is not replaced by a LEGACY one, whatever its version
        UserSession.applySessionUserInfo(session, user(7, "t1", entitlement = source.copy(calculationMode = "LEGACY", entitlementVersion = 9)))
        assertEquals("SOURCE", UserSession.currentUserInfo?.membershipEntitlement?.calculationMode)
        // a higher version from the same source replaces it
        UserSession.applySessionUserInfo(session, user(7, "t1", entitlement = source.copy(entitlementVersion = 6)))
        assertEquals(6L, UserSession.currentUserInfo?.membershipEntitlement?.entitlementVersion)

        // the version line only rises, and a cache below it is stale
        UserSession.updateMembershipMinVersion(session, 7)
        // Lowering the line to 3 after raising it to 7 leaves it at 7; the cached entitlement now
        // has version 6, which is below 7, so the cache is reported stale.
        UserSession.updateMembershipMinVersion(session, 3)
        assertEquals(7L, UserSession.minVersion)
        assertTrue(UserSession.isMembershipStale())
        // computed after the server time: invalid
        assertFalse(MembershipValidator.isValid(source.copy(computedAtMs = 3_000)))
    }

    /**
     * Builds a UserInfo with the given id, the username "user" followed by the id, a fixed
     * nickname, and the given token, VIP list and entitlement; every other constructor argument is
     * fixed.
     */
    private fun user(id: Long, token: String, vip: List<VipInfo>? = null, entitlement: MembershipEntitlement? = null) =
        UserInfo(id, "user$id", "nick", null, null, token, null, 1, vip, 0, 0, entitlement)
}
