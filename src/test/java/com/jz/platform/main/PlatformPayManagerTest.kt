/*
 * Exercises buying through PlatformPayManager. Each test places an order on a backend server
 * shared by the class and reads the result intents the pay code broadcasts locally. Setup
 * initialises preferences, configuration and the pay manager. It then registers and logs in a new
 * guest through ThirdPartyLoginRepository, listens for ACTION_PLATFORM_PAY_RESULT_LOCAL_BROADCAST
 * into results, and builds a bare Activity to pay from. Unpaid orders must answer "Google Pay
 * service connection failed" and leave VIP inactive. The paid test feeds a purchase to the billing
 * listener and expects fulfilment and VIP.
 */
package com.jz.platform.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account.UserSession
import app.response.DataResult
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.jz.common.sp.ComSpUtils
import com.jz.main.config.AppConfigInitializer
import com.jz.platform.common.login.ThirdPartyLoginRepository
import com.jz.platform.pay.common.googlepay.PlatformGoogleBillingManager
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.googlepay.PurchaseResultListener
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import payment.PaymentInfo
import payment.PaymentRequest
import payment.ProductInfo
import stubs.backend.BackendServer

/** Buying a one-time pass: order and payment info on the backend stand-in, Play billing absent (unpaid) or paid by the test. */
@RunWith(RobolectricTestRunner::class)
class PlatformPayManagerTest {
    companion object {
        private lateinit var backend: BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = BackendServer.start(0)
            System.setProperty("app.baseUrl", backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.close()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every result intent the receiver gets, in order of arrival. Tests read it with single, any
     * and first, and clear it to drop earlier answers.
     */
    private val results = mutableListOf<Intent>()
    private lateinit var activity: Activity

    /** What the app's start does (preferences, configuration, billing), then a guest logs in. */
    @Before
    fun start() {
        ComSpUtils.init(app)
        AppConfigInitializer.initialize()
        PlatformPayManager.instance.initPayManager(app)
        val repository = ThirdPartyLoginRepository(app)
        // fastRegist creates a new guest and accountLogin signs it in. If either call returns
        // anything but DataResult.Success, the cast throws and setup fails.
        val guest = (runBlocking { repository.fastRegist() } as DataResult.Success).data
        UserSession.onLogin((runBlocking { repository.accountLogin(guest.username, guest.password) } as DataResult.Success).data, "account")
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { results += intent }
        }, IntentFilter("ACTION_PLATFORM_PAY_RESULT_LOCAL_BROADCAST"))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Same polling as elsewhere: up to 200 attempts of looper drain, check, 25 ms sleep, then an
     * AssertionError naming what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The store's buy button on the 30-day pass (jz product 31, Play product vip_pass_30). */
    private fun buyPass(): String {
        // The one-time UI request is opened before pay, keyed by the same product as a string
        // ("31") together with its Play product id.
        PlatformGooglePayManager.getInstance().beginOneTimeUiRequest("31", activity, "vip_pass_30")
        PlatformPayManager.instance.pay(
            PaymentRequest(activity, ProductInfo(31, "VIP pass", "30 days", "1", 5.99, 5.99), PaymentInfo(payClientType = 12))
        )
        // The answer may come as an intent with direct_ui_error or as one with the regular result
        // value extra; either ends the wait.
        waitFor("the payment answer") { results.any { it.hasExtra("direct_ui_error") || it.hasExtra("PLATFORM_PAY_RESULT_VALUE_LOCAL_BROADCAST") } }
        // Returns the order number the order placement left on the manager's current product; the
        // !! fails the test if no order was recorded.
        return PlatformGooglePayManager.getInstance().currentProductInfo!!.orderSn!!
    }

    private fun vipActive(): Boolean {
        val body = OkHttpClient().newCall(
            Request.Builder().url(backend.baseUrl() + "api/v1/client/user/getuserinfobytoken")
                .header("Authorization", UserSession.getAccessToken()!!).build()
        ).execute().body!!.string()
        // A missing vip array in data counts as no membership. Otherwise any entry with status 1
        // counts as active, e.g. statuses [0, 1] give true and [0] gives false.
        val vip = JSONObject(body).getJSONObject("data").optJSONArray("vip") ?: return false
        return (0 until vip.length()).any { vip.getJSONObject(it).getInt("status") == 1 }
    }

    @Test
    fun anOrderIsPlacedAndTheUnpaidAnswerLeavesMembershipUnchanged() {
        val orderSn = buyPass()
        assertTrue(orderSn.startsWith("SO"))
        val error = results.single()
        // Reads direct_ui_error first and falls back to the product toast extra, since either kind
        // of broadcast may carry the message.
        assertEquals("Google Pay service connection failed",
            error.getStringExtra("direct_ui_error") ?: error.getStringExtra("PLATFORM_PAY_RESULT_PRODUCT_TOAST_CONTENT_LOCAL_BROADCAST"))
        assertFalse(vipActive())
    }

    @Test
    fun aSubscriptionIsOrderedForItsProductAndAnswersUnpaid() {
        PlatformPayManager.instance.pay(
            PaymentRequest(activity, ProductInfo(11, "VIP monthly", "30 days", "1", 4.99, 4.99, basePlanId = "p1m"), PaymentInfo(payClientType = 12))
        )
        waitFor("the payment answer") { results.isNotEmpty() }
        val error = results.single()
        assertEquals("Google Pay service connection failed", error.getStringExtra("PLATFORM_PAY_RESULT_PRODUCT_TOAST_CONTENT_LOCAL_BROADCAST"))
        // The answer carries the product id back as a string: "11" for ProductInfo 11.
        assertEquals("11", error.getStringExtra("PLATFORM_PAY_RESULT_PRODUCT_ID_LOCAL_BROADCAST"))
        assertTrue(PlatformGooglePayManager.getInstance().currentProductInfo!!.orderSn!!.startsWith("SO"))
        assertFalse(vipActive())
    }

    @Test
    fun aPaidPurchaseIsVerifiedByTheServerAndGrantsMembership() {
        val orderSn = buyPass()
        // Drops the unpaid answer buyPass waited for, so the search for direct_fulfillment below
        // sees only what the purchase causes.
        results.clear()
        // Play, played by the test: the pass is paid, with the order and user the app gave the billing flow.
        backend.recordPlayPurchase("token-paid", "vip_pass_30")
        val purchase = Purchase(JSONObject(mapOf("orderId" to "GPA.1", "packageName" to app.packageName, "productId" to "vip_pass_30",
            "purchaseTime" to System.currentTimeMillis(), "purchaseState" to 0, "purchaseToken" to "token-paid", "acknowledged" to false,
            "obfuscatedAccountId" to UserSession.stateLock.session!!.userId.toString(), "obfuscatedProfileId" to orderSn)).toString(), "")
        // Calls the listener the way Play billing would, with response code 0 (OK) and a list
        // holding this one purchase.
        PurchaseResultListener(PlatformGoogleBillingManager.getInstance())
            .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(purchase))
        waitFor("the verification") { results.any { it.hasExtra("direct_fulfillment") } }
        // The fulfilment extra must read FULFILLED, and the server must then report an active VIP
        // for the user.
        assertEquals("FULFILLED", results.first { it.hasExtra("direct_fulfillment") }.getStringExtra("direct_fulfillment"))
        assertTrue(vipActive())
    }
}
