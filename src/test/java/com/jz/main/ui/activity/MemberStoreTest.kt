/*
 * Checks the member store with a signed-in user. Before each test, setup fills the Play price
 * table, opens the store from premiumIntent and waits for the checkout button. A purchase starts
 * with checkout(), which waits for the result page. playPays then hands a Purchase straight to the
 * billing listener, carrying the order number from the pay manager's current product info so the
 * app can match it to its order. State is shared through UserSession, the Room price table and the
 * singleton pay managers, so order matters: the pay manager is initialised before the store opens,
 * and checkout runs before playPays.
 */
package com.jz.main.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.account.UserSession
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.jz.common.db.MainJZGoogleProductDataBase
import com.jz.common.db.base.MainJZGPProductBase
import com.jz.main.ui.activity.AccountTestSupport.backend
import com.jz.main.ui.activity.AccountTestSupport.waitFor
import com.jz.platform.main.PlatformPayManager
import com.jz.platform.pay.common.googlepay.PlatformGoogleBillingManager
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.googlepay.PurchaseResultListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import payment.PaymentInfo
import payment.PaymentRequest
import payment.ProductInfo

/** The member store against the backend stand-in: plans, an unpaid purchase (no Play Store) and a paid one handed in by the test. */
@RunWith(RobolectricTestRunner::class)
class MemberStoreTest {
    /**
     * The application context used for the price database, the store intent and the package name
     * in purchases.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in openStore; every test reads its binding and viewModel.
     */
    private lateinit var store: MemberActivity

    @Before
    fun openStore() {
        AccountTestSupport.start()
        AccountTestSupport.login()
        // Set up before the store is built, so the pay calls made later in the tests go through an
        // initialised manager.
        PlatformPayManager.instance.initPayManager(app)
        // Play's subscription prices, as the app stores them when billing answers.
        val dao = MainJZGoogleProductDataBase.getInstance(app).jzGoogleProductDao()
        // Cleared first, so the three rows inserted below are the only prices the store can read.
        dao.clearGoogleProduct()
        // Each Quad is destructured into JZ product id, Play SKU, base plan and price in micros.
        for ((id, sku, plan, micros) in listOf(Quad("11", "vip_month", "p1m", 4_990_000L), Quad("12", "vip_year", "p1y", 39_990_000L), Quad("21", "svip_month", "p1m", 9_990_000L))) {
            dao.insertGPPrice(MainJZGPProductBase().apply {
                JZProductID = id; googleProductID = sku; basePlanId = plan; googleProductType = "subs"; googleProductCurrencyCode = "USD"
                // The display price comes from integer division and then a double division:
                // 4_990_000 / 10_000 = 499, and 499 / 100.0 = 4.99, giving "$4.99"; 39_990_000
                // gives "$39.99".
                priceAmountMicros = micros; googleProductPrice = "$" + micros / 10_000 / 100.0; googleProductOfferPrice = ""
            })
        }
        store = Robolectric.buildActivity(MemberActivity::class.java, MemberActivity.premiumIntent(app)).setup().get()
        // The checkout button turning visible marks that the plans have loaded.
        waitFor("the plans") { store.binding.btnMemberCheckout.visibility == View.VISIBLE }
    }

    /**
     * A four-field holder, only so the setup loop can destructure its rows.
     */
    private data class Quad(val id: String, val sku: String, val plan: String, val micros: Long)

    private fun checkout() {
        /**
         * The result page is reached once the payment answer arrives, whether or not payment
         * succeeded.
         */
        store.binding.btnMemberCheckout.performClick()
        waitFor("the payment answer") { store.currentPage == "result" }
    }

