/*
 * Handles every tap on the member center screen; the number passed in with the listener picks one
 * branch of the switch in onClick, and all the work runs against the MemberActivity it holds. Most
 * branches only navigate, switch pages or reload data. The purchase branch reads billing state
 * from the activity's view model and takes one of two paths: a one-time direct payment sent
 * through PlatformPayManager, or a subscription flow that starts a purchase, opens management,
 * upgrades or downgrades. showToast replaces any earlier message so taps in a row don't queue
 * toasts.
 */
package com.jz.main.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import com.jz.common.utils.LogUtils
import com.app.main.data.model.MemberPlanPresentation
import com.jz.platform.pay.common.googlepay.PlatformGoogleBillingManager
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.googlepay.net.model.DirectPurchasePolicy
import app.account.UserSession
import app.res2.StringResources
import app.binding.MemberFragmentBinding
import payment.PaymentInfo
import payment.PaymentRequest
import payment.ProductInfo
import com.jz.platform.main.PlatformPayManager

/**
 * 会员中心页面的点击处理，按 actionId 分派到 MemberActivity 上对应的操作。
 */
class MemberClickListener(
    val activity: MemberActivity,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val a = activity
        when (actionId) {
        0 -> a.refreshMemberPage()
        1 -> a.navigateToPage("rules", true)
        2 -> a.navigateToPage("rules", true)
        3 -> a.navigateToPage("result", true)
        4 -> {
                // With no canceled subscription SKU there is nothing to manage, so the notice is
                // hidden and user info is refreshed with a reason tag instead of opening the
                // store.
                val sku = a.findCanceledSubscriptionSku()
                if (sku == null) {
                    a.hideCanceledNotice()
                    MemberActivity.refreshUserInfo(a, "CANCELED_SUBSCRIPTION_MANAGEMENT")
                    } else {
                    try {
                        a.refreshEntitlements()
                        // Builds the Play subscriptions link with the SKU and this app's package
                        // as query parameters.
                        val distUri = Uri.parse("https://play.google.com/store/account/subscriptions")
                            .buildUpon()
                            .appendQueryParameter("sku", sku)
                            .appendQueryParameter("package", a.packageName)
                            .build()
                        // The intent is first pinned to the Play Store app; if no activity
                        // resolves it, the same URI is opened unpinned so any handler such as a
                        // browser can take it.
                        val intent = Intent(Intent.ACTION_VIEW, distUri)
                            .setPackage("com.android.vending")
                        if (intent.resolveActivity(a.packageManager) != null) {
                            a.startActivity(intent)
                        } else a.startActivity(Intent(Intent.ACTION_VIEW, distUri))
                    } catch (e: Exception) {
                        // Any exception in this block, including startActivity finding no handler,
                        // ends here as a toast and nothing else.
                        showToast(
                            a,
                            a.getString(StringResources.cannot_open_subscription_management)
                        )
                    }
                }
            }
        5 -> {
                // Purchases run only on the store page, and only when no billing request is
                // pending and no purchase is already marked in progress, so repeat taps during a
                // payment do nothing.
                if (a.currentPage == "store") {
                    val vm = a.viewModel
                    if (!vm.billingHelper.isRequestPending() &&
                        vm.purchaseInProgress.value != true) {
                        if (a.directMode) {
                            // In direct mode, a missing match or any null in the steps below
                            // returns silently; only a failed canPurchaseDirect check tells the
                            // user why.
                            val selectedItem = a.findMatchingPurchase()
                            if (selectedItem == null) {
                                return
                            }

                            if (!a.canPurchaseDirect(selectedItem)) {
                                showToast(a, a.getString(StringResources.member_direct_unavailable))
                                return
                            }

                            // The amount pair is used below: first as the charged amount, second
                            // as the original amount.
                            val payMoney =
                                DirectPurchasePolicy.amount(selectedItem.product) ?: return
                            val vipType = selectedItem.product.vip_type ?: return
                            // The one-time request is opened before any state changes; if it
                            // returns null, nothing has been marked in flight yet.
                            val googlePayManager =
                                PlatformGooglePayManager.getInstance()
                                    .beginOneTimeUiRequest(
                                        selectedItem.product.id,
                                        a.applicationContext,
                                        selectedItem.product.google_id
                                    )
                                    ?: return
                            // These four steps mark the payment as running: the session at request
                            // time is stored, the request is registered with the billing helper
                            // and the in-progress flag is set, which makes the guard above reject
                            // further taps.
                            a.paymentInFlight = false
                            val vm = a.viewModel
                            vm.pendingSession = UserSession.stateLock.current
                            vm.billingHelper.startRequest(googlePayManager)
                            vm.mutablePurchaseInProgress.value = true

                            try {
                                // The product name falls back to a formatted title when the plan
                                // title is null or blank, e.g. vip_type 2 and duration_seconds
                                // 2592000 give the premium label and 2592000 / 86400 = 30 days; a
                                // null duration throws here and lands in the catch.
                                val productInfo = ProductInfo(
                                    productId = selectedItem.product.id.toLong(),
                                    productName = (selectedItem.product.title?.takeIf { it.isNotBlank() }
                                        ?: a.getString(
                                            StringResources.member_direct_title,
                                            if (vipType == 2) a.getString(
                                                StringResources.member_mixed_premium
                                            ) else a.getString(StringResources.member_mixed_standard),
                                            (selectedItem.product.duration_seconds!! / 86400).toInt()
                                        )),
                                    productDetails = selectedItem.product.description ?: "",
                                    jzProductType = a.getString(
                                        if (vipType == 2) StringResources.super_vip else StringResources.vip
                                    ),
                                    productAmount = payMoney.first,
                                    oriProductAmount = payMoney.second,
                                    mallBuyCount = 1
                                )
                                // The client type value is sent through unchanged.
                                val samsungPayAdminInfo = PaymentInfo(
                                    payClientType = 12
                                )
                                val paymentRequest = PaymentRequest(
                                    activity = a,
                                    productInfo = productInfo,
                                    paymentInfo = samsungPayAdminInfo
                                )
                                PlatformPayManager.instance.pay(paymentRequest)
                            } catch (e: Exception) {
                                // On failure the in-progress flag is cleared only if the billing
                                // helper confirms it closed this same request; postValue is used
                                // instead of setting the value directly.
                                val vm = a.viewModel
                                if (vm.billingHelper.finishRequest(googlePayManager)) {
                                    vm.mutablePurchaseInProgress.postValue(false)
                                }
                                showToast(a, a.getString(StringResources.payment_failed_retry))
                            }
                            // Direct mode returns here whether the payment call succeeded or
                            // failed, so it never reaches the subscription branch.
                            return
                        } else {
                            // The plan shown is found by the pager's current index in pageStates;
                            // a missing or disabled entry ignores the tap.
                            val selectedPageData =
                                a.pageStates[(a.binding as MemberFragmentBinding).viewPager.currentItem]
                            if (selectedPageData != null && selectedPageData.enabled) {
                                val subAction = MemberPlanPresentation.resolveAction(
                                    selectedPageData.item,
                                    a.viewModel.subscriptions.value ?: emptyList()
                                )
                                val googlePayManager =
                                    PlatformGooglePayManager.getInstance()
                                // Only actions that need a Play price are blocked while a
                                // subscription is being verified or is unresolved, when the
                                // session lock doesn't match the current user, or when no price
                                // text can be resolved.
                                if (subAction.requiresPlayPrice) {
                                    if (googlePayManager.isVerifyingSubscription() || googlePayManager.hasUnresolvedSubscription()) return
                                    if (!UserSession.stateLock.matches(a.currentUser) || MemberPlanPresentation.resolvePriceText(
                                            selectedPageData.item
                                        ) == null
                                    ) return
                                }
                                val selectedMemberItem = selectedPageData.item
                                val TAG = a.TAG
                                try {
                                    val subscriptions =
                                        a.viewModel.subscriptions.value ?: emptyList()
                                    val activeSubscriptions =
                                        subscriptions.filter { it.status == 1 }
                                    val targetProductId = selectedMemberItem.memberBuyItem.product_id.toLong()
                                    val isCurrentSubscription =
                                        activeSubscriptions.any { it.id == targetProductId }
                                    // When several subscriptions are active, the current level
                                    // comes from the first one in list order.
                                    val currentActiveSubscription = activeSubscriptions.firstOrNull()
                                    val currentLevel = currentActiveSubscription?.level
                                    val targetLevel =
                                        MemberActivity.findCurrentLevel(
                                            selectedMemberItem,
                                            subscriptions
                                        )
                                    LogUtils.logDebug(
                                        TAG,
                                        "按钮点击: productId=$targetProductId, currentLevel=$currentLevel, targetLevel=$targetLevel, isCurrent=$isCurrentSubscription"
                                    )

                                    // With nothing active, price and plan name are computed before
                                    // the new purchase starts.
                                    if (activeSubscriptions.isEmpty()) {
                                        a.parseProductPrice(selectedMemberItem)
                                        a.getPlanName(a.billingPeriod)
                                        a.startPurchase(selectedMemberItem)
                                    } else {
                                        // Tapping the plan the user already holds opens management
                                        // instead of buying it again.
                                        if (isCurrentSubscription) {
                                            a.openManageSubscription(selectedMemberItem)
                                        } else {
                                            // E.g. current level 1 and target 2 is an upgrade, 2
                                            // to 1 a downgrade; equal levels or a null on either
                                            // side fall through and nothing happens.
                                            if (currentLevel != null && targetLevel != null) {
                                                if (targetLevel > currentLevel) {
                                                    LogUtils.logDebug(
                                                        TAG,
                                                        "判断为升级操作: $currentLevel -> $targetLevel"
                                                    )
                                                    // A new ArrayList copy of the active subscriptions
                                                    // is passed, not the filtered list itself.
                                                    a.handleUpgrade(
                                                        selectedMemberItem,
                                                        ArrayList(activeSubscriptions)
                                                    )
                                                } else if (targetLevel < currentLevel) {
                                                    LogUtils.logDebug(
                                                        TAG,
                                                        "判断为降级操作: $currentLevel -> $targetLevel"
                                                    )
                                                    a.handleDowngrade(
                                                        selectedMemberItem,
                                                        ArrayList(activeSubscriptions)
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Errors anywhere in the subscription decision are logged with
                                    // their message and shown as one generic toast.
                                    LogUtils.logError(TAG, "处理订阅按钮点击失败: " + e.message)
                                    showToast(
                                        a,
                                        a.getString(StringResources.subscription_operation_failed)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        6 -> {
                // Switches into direct mode and re-renders both the plan list and the direct
                // section so they reflect the new mode.
                a.directInitialized = true
                a.directMode = true
                a.renderPlanList()
                a.renderDirectMode()
            }
        7 -> a.switchToStore()
        // Plans are picked by length in days: 7, 30 and 360.
        8 -> a.selectPlanDays(7)
        9 -> a.selectPlanDays(30)
        10 -> a.selectPlanDays(360)
        11 -> a.navigateToPage("overview", true)
        12 -> a.navigateToPage("overview", true)
        13 -> {
                // Each reload runs only when its own LiveData holds a value: items when a direct
                // error is set, subscriptions when a direct quote exists.
                if (a.viewModel.directError.value != null) {
                    a.viewModel.loadMemberBuyItems()
                }
                if (a.viewModel.directQuote.value != null) {
                    a.viewModel.loadSubscriptions()
                }
            }
        14 -> {
                // Restoring purchases works by calling the billing manager's resume hook with
                // true; the toast only reports that a restore started.
                PlatformGoogleBillingManager.getInstance().lifecycleOnResume(true)
                val msg = a.getString(StringResources.member_restoring_purchases)
                showToast(a, msg)
            }
        15 -> {
                a.switchToStore()
                // After switching to the store, the pager scrolls with animation to page 0 only if
                // it isn't already there.
                if ((a.binding as MemberFragmentBinding).viewPager.currentItem != 0) {
                    (a.binding as MemberFragmentBinding).viewPager.setCurrentItem(0, true)
                }
            }
        else -> {
                // Every other id opens the store on page 1 the same way.
                a.switchToStore()
                if ((a.binding as MemberFragmentBinding).viewPager.currentItem != 1) {
                    (a.binding as MemberFragmentBinding).viewPager.setCurrentItem(1, true)
                }
            }
    }
    }

    // 先取消上一条提示，再显示新的提示
    private fun showToast(context: MemberActivity, message: String) {
        m0_2.b_2?.cancel()
        // The toast is built from the application context rather than the activity.
        m0_2.b_2 = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
        m0_2.b_2?.show()
    }
}
