package app.ads

import guard.ExceptionGuard
import logging.EventLogger
import sdk.SdkState
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import androidx.appcompat.app.D_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.measurement.internal.C_2
import com.google.android.gms.measurement.internal.Z_2
import com.google.android.gms.measurement.internal.o0_2
import com.jz.common.utils.LogUtils
import com.jz.main.dailygift.DailyGiftReminderCoordinator
import com.jz.main.ui.activity.MemberActivity
import com.jz.main.viewmodel.MemberViewModel

class ReceiverDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : BroadcastReceiver() {

    constructor(context: Context) : this(context.applicationContext, 0)

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                if (!ExceptionGuard.isDisabled(this)) {
                    try {
                        val logger = EventLogger(context, null)
                        val eventName = "bf_${intent?.getStringExtra("event_name")}"
                        val bundleExtra: BaseBundle? = intent?.getBundleExtra("event_args")
                        val bundle = Bundle()
                        if (bundleExtra != null) {
                            for (key in bundleExtra.keySet()) {
                                // Keep only letters, digits, spaces, '_' and '-', then trim spaces and dashes at both ends
                                val replaced = Regex("[^0-9a-zA-Z _-]").replace(key, "-")
                                val trimmedStart = Regex("^[ -]*").replace(replaced, "")
                                bundle.putString(Regex("[ -]*$").replace(trimmedStart, ""), bundleExtra.get(key) as String?)
                            }
                        }
                        if (SdkState.isReady()) {
                            logger.logEvent(bundle, eventName)
                        }
                    } catch (t: Throwable) {
                        ExceptionGuard.handle(t, this)
                    }
                }
            }
            1 -> {
                (target as D_2).g()
            }
            2 -> {
                val service = target as o0_2
                if (intent == null) {
                    val logger = service.f
                    o0_2.l(logger)
                    logger.w.b("App receiver called with null intent")
                } else {
                    val action = intent.getAction()
                    if (action == null) {
                        val logger = service.f
                        o0_2.l(logger)
                        logger.w.b("App receiver called with null action")
                    } else {
                        // The two numbers are the hash codes of the trigger and batch action strings
                        val hashCode = action.hashCode()
                        var actionType = -1
                        if (hashCode != -1928239649) {
                            if (hashCode == 1279883384 && action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                                actionType = 1
                            }
                        } else if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                            actionType = 0
                        }
                        if (actionType != 0) {
                            if (actionType != 1) {
                                val logger = service.f
                                o0_2.l(logger)
                                logger.w.b("App receiver called with unknown action")
                            } else {
                                val logger = service.f
                                o0_2.l(logger)
                                logger.F.b("[sgtm] App Receiver notified batches are available")
                                val worker = service.g_2
                                o0_2.l(worker)
                                worker.p(Z_2(this, 5))
                            }
                        } else {
                            x3_2.a()
                            if (service.d.q(null, C_2.Q0)) {
                                val logger = service.f
                                o0_2.l(logger)
                                logger.F.b("App receiver notified triggers are available")
                                val worker = service.g_2
                                o0_2.l(worker)
                                worker.p(Z_2(service, 6))
                            }
                        }
                    }
                }
            }
            3 -> {
                val coordinator = target as DailyGiftReminderCoordinator
                if (coordinator.currentActivity() != null) {
                    val handler = coordinator.handler
                    val runnable = coordinator.minuteTask
                    handler.removeCallbacks(runnable)
                    handler.post(runnable)
                }
            }
            else -> {
                intent?.let { broadcastIntent ->
                    val payResult = broadcastIntent.getIntExtra("pay_result_value", -1)
                    val payType = broadcastIntent.getStringExtra("pay_result_type") ?: ""
                    val payMessage = broadcastIntent.getStringExtra("pay_result_message") ?: ""
                    
                    val activity = target as MemberActivity
                    LogUtils.logDebug(activity.TAG, "收到支付结果广播: result=$payResult, type=$payType, message=$payMessage")

                    if (MemberActivity.handleLegacyPayment(activity, payResult)) {
                        return@let
                    }

                    (activity.getViewModel() as MemberViewModel).onPurchaseFinished()
                    MemberActivity.handlePaymentResult(activity, payResult, payType, payMessage, null)
                    MemberActivity.showDirectPaymentResult(activity, payResult, payMessage)
                }
            }
        }
    }

    @Throws(Throwable::class)
    fun finalize() {
        when (kind) {
            0 -> {
                if (!ExceptionGuard.isDisabled(this)) {
                    try {
                        val manager = e0.b.a(target as Context)
                        manager.d(this)
                    } catch (t: Throwable) {
                        ExceptionGuard.handle(t, this)
                    }
                }
            }
            // The inherited finalizer has nothing to run
            else -> Unit
        }
    }

    companion object {
        @JvmField
        var instance: ReceiverDispatcher? = null

        @JvmStatic
        fun getInstance(): ReceiverDispatcher? {
            return if (ExceptionGuard.isDisabled(ReceiverDispatcher::class.java)) {
                null
            } else {
                try {
                    instance
                } catch (t: Throwable) {
                    ExceptionGuard.handle(t, ReceiverDispatcher::class.java)
                    null
                }
            }
        }
    }

    constructor(service: o0_2) : this(service, 2)
}
