/*
 * Provides one BroadcastReceiver that does one of three jobs, chosen by kind at construction. Kind
 * 0 forwards an incoming event broadcast to an EventLogger, kind 1 calls g() on its target, and
 * kind 2 hands measurement trigger and batch actions to the target service's worker. The target is
 * cast to the type each kind needs only inside onReceive and finalize, so a mismatched target and
 * kind fails only when one of those runs. Kind 0 work runs under ExceptionGuard: it is skipped
 * while the guard reports this instance disabled, and any throwable goes to the guard instead of
 * propagating.
 */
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

/**
 * The library receivers the shrinker merged into ReceiverDispatcher as its kinds 0 to 2 (Facebook
 * bolts app-link events, AppCompat auto night mode, GMS measurement triggers and batches), kept
 * apart. Only the libraries' own code constructs them, and they need those libraries' hidden
 * internals, so this file stays out of the build (see build/out-of-build/shared.txt).
 */
class LibraryReceivers(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : BroadcastReceiver() {

    /**
     * Stores the application context rather than the one given, so the receiver keeps no reference
     * to a shorter-lived context, and it selects kind 0.
     */
    constructor(context: Context) : this(context.applicationContext, 0)

    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                if (!ExceptionGuard.isDisabled(this)) {
                    try {
                        val logger = EventLogger(context, null)
                        // The event name always gets the bf_ prefix. A null intent or a missing
                        // extra yields the name bf_null, because string templates print null.
                        val eventName = "bf_${intent?.getStringExtra("event_name")}"
                        val bundleExtra: BaseBundle? = intent?.getBundleExtra("event_args")
                        val bundle = Bundle()
                        if (bundleExtra != null) {
                            for (key in bundleExtra.keySet()) {
                                // Keep only letters, digits, spaces, '_' and '-', then trim spaces and dashes at both ends
                                val replaced = Regex("[^0-9a-zA-Z _-]").replace(key, "-")
                                val trimmedStart = Regex("^[ -]*").replace(replaced, "")
                                // Example: the key '$Level 1!' becomes '-Level 1-' after
                                // replacement and then 'Level 1' after trimming. Keys that clean
                                // to the same string overwrite each other. Each value is cast to
                                // String?, so a non-string extra throws ClassCastException, which
                                // the catch below passes to the guard.
                                bundle.putString(Regex("[ -]*$").replace(trimmedStart, ""), bundleExtra.get(key) as String?)
                            }
                        }
                        // The bundle is built even when SdkState is not ready, but then the event
                        // is dropped, not queued.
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
                // A null intent, a null action and an unrecognised action each only write a
                // message through service.f and return without further work.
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
                        // actionType stays -1 unless both the hash and equals() match. The equals
                        // check rules out another string that happens to share the hash.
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
                                // The batch task is built with this receiver, while the trigger
                                // task below is built with the service and the other number.
                                val worker = service.g_2
                                o0_2.l(worker)
                                worker.p(Z_2(this, 5))
                            }
                        } else {
                            x3_2.a()
                            // Triggers are acted on only when service.d.q(null, C_2.Q0) returns
                            // true; otherwise the broadcast ends here without any message.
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
        }
    }

    /**
     * For kind 0, finalization passes this receiver to d() on the object that e0.b.a returns for
     * the stored context, under the same guard as onReceive. Kinds 1 and 2 do nothing here.
     */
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
        var instance: LibraryReceivers? = null

        /**
         * Returns the companion's instance field, or null while the guard reports the class
         * disabled or if the read throws. No code in this class assigns instance, so it holds
         * whatever outside code stored there.
         */
        @JvmStatic
        fun getInstance(): LibraryReceivers? {
            return if (ExceptionGuard.isDisabled(LibraryReceivers::class.java)) {
                null
            } else {
                try {
                    instance
                } catch (t: Throwable) {
                    ExceptionGuard.handle(t, LibraryReceivers::class.java)
                    null
                }
            }
        }
    }

    /**
     * Selects kind 2, the measurement dispatch. Kind 1 has no dedicated constructor and needs the
     * primary one.
     */
    constructor(service: o0_2) : this(service, 2)
}
