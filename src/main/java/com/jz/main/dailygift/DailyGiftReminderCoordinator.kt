package com.jz.main.dailygift

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateFormat
import androidx.viewpager2.widget.c_2
import app.account.AccountSession
import com.jz.common.sp.SessionStore
import com.jz.common.ui.dialog.DialogQueue
import com.jz.main.R
import com.app.main.data.model.HomePopup
import com.app.main.ui.dialog.DailyGiftDialog
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DailyGiftReminderCoordinator(
    context: Application,
    private val source: DailyGiftRepository,
    private val policy: c_2,
    private val preferences: DailyGiftReminderPrefs = DailyGiftReminderPrefs(context),
    private val sessionProvider: () -> AccountSession? = SessionStore::sessionSnapshot,
    private val now: () -> Long = System::currentTimeMillis,
    private val todayMinutesProvider: (Long) -> Long,
    private val eligibleHost: () -> Boolean = { true },
    private val inGame: () -> Boolean = { false },
    private val showToast: (String) -> Unit = {},
    private val openPremium: () -> Unit = {},
    private val ordinaryPopupDelivery: PopupShowCoordinator = PopupShowCoordinator()
) {
    // State is not synchronized; coroutines and handler tasks all run on the main thread.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val handler = Handler(Looper.getMainLooper())
    private var currentSession: AccountSession? = sessionProvider()
    private var activityRef = WeakReference<Activity>(null)
    private var lastCheckElapsed = Long.MIN_VALUE
    private var lastFetchCycle: String? = null
    private var fetchSeq = 0L
    private var pendingRetry = false
    private var pendingRetryAt = 0L
    private var retryNotBefore = 0L
    private var currentCycleId: String? = null
    private var fetchJob: Job? = null
    private var consumeJob: Job? = null
    private val activeJobs = mutableMapOf<Long, Job>()
    private val shownIds = mutableSetOf<Long>()
    private val pendingPopups = linkedMapOf<Long, HomePopup>()
    private var lastPlan: DailyGiftPopupSelection? = null
    private var visibleDialog: DailyGiftDialog? = null
    private var shownPlan: DailyGiftPopupSelection? = null
    private var dialogKey: String? = null

    private val dismissTask = Runnable { dismissDialog() }
    private val fetchTask = Runnable { fetch(force = false) }
    private val fetchRetryTask = Runnable { fetch(force = true) }
    private val showTask = Runnable { showNext() }
    private val minuteTask = Runnable {
        fetch(force = false)
        scheduleMinuteTick()
    }

    // A new cycle cancels running close jobs and forgets ids closed in the previous cycle.
    private fun switchCycle(cycleId: String) {
        if (currentCycleId == cycleId) return
        activeJobs.values.toList().forEach { it.cancel() }
        activeJobs.clear()
        shownIds.clear()
        currentCycleId = cycleId
        retryNotBefore = 0L
        pendingRetry = false
        handler.removeCallbacks(fetchRetryTask)
    }

    private fun isCycleShown(cycleId: String): Boolean {
        val shownSession = currentSession ?: return false
        return preferences.shownCycle(shownSession.userId) == cycleId
    }

    fun consume(
        popups: List<HomePopup>,
        shownSession: AccountSession?,
        fetchedAt: Long
    ): List<HomePopup> {
        resetIfSessionChanged()
        // Results are dropped when the session they were fetched for is no longer current.
        if (shownSession == null || shownSession != currentSession || shownSession != sessionProvider()) return popups

        // Popups that have an entry in policy.b_2 are withheld from the ordinary list returned to
        // the caller.
        val visiblePopups = popups.filter { Pair(it.id, it.type) !in policy.b_2 }
        val currentNow = now()
        val shownDay = computeDayRange(fetchedAt)
        val actualDay = computeDayRange(currentNow)
        val actualCycleId = actualDay.cycleId
        // Popups fetched on an earlier day than now are not used for a plan; a refetch in one
        // second picks up the new day.
        if (shownDay.cycleId != actualCycleId) {
            scheduleFetch(1_000L)
            return visiblePopups
        }
        lastCheckElapsed = SystemClock.elapsedRealtime()
        lastFetchCycle = computeDayRange(currentNow).cycleId
        handler.removeCallbacks(fetchTask)
        // A pending retry is cancelled only by a result fetched at or after pendingRetryAt, so an
        // older in-flight result cannot cancel it.
        if (pendingRetry && fetchedAt >= pendingRetryAt) {
            pendingRetry = false
            handler.removeCallbacks(fetchRetryTask)
        } else if (!pendingRetry) {
            handler.removeCallbacks(fetchRetryTask)
        }

        val localDay = computeDayRange(currentNow)
        val shownCycle = preferences.shownCycle(shownSession.userId)
        // True when the recorded shown cycle belongs to a different day than today.
        val rewardedPending = shownCycle != null && shownCycle != localDay.cycleId
        // Accounts with userId <= 0 never get a plan.
        val popupRules = if (shownSession.userId > 0L) {
            popups.mapNotNull { popup -> policy.b_2[Pair(popup.id, popup.type)] }
        } else {
            emptyList()
        }
        val picked = if (popupRules.isEmpty()) {
            null
        } else {
            // On a pending reward day, 30 is chosen when both 30 and 60 rules exist, and no plan
            // is made when only 60 exists. Otherwise the largest reward wins; the !! holds because
            // popupRules is not empty here.
            val selectedRule = if (rewardedPending && popupRules.any { it.rewardMinutes == 60 } && popupRules.any { it.rewardMinutes == 30 }) {
                popupRules.first { it.rewardMinutes == 30 }
            } else if (rewardedPending && popupRules.any { it.rewardMinutes == 60 }) {
                null
            } else {
                popupRules.maxByOrNull { it.rewardMinutes }!!
            }
            selectedRule?.let { rule ->
                val candidates = popupRules.map { it.popupId }.distinct().sorted()
                val cycleId = computeDayRange(currentNow).cycleId
                val rewardMinutes = rule.rewardMinutes
                DailyGiftPopupSelection(
                    DailyGiftCycle(
                        userId = shownSession.userId,
                        cycleId = cycleId,
                        rewardMinutes = rewardMinutes,
                        createdAt = currentNow,
                        adOpportunityId = "home-popup:${shownSession.userId}:$cycleId:${candidates.joinToString(",")}",
                        rewardedPending = when (rewardMinutes) {
                            30 -> false
                            60 -> true
                            else -> null
                        },
                        offeredMinutes = rewardMinutes
                    ),
                    candidates
                )
            }
        }
        if (picked != null) {
            switchCycle(picked.cycle.cycleId)
            val pickedCycle = picked.cycle.cycleId
            val cycleShown = isCycleShown(pickedCycle)
            val ids = picked.popupIds
            // For a cycle not yet shown, the plan is shown; otherwise only the close requests are
            // stored and sent.
            if (!cycleShown) {
                // Merge with a plan of the same cycle that is still waiting, keeping the larger reward
                val lastKnownCycle = lastPlan?.takeIf { selection -> selection.cycle.cycleId == pickedCycle }
                // Within one cycle the larger reward is kept and popup ids from both plans are
                // combined.
                val cycle = if (lastKnownCycle != null && lastKnownCycle.cycle.rewardMinutes > picked.cycle.rewardMinutes) lastKnownCycle.cycle else picked.cycle
                val retained = ids.plus(lastKnownCycle?.popupIds ?: emptyList()).distinct()
                val plan = DailyGiftPopupSelection(cycle, retained)
                lastPlan = plan
                // A visible dialog with a smaller reward is dismissed so the larger plan can
                // replace it.
                if (shownPlan?.cycle?.rewardMinutes?.let { it < cycle.rewardMinutes } == true) dismissDialog()
                consumeJob?.cancel()
                consumeJob = scope.launch { consumePlan(plan, shownSession) }
                return visiblePopups
            }
            if (shownSession != currentSession || shownSession != sessionProvider()) return visiblePopups
            // Ids already closed, rejected by policy.n, or not positive are not stored.
            val closeIds = ids.filterNot { it in shownIds || !policy.n(it) }.filter { it > 0L }.toSet()
            if (shownSession.userId > 0L && DailyGiftReminderPrefs.isValidDate(pickedCycle) && closeIds.isNotEmpty()) {
                preferences.putPendingCloses(preferences.prefs.edit(), shownSession.userId, pickedCycle, closeIds).apply()
            }
            retryPendingCloses(force = true)
        }

        return visiblePopups
    }

    // A finishing or destroyed activity counts as absent.
    private fun currentActivity(): Activity? = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    private fun removeShownPopups() {
        val shownActivity = currentActivity() ?: return
        val shownSession = currentSession ?: return
        if (shownSession != sessionProvider() || pendingPopups.isEmpty()) return
        val popups = pendingPopups.values.toList()
        // If delivery is refused or the session changed meanwhile, the popups stay pending.
        if (!ordinaryPopupDelivery.deliver(shownActivity, shownSession, popups) ||
            shownSession != currentSession ||
            shownSession != sessionProvider()
        ) return
        popups.forEach { popup ->
            if (pendingPopups[popup.id] === popup) pendingPopups.remove(popup.id)
        }
    }

    private fun showNext() {
        val activity = currentActivity() ?: return
        val shownSession = currentSession ?: return
        if (shownSession != sessionProvider()) return
        val plan = lastPlan ?: return
        val dialog = visibleDialog
        if (dialog != null && dialog.isShowing) {
            // A visible dialog with an equal or larger reward stays; otherwise it is replaced.
            shownPlan?.takeIf { it.cycle.rewardMinutes >= plan.cycle.rewardMinutes }?.let { return }
            dismissDialog()
        }

        // lateinit lets onDismiss compare against its own dialog, so a replaced dialog's dismissal
        // cannot tear down the newer one.
        lateinit var nextDialog: DailyGiftDialog
        nextDialog = DailyGiftDialog(
            context = activity,
            eligibleHost = eligibleHost,
            todaySupplier = todayMinutesProvider,
            refreshDisplayProvider = { buildCountdownText(activity) },
            inGameProvider = inGame,
            toastShower = showToast,
            onDismiss = {
                if (visibleDialog === nextDialog) dismissDialog()
            },
            onRewarded = {
                commitPlan(plan, shownSession)
            },
            onPremiumRequested = openPremium
        )
        visibleDialog = nextDialog
        shownPlan = plan
        // The tag lets dismissDialog remove the entry from DialogQueue.
        dialogKey = "cycle:${shownSession.userId}:${plan.cycle.cycleId}"
        nextDialog.show()
    }

    // Fields are cleared before dismiss() so the onDismiss callback sees visibleDialog !==
    // nextDialog and does not re-enter.
    private fun dismissDialog() {
        val dialog = visibleDialog
        visibleDialog = null
        shownPlan = null
        dialogKey?.let { DialogQueue.instance.removeByTag(it) }
        dialogKey = null
        dialog?.dismiss()
    }

    private fun fetch(force: Boolean) {
        val shownSession = currentSession ?: return
        currentActivity() ?: return
        if (shownSession != sessionProvider()) return
        // Only one fetch runs at a time.
        if (fetchJob?.isActive == true) return
        val nowMillis = now()
        val cycle = computeDayRange(nowMillis).cycleId
        if (!force && isCycleShown(cycle)) return
        // Unforced fetches within one cycle are limited to one per 55 s.
        if (!force && cycle == lastFetchCycle && SystemClock.elapsedRealtime() - lastCheckElapsed < 55_000L) return
        lastCheckElapsed = SystemClock.elapsedRealtime()
        lastFetchCycle = cycle
        // Each fetch gets a sequence number; results whose seq is no longer fetchSeq are ignored.
        val seq = ++fetchSeq
        fetchJob = scope.launch { loadPopups(shownSession, seq, nowMillis) }
    }

    private suspend fun loadPopups(shownSession: AccountSession, seq: Long, fetchedAt: Long) {
        source.fetchHomePopups(fetchedAt)
            .onSuccess { allPopups ->
                if (seq != fetchSeq || shownSession != currentSession || shownSession != sessionProvider()) return
                val visiblePopups = consume(allPopups, shownSession, fetchedAt)
                visiblePopups.forEach { popup -> pendingPopups[popup.id] = popup }
                removeShownPopups()
            }
            .onFailure {
                if (seq != fetchSeq || shownSession != currentSession || shownSession != sessionProvider()) return
                pendingRetry = true
                // Results fetched before this time do not clear the retry in consume.
                pendingRetryAt = fetchedAt + 60_000L
                scheduleFetchRetry(60_000L)
            }
    }

    fun onActivityDestroyed(activity: Activity) {
        // Destruction of any activity other than the tracked one is ignored.
        if (activityRef.get() !== activity) return
        activityRef.clear()
        handler.removeCallbacks(fetchTask)
        handler.removeCallbacks(fetchRetryTask)
        handler.removeCallbacks(showTask)
        handler.removeCallbacks(dismissTask)
        handler.removeCallbacks(minuteTask)
        // Bumping fetchSeq makes any in-flight result stale.
        fetchSeq++
        fetchJob?.cancel()
        fetchJob = null
        dismissDialog()
    }

    private fun commitPlan(picked: DailyGiftPopupSelection, shownSession: AccountSession) {
        if (shownSession != currentSession || shownSession != sessionProvider()) return
        // The latest plan of the same cycle is preferred because merging may have added ids.
        val matched = lastPlan?.takeIf { it.cycle.cycleId == picked.cycle.cycleId }
        val ids = matched?.popupIds ?: picked.popupIds
        val userId = shownSession.userId
        val cycleId = picked.cycle.cycleId
        val closeIds = ids.toSet().filter { it > 0L }.toSet()
        if (userId > 0L && DailyGiftReminderPrefs.isValidDate(cycleId) && closeIds.isNotEmpty()) {
            // The shown cycle and pending closes go into one editor so they are applied together.
            val editor = preferences.prefs.edit().putString(DailyGiftReminderPrefs.accountKey(userId, "shown_cycle"), cycleId)
            preferences.putPendingCloses(editor, userId, cycleId, closeIds).apply()
        }
        // Clearing the plan stops showNext from showing it again.
        lastPlan = null
        retryPendingCloses(force = true)
    }

    private fun buildNextLocalTime(activity: Activity): Pair<String, DailyGiftRefreshDisplay> {
        val nowMillis = now()
        val locale = activity.resources.configuration.locales[0]
        val use24Hour = DateFormat.is24HourFormat(activity)
        val zone = TimeZone.getDefault()
        val cycle = computeDayRange(nowMillis)
        val today = Calendar.getInstance(zone, locale)
        today.timeInMillis = nowMillis
        val tomorrow = today.clone() as Calendar
        tomorrow.add(Calendar.DAY_OF_MONTH, 1)
        val refresh = Calendar.getInstance(zone, locale)
        refresh.timeInMillis = cycle.nextRefreshAt
        val day = when {
            isSameDay(today, refresh) -> DailyGiftLocalDay.TODAY
            isSameDay(tomorrow, refresh) -> DailyGiftLocalDay.TOMORROW
            else -> DailyGiftLocalDay.DATE
        }
        val refreshDate = Date(cycle.nextRefreshAt)
        val timeFormat = SimpleDateFormat(
            if (use24Hour) "HH:mm" else "h:mm a",
            locale
        ).apply { timeZone = zone }
        val time = timeFormat.format(refreshDate)
        val date = SimpleDateFormat("MMM d", locale).apply { timeZone = zone }.format(refreshDate)
        val zoneName = zone.getDisplayName(zone.inDaylightTime(refreshDate), TimeZone.SHORT, locale)
        val info = DailyGiftRefreshDisplay(
            refreshAt = cycle.nextRefreshAt,
            localDay = day,
            localTime = time,
            localDate = date,
            timeZoneName = zoneName,
            minutesUntil = (cycle.nextRefreshAt - nowMillis + 59_999L) / 60_000L
        )
        return when (day) {
            DailyGiftLocalDay.TODAY -> activity.getString(R.string.daily_gift_local_today, time)
            DailyGiftLocalDay.TOMORROW -> activity.getString(R.string.daily_gift_local_tomorrow, time)
            DailyGiftLocalDay.DATE -> activity.getString(R.string.daily_gift_local_date, date, time)
        } to info
    }

    private fun buildCountdownText(activity: Activity): Pair<String, String> {
        val (nextText, info) = buildNextLocalTime(activity)
        // 125 minutes shows as 2 hours and 5 minutes.
        val countdownText = if (info.minutesUntil >= 60L) {
            activity.getString(R.string.daily_gift_countdown_hours, info.minutesUntil / 60, info.minutesUntil % 60)
        } else {
            activity.getString(R.string.daily_gift_countdown_minutes, info.minutesUntil)
        }
        val nextText2 = activity.getString(R.string.daily_gift_next_local, nextText, info.timeZoneName)
        return nextText2 to countdownText
    }

    private fun scheduleFetch(delayMillis: Long) {
        if (currentSession != null && currentActivity() != null) {
            handler.removeCallbacks(fetchTask)
            handler.postDelayed(fetchTask, delayMillis)
        }
    }

    private fun scheduleFetchRetry(delayMillis: Long) {
        handler.removeCallbacks(fetchRetryTask)
        if (currentActivity() != null) handler.postDelayed(fetchRetryTask, delayMillis)
    }

    private fun scheduleShow() {
        handler.removeCallbacks(showTask)
        if (lastPlan != null && currentActivity() != null) handler.postDelayed(showTask, 600L)
    }

    private fun scheduleMinuteTick() {
        handler.removeCallbacks(minuteTask)
        currentActivity() ?: return
        currentSession ?: return
        val day = computeDayRange(now())
        // Waits until one second past the next refresh, clamped to 1–60 s: refresh in 10 s gives
        // 11 s, in 2 h gives 60 s, already passed gives 1 s.
        val delay = ((day.nextRefreshAt - now()) + 1000L).coerceIn(1000L, 60_000L)
        handler.postDelayed(minuteTask, delay)
    }

    private fun consumePlan(plan: DailyGiftPopupSelection, shownSession: AccountSession) {
        resetIfSessionChanged()
        // A plan superseded by a newer one is not shown.
        if (shownSession != currentSession || shownSession != sessionProvider() || lastPlan !== plan) return
        scheduleShow()
    }

    // A session change discards all per-session state, jobs and scheduled tasks, then restarts
    // polling if an activity is attached.
    private fun resetIfSessionChanged() {
        val nextSession = sessionProvider()
        if (nextSession == currentSession) return
        currentSession = nextSession
        fetchSeq++
        fetchJob?.cancel()
        fetchJob = null
        consumeJob?.cancel()
        consumeJob = null
        activeJobs.values.toList().forEach { it.cancel() }
        activeJobs.clear()
        shownIds.clear()
        currentCycleId = null
        retryNotBefore = 0L
        pendingPopups.clear()
        handler.removeCallbacks(fetchTask)
        handler.removeCallbacks(fetchRetryTask)
        handler.removeCallbacks(showTask)
        handler.removeCallbacks(dismissTask)
        dismissDialog()
        lastPlan = null
        pendingRetry = false
        // With lastFetchCycle null, the next fetch is not throttled.
        lastCheckElapsed = Long.MIN_VALUE
        lastFetchCycle = null
        if (currentActivity() != null) {
            scheduleFetch(1500L)
            retryPendingCloses(force = true)
            scheduleMinuteTick()
        }
    }

    private fun retryPendingCloses(force: Boolean) {
        val shownSession = currentSession
        if (shownSession == null || shownSession != sessionProvider() || currentActivity() == null) return
        val cycleId = computeDayRange(now()).cycleId
        switchCycle(cycleId)
        val popupIds = preferences.pendingCloseIds(shownSession.userId, cycleId)
        // Pending closes that are no longer eligible or were already sent are dropped
        popupIds.filterNot { policy.n(it) && it !in shownIds }
            .forEach { closeId -> preferences.removePendingClose(shownSession.userId, closeId, cycleId) }
        // After a failed close, unforced retries wait 60 s.
        if (!force && SystemClock.elapsedRealtime() < retryNotBefore) return
        if (force) retryNotBefore = 0L

        val jobsToStart = popupIds.filter { popupId ->
            policy.n(popupId) && popupId !in shownIds && activeJobs[popupId]?.isActive != true
        }
        jobsToStart.forEach { popupId ->
            lateinit var job: Job
            // The job starts lazily so it is stored in activeJobs before its body runs; on
            // Main.immediate an eager launch could finish first and leave a completed job in the
            // map.
            job = scope.launch(start = CoroutineStart.LAZY) {
                source.closePopups(cycleId, listOf(popupId))
                    .onSuccess {
                        // Success is recorded only if the session is unchanged.
                        if (shownSession == currentSession && shownSession == sessionProvider()) {
                            preferences.removePendingClose(shownSession.userId, popupId, cycleId)
                            shownIds += popupId
                        }
                    }
                    .onFailure {
                        // Any failure delays unforced retries of all ids by 60 s.
                        retryNotBefore = SystemClock.elapsedRealtime() + 60_000L
                    }
                // Removes the entry only if it still maps to this job, so a newer job for the same
                // id is not dropped.
                if (activeJobs[popupId] === job) activeJobs.remove(popupId)
            }
            activeJobs[popupId] = job
            job.start()
        }
    }
}
