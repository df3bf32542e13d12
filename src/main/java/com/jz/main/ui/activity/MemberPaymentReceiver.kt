/*
 * Routes payment broadcasts for MemberActivity by which extra the intent carries: a restored
 * subscription, a direct-mode error, a direct-mode fulfillment state, or, failing those, a Google
 * Pay result. The restore, error and fulfillment branches first compare the intent's owner id and
 * generation with the current account session, so broadcasts from another session change nothing.
 * The direct branches read and write state held on the activity (pendingCallbacks, ownedGoogleIds,
 * openSheets, lastDirectKey, paymentInFlight, directSyncDone) and the billingHelper's active
 * request, then update tvPaymentStatus and may navigate to the result page. Extras are tested in a
 * fixed order, so an intent carrying several of these keys is handled only by the first branch
 * that matches.
 */
package com.jz.main.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import app.account.UserSession
import app.binding.MemberFragmentBinding
import app.res2.StringResources
import com.app.main.data.model.PriceUtils
import com.jz.common.utils.LogUtils
import com.jz.main.viewmodel.MemberViewModel
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.googlepay.net.model.DirectFulfillment
import membership.MembershipValidator
import membership.messages.PaymentErrorText

/**
 * Keeps no state of its own; every flag and map it touches lives on the wrapped activity.
 */
