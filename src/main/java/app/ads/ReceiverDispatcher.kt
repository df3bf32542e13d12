/*
 * Routes one BroadcastReceiver class to two behaviours chosen by the kind given at construction,
 * and casts target to the type that kind expects.
 */
package app.ads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jz.common.utils.LogUtils
import com.jz.main.dailygift.DailyGiftReminderCoordinator
import com.jz.main.ui.activity.MemberActivity

/**
 * Kind 3: daily-gift clock changes for the reminder coordinator. Any other kind: the pay result
 * broadcast for the membership screen. (The library receivers the shrinker merged in as kinds 0 to
 * 2 stand in LibraryReceivers.)
 */
class ReceiverDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            3 -> {
                val coordinator = target as DailyGiftReminderCoordinator
                // The minute task is rescheduled only while a current activity exists. Removing it
                // before posting keeps repeated broadcasts from stacking pending copies.
                if (coordinator.currentActivity() != null) {
                    val handler = coordinator.handler
                    val runnable = coordinator.minuteTask
                    handler.removeCallbacks(runnable)
                    handler.post(runnable)
                }
            }
            else -> {
                // A null intent is ignored. Missing extras default to -1 for the result and to
                // empty strings for the type and message.
                intent?.let { broadcastIntent ->
                    val payResult = broadcastIntent.getIntExtra("pay_result_value", -1)
                    val payType = broadcastIntent.getStringExtra("pay_result_type") ?: ""
                    val payMessage = broadcastIntent.getStringExtra("pay_result_message") ?: ""
                    
                    // A target of the wrong type throws ClassCastException here, after the extras
                    // have been read.
                    val activity = target as MemberActivity
                    LogUtils.logDebug(activity.TAG, "收到支付结果广播: result=$payResult, type=$payType, message=$payMessage")

                    // A true result means the legacy path consumed the broadcast, so the view
                    // model and the result handlers below are skipped.
                    if (MemberActivity.handleLegacyPayment(activity, payResult)) {
                        return@let
                    }

                    // The view model hears that the purchase finished before the result is handled
                    // and shown.
                    activity.viewModel.onPurchaseFinished()
                    MemberActivity.handlePaymentResult(activity, payResult, payType, payMessage, null)
                    MemberActivity.showDirectPaymentResult(activity, payResult, payMessage)
                }
            }
        }
    }

}
