/*
 * Installs a single daily gift reminder coordinator for the application. It wires that coordinator
 * to session changes, the activity lifecycle, clock and time zone changes, and the default
 * network. It also computes the daily cycle, which runs from midnight to the next midnight in the
 * America/New_York time zone, whatever the device's own zone is.
 */
package com.jz.main.dailygift

import app.account.UserSession
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.app.Application
import app.ads.ReceiverDispatcher
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object DailyGiftReminders {
    var reminder: DailyGiftReminderCoordinator? = null
    val coordinator: DailyGiftReminderCoordinator? get() = reminder

    fun install(application: Application) {
        // Repeat calls return here, so registration happens only once.
        if (reminder != null) {
            return
        }
        val coordinator = DailyGiftReminderCoordinator(
            application,
            DailyGiftRepository(application)
        )
        reminder = coordinator
        // Each session state change posts a session task onto the coordinator's handler instead of
        // running it inline.
        UserSession.userInfoState.observeForever(FunctionObserver { _ ->
            coordinator.handler.post(DailyGiftRunnable(coordinator, DailyGiftRunnable.TASK_SESSION))
        })
        application.registerActivityLifecycleCallbacks(DailyGiftActivityCallbacks(coordinator))
        ContextCompat.registerReceiver(
            application,
            ReceiverDispatcher(coordinator, 3),
            IntentFilter().apply {
                addAction("android.intent.action.TIME_SET")
                addAction("android.intent.action.TIMEZONE_CHANGED")
                addAction("android.intent.action.DATE_CHANGED")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        val handler = Handler(Looper.getMainLooper())
        // The network callback is optional: a missing service is skipped, and any registration
        // exception is swallowed by runCatching.
        application.getSystemService(ConnectivityManager::class.java)?.run {
            runCatching {
                registerDefaultNetworkCallback(
                    DailyGiftNetworkCallback(
                        handler = handler,
                        owner = coordinator
                    )
                )
            }
        }
    }

    internal fun computeDayRange(nowMillis: Long): DailyGiftCycle {
        val newYorkTimeZone = TimeZone.getTimeZone("America/New_York")
        // Fields 11 to 14 are hour of day, minute, second and millisecond; they are cleared to
        // reach local midnight.
        val dayStart = Calendar.getInstance(newYorkTimeZone, Locale.ROOT).apply {
            timeInMillis = nowMillis
            set(11, 0)
            set(12, 0)
            set(13, 0)
            set(14, 0)
        }
        val dayEnd = dayStart.clone() as Calendar
        // Adding one calendar day, not a fixed 24 hours, keeps the end at the next midnight across
        // daylight saving shifts. The month in the id is shifted by one because Calendar months
        // start at zero.
        dayEnd.add(5, 1)
        val id = String.format(
            Locale.ROOT,
            "%04d-%02d-%02d",
            dayStart.get(1),
            dayStart.get(2) + 1,
            dayStart.get(5)
        )
        return DailyGiftCycle(
            id = id,
            startsAtMillis = dayStart.timeInMillis,
            refreshAtMillis = dayEnd.timeInMillis
        )
    }

    fun Calendar.isSameDay(other: Calendar): Boolean {
        // Compares era, year and day of year, and each calendar reads these in its own time zone.
        return get(0) == other.get(0) &&
            get(1) == other.get(1) &&
            get(6) == other.get(6)
    }
}
