/*
 * Runs MainActivity with its Mine tab against the BackendServer to cover sign-in, the member
 * store, an expired token and a purchase the server confirms late. Before each test, the shared
 * account support starts, the socket URL property is set and the cloud-game session is reset.
 * start() builds the main screen and opens Mine, mine() looks the fragment up each time it is
 * used, and next() reads started screens from the application. After each test the app session
 * logs out and both activity trackers are cleared.
 */
package com.jz.main.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.jz.platform.main.PlatformPayManager
import com.jz.platform.pay.common.googlepay.PlatformGoogleBillingManager
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.googlepay.PurchaseResultListener
import org.json.JSONObject
import payment.PaymentInfo
import payment.PaymentRequest
import payment.ProductInfo
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.account.UserSession
import app.res2.ViewIds
import app.response.DataResult
import com.jz.main.game.AppSessionLogoutCoordinator
import com.jz.main.game.JZCloudGameSessionManager
import com.jz.main.ui.activity.AccountTestSupport.backend
import com.jz.main.ui.activity.AccountTestSupport.waitFor
import com.jz.main.ui.fragment.MemberPurchaseFragment
import com.jz.main.ui.fragment.MineFragment
import com.jz.main.viewmodel.RefreshReason
import com.jz.main.viewmodel.UserInfoRefreshViewModel
import com.jz.main.viewmodel.ViewModelFactory2
import com.jz.platform.common.login.ThirdPartyLoginRepository
import com.jz.platform.jz.login.ui.activity.PlatformJZLoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Login and the member store as the main screen opens them: the Mine tab's buttons and a session that expires. */
@RunWith(RobolectricTestRunner::class)
class MainActivityAccountTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun startApp() {
        AccountTestSupport.start()
        // The socket URL is set as a system property before any main screen is built.
        System.setProperty("app.socketUrl", backend.socketUrl())
        JZCloudGameSessionManager.resetSession()
    }

    /** The SDK signs out; the next test's App tracks its activities again (one App a process on a device). */
    @After
    fun forgetActivities() {
        AppSessionLogoutCoordinator.logout()
        com.jz.common.utils.ActivityManager.cleanup()
        com.lorranex.cloudgame.gamequeue.utils.ActivityManager.cleanup()
    }

    private fun start() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Mine is opened through its tab button, and the looper is idled so the fragment is
        // attached before mine() looks it up.
        main.get().findViewById<View>(ViewIds.btn_mine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun mine() = main.get().supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()

    /**
     * Started activities are read from the application, so starts made from any screen are seen.
     */
    private fun next(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun signInFromMineAndTheMainScreenContinuesSignedIn() {
        start()
        mine().binding.vipStatusText.performClick() // tv_click_login
        val login = Robolectric.buildActivity(PlatformJZLoginActivity::class.java, next()).setup().get()
        val repository = ThirdPartyLoginRepository(app)
        // fastRegist registers a new guest through the platform login repository; its username and
        // password are then typed into the form.
        val guest = (runBlocking { repository.fastRegist() } as DataResult.Success).data
        // Switches the login screen to its existing-guest form before the fields are filled.
        login.findViewById<View>(com.jz.platform.jz.R.id.btn_existing_guest).performClick()
        login.binding.etGuestAccount.setText(guest.username)
        login.binding.etGuestPassword.setText(guest.password)
        login.findViewById<View>(com.jz.platform.jz.R.id.btn_account_login).performClick()
        waitFor("the login") { login.isFinishing }
        // Back on the main screen: Mine shows the account and the cloud-game SDK holds its token.
        main.pause().resume()
        waitFor("the SDK login") { JZCloudGameSessionManager.token == UserSession.getAccessToken() }
        assertEquals(View.GONE, mine().binding.vipStatusText.visibility)
        // Mine shows the signed-in user's nickname.
        assertEquals(UserSession.getCurrentUserInfo()!!.nickname, mine().binding.userIdValueText.text.toString())
    }

    @Test
    fun mineOpensTheStoreWithItsPlanPages() {
        AccountTestSupport.login()
        start()
        mine().binding.userIdText.performClick() // btn_upgrade_vip
        val intent = next()
        assertEquals(MemberActivity::class.java.name, intent.component!!.className)
        val store = Robolectric.buildActivity(MemberActivity::class.java, intent).setup().get()
        // The backend's plans on the monthly page (without Play's prices they cannot be bought yet).
        waitFor("the plans") { !store.viewModel.monthlySubscriptions.value.isNullOrEmpty() }
        assertTrue(store.supportFragmentManager.fragments.any { it is MemberPurchaseFragment && it.isResumed })
    }

    @Test
    fun anExpiredTokenSignsOutAndAsksForLogin() {
        AccountTestSupport.login()
        start()
        // The server now rejects the token that the session still holds.
        backend.expireToken(UserSession.getAccessToken()!!)
        main.pause().resume() // back in front: the main screen refreshes the user under the expired token
        waitFor("the logout") { !UserSession.isLoggedIn() }
        // The logout opens the login screen, and Mine shows its sign-in prompt again.
        assertEquals(PlatformJZLoginActivity::class.java.name, next().component!!.className)
        assertEquals(View.VISIBLE, mine().binding.vipStatusText.visibility)
    }

    @Test
    fun aPaySuccessRefreshResendsAPurchaseTheServerHadNotConfirmed() {
        AccountTestSupport.login()
        start()
        val results = mutableListOf<Intent>()
        // The receiver is registered before paying, so the first pay-result broadcast is captured.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { results += intent }
        }, IntentFilter("ACTION_PLATFORM_PAY_RESULT_LOCAL_BROADCAST"))
        // Starts the UI request for product "31" and Play product vip_pass_30, matching the
        // ProductInfo id and the productId of the purchase built below.
        PlatformGooglePayManager.getInstance().beginOneTimeUiRequest("31", main.get(), "vip_pass_30")
        PlatformPayManager.instance.pay(PaymentRequest(main.get(), ProductInfo(31, "VIP pass", "30 days", "1", 5.99, 5.99), PaymentInfo(payClientType = 12)))
        // The first broadcast marks that the order exists, so orderSn can be read.
        waitFor("the order") { results.isNotEmpty() }
        val orderSn = PlatformGooglePayManager.getInstance().currentProductInfo!!.orderSn!!
        // Play, played by the test, pays before the server has heard of the purchase: its check answers "not confirmed".
        val purchase = Purchase(JSONObject(mapOf("orderId" to "GPA.3", "packageName" to app.packageName, "productId" to "vip_pass_30",
            "purchaseTime" to System.currentTimeMillis(), "purchaseState" to 0, "purchaseToken" to "token-late", "acknowledged" to false,
            "obfuscatedAccountId" to UserSession.stateLock.session!!.userId.toString(), "obfuscatedProfileId" to orderSn)).toString(), "")
        // The purchase is handed straight to the purchase listener with response code 0, the
        // billing library's OK, as if Play had reported it.
        PurchaseResultListener(PlatformGoogleBillingManager.getInstance())
            .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(purchase))
        // Twenty rounds of idling and a 25 ms sleep, about half a second, give the first check
        // time to finish; it must not have produced a direct_fulfillment result.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertFalse(results.any { it.hasExtra("direct_fulfillment") })
        // The backend now knows the purchase token, so a resend can be confirmed.
        backend.recordPlayPurchase("token-late", "vip_pass_30")
        // The main screen's refresh after a payment (checkPurchaseRecords) sends the purchase again.
        ViewModelProvider(main.get(), ViewModelFactory2(app, 4))[UserInfoRefreshViewModel::class.java].refreshUserInfo(RefreshReason.PAY_SUCCESS)
        waitFor("the verification") { results.any { it.hasExtra("direct_fulfillment") } }
        // The resent purchase must come back with direct_fulfillment set to FULFILLED.
        assertEquals("FULFILLED", results.first { it.hasExtra("direct_fulfillment") }.getStringExtra("direct_fulfillment"))
    }
}