class MemberPaymentReceiver(
    val activity: MemberActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        val activity = activity
        // A null intent is dropped with no side effects.
        if (intent == null) {
            return
        }
        // Both the owner id and the generation must equal the current session's values before
        // subscriptions reload and user info refreshes. The branch returns whether or not they
        // match, so a restore intent never reaches the later branches.
        if (intent.hasExtra("restored_subscription_owner_id")) {
            val route = UserSession.stateLock.accountSession
            if (route != null && route.userId == intent.getLongExtra("restored_subscription_owner_id", -1L) && route.generation == intent.getLongExtra(
                    "restored_subscription_generation",
                    -1L
                )
            ) {
                (activity.viewModel as MemberViewModel).loadSubscriptions()
                MemberActivity.refreshUserInfo(
                    activity,
                    "RESTORE_SUBSCRIPTION"
                )
            }
            return
        }
        if (intent.hasExtra("direct_ui_error")) {
            val route2 = UserSession.stateLock.accountSession
            // Ignore broadcasts that belong to another account session
            if (route2 == null || intent.getLongExtra("direct_owner_id", -1L) != route2.userId || intent.getLongExtra("direct_owner_generation", -1L) != route2.generation) {
                return
            }
            // The request id may be null; it is passed as is to matchesActive and finishRequest.
            val stringExtra = intent.getStringExtra("direct_ui_request_id")
            // Errors are shown only in direct mode and only for the request billingHelper reports
            // as active; any other error broadcast is dropped.
            if (!activity.directMode || !(activity.viewModel as MemberViewModel).billingHelper.matchesActive(
                    stringExtra
                )
            ) {
                return
            }
            val viewModel = activity.viewModel as MemberViewModel
            // The purchase-in-progress LiveData is cleared only when finishRequest returns true,
            // while paymentInFlight is cleared on every error that reaches this point.
            if (viewModel.billingHelper.finishRequest(stringExtra)) {
                viewModel.mutablePurchaseInProgress.setValue(false)
            }
            activity.paymentInFlight = false
            (activity.binding as MemberFragmentBinding).tvPaymentStatus.setText(
                intent.getStringExtra("direct_ui_error")?.takeIf { it.isNotBlank() }?.let {
                    PaymentErrorText.errorMessage(activity, it)
                } ?: activity.getString(StringResources.payment_failed_retry)
            )
            (activity.binding as MemberFragmentBinding).tvPaymentStatus.setVisibility(View.VISIBLE)
            // The result page is opened only when isStoreOrResultPage accepts this request id, the
            // active id, the current page and direct mode; the status text is read and set again
            // just before navigating.
            if (PriceUtils.isStoreOrResultPage(
                    stringExtra,
                    (activity.viewModel as MemberViewModel).billingHelper.getActiveRequestId(),
                    activity.currentPage,
                    activity.directMode
                )
            ) {
                val text = (activity.binding as MemberFragmentBinding).tvPaymentStatus.getText()
                (activity.binding as MemberFragmentBinding).tvPaymentStatus.setText(text)
                activity.navigateToPage("result", true)
            }
            return
        }
        if (intent.hasExtra("direct_fulfillment")) {
            val route3 = UserSession.stateLock.accountSession
            if (route3 == null || intent.getLongExtra("direct_owner_id", -1L) != route3.userId || intent.getLongExtra("direct_owner_generation", -1L) != route3.generation) {
                return
            }
            // This request id is used only to test and finish the active billing request; the
            // state maps are keyed by text2 instead.
            val stringExtra2 = intent.getStringExtra("direct_ui_request_id")
            // Unknown fulfillment values are treated as needing review
            val directFulfillment =
                try {
                    DirectFulfillment.valueOf(
                        intent.getStringExtra("direct_fulfillment") ?: ""
                    )
                } catch (exception: Throwable) {
                    DirectFulfillment.REVIEW
                }
            // Keys the state maps by the receipt key when present, otherwise by the order serial
            // number.
            val text2 =
                intent.getStringExtra("direct_receipt_key") ?: intent.getStringExtra(
                    "direct_order_sn"
                ).orEmpty()
            // FULFILLED, CANCELED and REVOKED are the final states; only these are ever written
            // into pendingCallbacks.
            val contains =
                listOf(DirectFulfillment.FULFILLED, DirectFulfillment.CANCELED, DirectFulfillment.REVOKED).contains(
                    directFulfillment
                )

            // A revoked receipt only accepts another revocation; final states overwrite, others only fill gaps
            if (activity.pendingCallbacks[text2] != DirectFulfillment.REVOKED || directFulfillment == DirectFulfillment.REVOKED) {
                // Because only final states are stored, a key already in the map means a final
                // state was recorded. Example: after FULFILLED is stored, a later PENDING for the
                // same key is skipped entirely, while another FULFILLED or CANCELED overwrites it.
                if (contains || !activity.pendingCallbacks.containsKey(text2)) {
                    if (contains) {
                        activity.pendingCallbacks[text2] =
                            directFulfillment
                    }
                    // For PENDING, RETRY and REVIEW a non-blank SKU is recorded against the key; a
                    // blank or missing SKU leaves any earlier entry in place. Every final state
                    // removes the SKU.
                    if (listOf(DirectFulfillment.PENDING, DirectFulfillment.RETRY, DirectFulfillment.REVIEW).contains(directFulfillment)) {
                        intent.getStringExtra("direct_google_sku")?.takeIf { it.isNotBlank() }
                            ?.also { activity.ownedGoogleIds[text2] = it }
                    } else {
                        activity.ownedGoogleIds.remove(text2)
                    }


                    // For the key of the payment in flight, any state but FULFILLED or REVOKED
                    // removes its sheet; otherwise PENDING and RETRY add one and every other state
                    // removes it. Example: REVIEW for any key removes it, PENDING for a different
                    // key adds it.
                    if (text2 == activity.lastDirectKey && activity.paymentInFlight && !listOf(
                            DirectFulfillment.FULFILLED,
                            DirectFulfillment.REVOKED
                        ).contains(directFulfillment)
                    ) {
                        activity.openSheets.remove(text2)
                    } else if (listOf(DirectFulfillment.PENDING, DirectFulfillment.RETRY).contains(directFulfillment)) {
                        activity.openSheets.add(text2)
                    } else {
                        activity.openSheets.remove(text2)
                    }

                    // Runs for every broadcast accepted above, whether or not it belongs to the
                    // active request.
                    activity.schedulePendingDirectRefresh()
                    // Stays null unless the version extra is present, so the -1 default is never
                    // used.
                    var longOrNull: Long? = null
                    if (intent.hasExtra("direct_entitlement_version")) {
                        longOrNull =
                            intent.getLongExtra("direct_entitlement_version", -1L)
                    }
                    // The minimum membership version is raised for FULFILLED here even when the
                    // request is not active; the active path calls the same update again.
                    if (directFulfillment == DirectFulfillment.FULFILLED) {
                        UserSession.updateMembershipMinVersion(route3, longOrNull)
                    }
                    // FULFILLED and REVOKED refresh user info with a reason such as
                    // "DIRECT_FULFILLED" and refetch all Google products.
                    if (directFulfillment == DirectFulfillment.FULFILLED || directFulfillment == DirectFulfillment.REVOKED) {
                        MemberActivity.refreshUserInfo(
                            activity,
                            "DIRECT_$directFulfillment"
                        )
                        PlatformGooglePayManager.getInstance()
                            .fetchAllGoogleProducts()
                    }
                    // The status text, flags and navigation below change only for the active
                    // direct-mode request; any other accepted broadcast just re-renders direct
                    // mode.
                    if (activity.directMode && (activity.viewModel as MemberViewModel).billingHelper.matchesActive(
                            stringExtra2
                        )
                    ) {
                        val viewModel = activity.viewModel as MemberViewModel
                        if (viewModel.billingHelper.finishRequest(stringExtra2)) {
                            viewModel.mutablePurchaseInProgress.setValue(false)
                        }

                        // A new key clears paymentInFlight and directSyncDone. For the same key
                        // while a payment is in flight, a PENDING, RETRY, REVIEW or CANCELED state
                        // returns at once, leaving the status text and rendering unchanged.
                        if (text2 != activity.lastDirectKey) {
                            activity.paymentInFlight = false
                            activity.directSyncDone = false
                        } else if (activity.paymentInFlight && !listOf(
                                DirectFulfillment.FULFILLED,
                                DirectFulfillment.REVOKED
                            ).contains(directFulfillment)
                        ) {
                            return
                        }
                        // Set only after the early return above, so a skipped broadcast does not
                        // move lastDirectKey.
                        activity.lastDirectKey = text2
                        // REVOKED and CANCELED end the in-flight payment; PENDING, RETRY and
                        // REVIEW leave the flag as it was.
                        if (directFulfillment == DirectFulfillment.REVOKED || directFulfillment == DirectFulfillment.CANCELED) {
                            activity.paymentInFlight = false
                        }
                        if (directFulfillment == DirectFulfillment.FULFILLED) {
                            // FULFILLED keeps paymentInFlight true. directSyncDone becomes true
                            // only when no entitlement version was sent and the current
                            // entitlement's calculationMode is "SOURCE"; a sent version always
                            // leaves it false.
                            activity.paymentInFlight = true
                            activity.directSyncDone =
                                if (longOrNull == null) {
                                    UserSession.currentUserInfo?.membershipEntitlement?.calculationMode == "SOURCE"
                                } else {
                                    false
                                }
                            UserSession.updateMembershipMinVersion(route3, longOrNull)
                        }
                        // The when covers all six DirectFulfillment values, so str always names a
                        // string resource.
                        val str =
                            when (directFulfillment) {
                                DirectFulfillment.FULFILLED -> {
                                    // The fulfilled text shows only when sync is marked done
                                    // and the entitlement meets the minimum version. Otherwise the
                                    // syncing text shows.
                                    if (activity.directSyncDone && MembershipValidator.isVersionCurrent(
                                            UserSession.currentUserInfo?.membershipEntitlement,
                                            UserSession.minVersion
                                        )
                                    ) StringResources.member_direct_fulfilled else StringResources.member_direct_syncing
                                }

                                DirectFulfillment.PENDING -> StringResources.member_direct_pending
                                DirectFulfillment.RETRY -> StringResources.member_direct_retry
                                DirectFulfillment.REVIEW -> StringResources.member_direct_review
                                DirectFulfillment.CANCELED -> StringResources.member_direct_canceled
                                DirectFulfillment.REVOKED -> StringResources.member_direct_revoked
                            }

                        (activity.binding as MemberFragmentBinding).tvPaymentStatus.setText(str)
                        (activity.binding as MemberFragmentBinding).tvPaymentStatus.setVisibility(View.VISIBLE)
                        activity.renderDirectMode()
                        // A toast is shown only when the sender sets direct_announce; its text is
                        // the same resource as the status line.
                        if (intent.getBooleanExtra("direct_announce", false)) {
                            val toastText = activity.getString(str)
                            // Replace any toast that is still showing
                            m0_2.b_2?.cancel()
                            val toast = Toast.makeText(
                                activity.applicationContext,
                                toastText,
                                Toast.LENGTH_SHORT
                            )
                            m0_2.b_2 = toast
                            toast?.show()
                        }
                        // Same result-page test as in the error branch, using this broadcast's
                        // request id.
                        if (PriceUtils.isStoreOrResultPage(
                                stringExtra2,
                                (activity.viewModel as MemberViewModel).billingHelper.getActiveRequestId(),
                                activity.currentPage,
                                activity.directMode
                            )
                        ) {
                            val text = (activity.binding as MemberFragmentBinding).tvPaymentStatus.getText()
                            (activity.binding as MemberFragmentBinding).tvPaymentStatus.setText(text)
                            activity.navigateToPage("result", true)
                        }
                    } else {
                        activity.renderDirectMode()
                    }
                }
            }


        } else {
            // Reached only when the intent has none of the three direct or restore extras.
            val googlePayManager = PlatformGooglePayManager.getInstance()
            // The Google Pay result is handled only when isNativeSubscriptionUiErrorCurrent
            // accepts this intent and activity; otherwise nothing happens.
            if (googlePayManager.isNativeSubscriptionUiErrorCurrent(intent, activity)) {
                // Missing extras default to -1, empty strings, 0.0 and false, so the log line and
                // the handlers below always receive non-null values.
                val intExtra =
                    intent.getIntExtra("PLATFORM_PAY_RESULT_VALUE_LOCAL_BROADCAST", -1)
                val stringExtra4 =
                    intent.getStringExtra("PLATFORM_PAY_RESULT_TYPE_LOCAL_BROADCAST") ?: ""
                val stringExtra5 =
                    intent.getStringExtra("PLATFORM_PAY_RESULT_PRODUCT_TYPE_LOCAL_BROADCAST")
                        ?: ""
                val stringExtra6 =
                    intent.getStringExtra("PLATFORM_PAY_RESULT_PRODUCT_ID_LOCAL_BROADCAST") ?: ""
                val doubleExtra = intent.getDoubleExtra(
                    "PLATFORM_PAY_RESULT_PRODUCT_AMOUNT_LOCAL_BROADCAST",
                    0.0
                )
                val doubleExtra2 = intent.getDoubleExtra(
                    "PLATFORM_PAY_RESULT_ORI_PRODUCT_AMOUNT_LOCAL_BROADCAST",
                    0.0
                )
                val text3 =
                    intent.getStringExtra("PLATFORM_PAY_RESULT_PRODUCT_TOAST_CONTENT_LOCAL_BROADCAST")
                        ?: ""
                val booleanExtra2 = intent.getBooleanExtra(
                    "PLATFORM_PAY_RESULT_IS_SUBSCRIPTION_UPDATE_LOCAL_BROADCAST",
                    false
                )
                val tag = activity.TAG
                // Builds one debug line holding the result value, pay type, product type, product
                // id, both amounts, the message and the subscription-update flag.
                val sb = com.google.android.gms.internal.location.c_2.r(
                    intExtra,
                    "\u6536\u5230Google Pay\u652f\u4ed8\u7ed3\u679c\u5e7f\u64ad: result=",
                    ", payType=",
                    stringExtra4,
                    ", productType="
                )
                com.google.android.gms.internal.location.c_2.v(
                    sb,
                    stringExtra5,
                    ", productId=",
                    stringExtra6,
                    ", amount="
                )
                sb.append(doubleExtra)
                sb.append(", oriAmount=")
                sb.append(doubleExtra2)
                sb.append(", message=")
                sb.append(text3)
                sb.append(", isSubscriptionUpdate=")
                sb.append(booleanExtra2)
                LogUtils.logDebug(
                    tag,
                    sb.toString()
                )
                // When handleLegacyPayment returns true the broadcast is fully handled there;
                // otherwise the purchase is marked finished first.
                if (!MemberActivity.handleLegacyPayment(
                        activity,
                        intExtra
                    )
                ) {
                    (activity.viewModel as MemberViewModel).onPurchaseFinished()
                    // Product types are compared with the localized vip and super_vip strings, so
                    // only those two types reach handlePaymentResult and showDirectPaymentResult,
                    // in that order.
                    if (stringExtra5 == activity.getString(StringResources.vip) || stringExtra5 == activity.getString(
                            StringResources.super_vip
                        )
                    ) {
                        MemberActivity.handlePaymentResult(
                            activity,
                            intExtra,
                            stringExtra4,
                            text3,
                            stringExtra5
                        )
                        MemberActivity.showDirectPaymentResult(
                            activity,
                            intExtra,
                            text3
                        )
                        return
                    }
                    // Any other product type is only logged at debug level and otherwise ignored.
                    LogUtils.logDebug(
                        activity.TAG,
                        "\u5546\u54c1\u7c7b\u578b\u4e0d\u5339\u914d\uff0c\u5ffd\u7565\u652f\u4ed8\u7ed3\u679c: $stringExtra5"
                    )
                }
            }
        }
    }
}