    /** Play, played by the test: the store's current order is paid, with the order and user the app gave the billing flow. */
    private fun playPays(sku: String, token: String, acknowledged: Boolean) {
        // The backend learns the token and SKU before the app sees the purchase, so it already
        // holds the purchase when the app reports it.
        backend.recordPlayPurchase(token, sku)
        val purchase = Purchase(JSONObject(mapOf("orderId" to "GPA.$token", "packageName" to app.packageName, "productId" to sku,
            "purchaseTime" to System.currentTimeMillis(), "purchaseState" to 0, "purchaseToken" to token, "acknowledged" to acknowledged,
            "obfuscatedAccountId" to UserSession.stateLock.session!!.userId.toString(),
            "obfuscatedProfileId" to PlatformGooglePayManager.getInstance().currentProductInfo!!.orderSn)).toString(), "")
        // Response code 0 with the purchase list enters the same listener that Play's own callback
        // would call.
        PurchaseResultListener(PlatformGoogleBillingManager.getInstance())
            .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), mutableListOf(purchase))
    }

    /** The store shows one mode: the passes with "One time" alone checked, or the plans with "Subscription". */
    private fun assertShowsPasses(passes: Boolean) = with(store.binding) {
        // All four flags are compared as one list, so a failure shows every flag at once. For
        // passes = true the expected list is checked, unchecked, shown, hidden.
        assertEquals(listOf(passes, !passes, passes, !passes),
            listOf(radioOneTime.isChecked, radioSubscription.isChecked, rvDirectPurchases.isShown, viewPager.isShown))
    }

    @Test
    fun storeShowsPlansWithPlayPrices() {
        // The store opens in subscription mode.
        assertShowsPasses(false)
        assertEquals(listOf("Standard Monthly", "Premium Monthly"), store.viewModel.monthlySubscriptions.value!!.map { it.memberBuyItem.title })
        assertEquals(listOf("Standard Yearly"), store.viewModel.yearlySubscriptions.value!!.map { it.memberBuyItem.title })
        // The button uses the first monthly plan's Play price, "$4.99" as computed in setup.
        assertEquals("Subscribe for $4.99", store.binding.btnMemberCheckout.text.toString())
        // One-time passes: the catalogue's, with no Play price to buy them at.
        store.binding.radioOneTime.performClick()
        // The passes load after the toggle, so the test waits for both catalogue items in the
        // adapter.
        waitFor("the passes") { store.binding.rvDirectPurchases.adapter!!.itemCount == 2 }
        assertShowsPasses(true)
        assertEquals(listOf("Standard 30-day Pass", "Premium 30-day Pass"), store.viewModel.directItems.value!!.map { it.product.title })
        // The lengths exclude each other.
        store.binding.radioSevenDays.performClick()
        // Checking thirty days after seven leaves seven unchecked.
        store.binding.radioThirtyDays.performClick()
        assertEquals(listOf("7 days" to false, "30 days" to true, "360 days" to false),
            listOf(store.binding.radioSevenDays, store.binding.radioThirtyDays, store.binding.radioThreeSixtyDays).map { it.text.toString() to it.isChecked })
        // Switching back restores the plan mode in every flag.
        store.binding.radioSubscription.performClick()
        assertShowsPasses(false)
    }

    @Test
    fun unpaidPurchaseShowsThePaymentErrorAndLeavesMembershipUnchanged() {
        checkout()
        // Checkout created an order with a number even though billing cannot start.
        assertTrue(PlatformGooglePayManager.getInstance().currentProductInfo!!.orderSn!!.startsWith("SO"))
        assertEquals("Could not connect to Google Play.", store.binding.tvPaymentStatus.text.toString())
        // The failed payment grants no membership.
        assertFalse(UserSession.isVipActive())
        // Restore purchases asks Play again; with no Play Store nothing is found.
        store.binding.btnRestorePurchases.performClick()
        // The toast appears as the restore starts, before any answer.
        assertEquals("Restoring purchases…", ShadowToast.getTextOfLatestToast())
        assertFalse(UserSession.isVipActive())
    }

    @Test
    fun paidPurchaseIsVerifiedAndTheSubscriptionIsManagedOnPlay() {
        checkout()
        // Acknowledged is true, as for a subscription Play has already confirmed.
        playPays("vip_month", "token-sub", true)
        // The user's membership and the store's banner update separately, so the test waits for
        // both.
        waitFor("the membership") { UserSession.isVipActive() && store.viewModel.subscriptionBannerVisible.value == true }
        assertTrue(store.binding.tvMemberCurrent.text.startsWith("Standard member until"))
        assertTrue(store.binding.tvSubscriptionExpiry.isShown && store.binding.tvSubscriptionExpiry.text.startsWith("Your Standard plan is active. Renews on "))
        // The paid plan's checkout now manages it on Google Play.
        store.onBackPressedDispatcher.onBackPressed()
        // The checkout label changes only after the membership refresh, hence the wait.
        waitFor("the manage action") { store.binding.btnMemberCheckout.text.toString() == "Manage subscription" }
        store.binding.btnMemberCheckout.performClick()
        assertEquals("https://play.google.com/store/account/subscriptions?sku=vip_month&package=" + app.packageName,
            shadowOf(store).nextStartedActivity.data.toString())
    }

    /** A premium pass bought over a standard plan: the store shows the standard time the server keeps for later. */
    @Test
    fun savedTimeShowsTheStandardTimeKeptUnderPremium() {
        checkout()
        playPays("vip_month", "token-standard", true)
        waitFor("the standard membership") { UserSession.isVipActive() }
        // Collects every local pay-result broadcast, so the premium order's answer can be
        // detected.
        val answers = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { answers += intent }
        }, IntentFilter("ACTION_PLATFORM_PAY_RESULT_LOCAL_BROADCAST"))
        // Play's price of the premium pass, as the app stores it when billing answers.
        MainJZGoogleProductDataBase.getInstance(app).jzGoogleProductDao().insertGPPrice(MainJZGPProductBase().apply {
            JZProductID = "32"; googleProductID = "svip_pass_30"; googleProductType = "inapp"; googleProductCurrencyCode = "USD"
            priceAmountMicros = 11_990_000L; googleProductPrice = "$11.99"; googleProductOfferPrice = ""
        })
        // The one-time UI request is begun before pay, with the same product id and SKU.
        PlatformGooglePayManager.getInstance().beginOneTimeUiRequest("32", store, "svip_pass_30")
        PlatformPayManager.instance.pay(PaymentRequest(store, ProductInfo(32, "Premium pass", "30 days", "1", 11.99, 11.99), PaymentInfo(payClientType = 12)))
        // playPays reads the premium order number from currentProductInfo, so it waits for the
        // broadcast with direct_ui_error.
        waitFor("the premium order's answer") { answers.any { it.hasExtra("direct_ui_error") } }
        // A one-time pass, not yet acknowledged.
        playPays("svip_pass_30", "token-premium", false)
        waitFor("the saved time") { store.binding.tvMemberSaved.isShown }
        assertTrue(store.binding.tvMemberCurrent.text.startsWith("Premium member until"))
        // The assertion message shows the actual text on failure. The prefix only matches a kept
        // standard time just under 30 days, counted down in whole minutes.
        assertTrue(store.binding.tvMemberSaved.text.toString(), store.binding.tvMemberSaved.text.startsWith("Standard: 29 d 23 h 59 min"))
    }
}
