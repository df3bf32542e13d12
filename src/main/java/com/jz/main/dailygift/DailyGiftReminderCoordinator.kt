/*
 * Runs a once-per-cycle daily gift reminder for the signed-in account. selectPopups takes fetched
 * home popups and holds back the ones that `policy` maps to gift rules. From those rules it builds
 * a reward plan, which it either queues for showing or turns into pending close ids. All state is
 * changed on the main thread, through a main-looper Handler and a scope on
 * Dispatchers.Main.immediate, so the mutable fields have no locks. A queued plan goes from
 * lastPlan through consumePlan and scheduleShow to showNext, which shows a dialog or a toast.
 * commitPlan then marks the cycle shown, and retryPendingCloses sends one close call per popup id.
 * Any change in sessionProvider() makes resetIfSessionChanged drop every job, callback and plan.
 */
package com.jz.main.dailygift

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateFormat
import app.account.AccountSession
import app.account.UserSession
import com.jz.common.ui.dialog.DialogQueueManager
import com.jz.main.R
import com.app.main.data.model.HomePopupDataModel as HomePopup
import com.app.main.ui.dialog.DailyGiftDialog
import java.lang.ref.WeakReference
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Time, session, host and game checks are injected as functions, so the reminder can be driven
 * with a fixed clock or a fake session. The defaults read the real clock and the global session
 * snapshot.
 */
class DailyGiftReminderCoordinator(
    context: Application,
    private val source: DailyGiftRepository,
    private val policy: DailyGiftRules = DailyGiftRules(),
    internal val preferences: DailyGiftPreferences = DailyGiftPreferences(context),
    internal val sessionProvider: () -> AccountSession? = { UserSession.sessionSnapshot() },
    internal val nowProvider: () -> Long = System::currentTimeMillis,
    internal val eligibleHost: (Activity) -> Boolean = ::isEligibleHost,
    internal val inGame: (Activity) -> Boolean = ::isGameActivity,
    internal val openPremium: (Activity) -> Unit = ::startPremiumActivity,
    private val ordinaryPopupDelivery: ((Activity, AccountSession, List<HomePopup>) -> Boolean)? = null
) {
    /** The gift popups' (id, type) keys, which MainActivity keeps out of its ordinary popup queue. */
    val store: DailyGiftRules get() = policy
    // Wall-clock time, used only to compute cycle ids and refresh times. The fetch throttle uses
    // SystemClock.elapsedRealtime instead, so clock changes do not affect it.
    private val now: () -> Long get() = nowProvider
    // SupervisorJob keeps one failed fetch or close coroutine from cancelling the others.
    // Main.immediate runs launched code on the main thread, next to the Handler tasks.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    internal val handler = Handler(Looper.getMainLooper())
    // Read once at construction. Later code compares it with a fresh sessionProvider() call to
    // notice sign-in or sign-out.
    internal var currentSession: AccountSession? = sessionProvider()
    internal var activityRef = WeakReference<Activity>(null)
    private var lastCheckElapsed = Long.MIN_VALUE
    // While this is null, the 55-second throttle in fetch cannot match, so the first fetch after
    // construction or a reset always goes through.
    private var lastFetchCycle: String? = null
    // Each fetch takes ++fetchSeq. A result whose seq no longer matches is dropped, and session
    // resets and activity destruction bump the value to void in-flight fetches.
    private var fetchSeq = 0L
    // pendingRetry is set when a fetch fails. Only a result fetched at or after pendingRetryAt
    // clears it.
    internal var pendingRetry = false
    internal var pendingRetryAt = 0L
    // An elapsedRealtime deadline before which a non-forced retryPendingCloses sends nothing. A
    // failed close sets it to 60 seconds ahead.
    private var retryNotBefore = 0L
    private var currentCycleId: String? = null
    private var fetchJob: Job? = null
    internal var consumeJob: Job? = null
    // Holds the running close job for each popup id, so the same id is never closed twice at once.
    private val activeJobs = mutableMapOf<Long, Job>()
    // Popup ids whose close call succeeded in the current cycle. switchCycle empties it when the
    // cycle changes.
    private val shownIds = mutableSetOf<Long>()
    // Ordinary popups waiting for delivery, keyed by id in insertion order. A later fetch replaces
    // an entry with the same id.
    private val pendingPopups = linkedMapOf<Long, HomePopup>()
    // The plan waiting to be shown for the current cycle. commitPlan clears it once the reminder
    // is shown.
    internal var lastPlan: DailyGiftPopupSelection? = null
    // visibleDialog, shownPlan and dialogKey describe the dialog on screen, and dismissDialog
    // clears all three together.
    @JvmField internal var visibleDialog: DailyGiftDialog? = null
    @JvmField internal var shownPlan: DailyGiftPopupSelection? = null
    @JvmField internal var dialogKey: String? = null

    // The tasks are kept as fields so that removeCallbacks can cancel exactly these instances.
    internal val dismissTask = Runnable { dismissDialog() }
    private val fetchTask = Runnable { fetch(force = false) }
    private val fetchRetryTask = Runnable { fetch(force = true) }
    private val showTask = DailyGiftRunnable(this, DailyGiftRunnable.TASK_SHOW)
    // Re-posts itself after each check, so checks keep running until a reset or destruction
    // removes it.
    internal val minuteTask = Runnable {
        fetch(force = false)
        scheduleMinuteTick()
    }

    // Close jobs and shownIds belong to one cycle. On a new cycle they are cancelled and cleared,
    // along with any close backoff and pending fetch retry. A call with the same cycle changes
    // nothing.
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

    // Reads the persisted cycle for the current user. It is false when there is no session.
    internal fun isCycleShown(cycleId: String): Boolean {
        val shownSession = currentSession ?: return false
        return preferences.lastShownCycle(shownSession.userId) == cycleId
    }

    // Returns the popups for the ordinary queue. If the given session is null or stale, the list
    // comes back unfiltered and no plan is made.
    fun selectPopups(
        popups: List<HomePopup>,
        shownSession: AccountSession?,
        fetchedAt: Long
    ): List<HomePopup> {
        resetIfSessionChanged()
        if (shownSession == null || shownSession != currentSession || shownSession != sessionProvider()) return popups

        // Popups that have an entry in policy.shownPopups are withheld from the ordinary list returned to
        // the caller.
        val visiblePopups = popups.filter { Pair(it.id, it.type) !in policy.shownPopups }
        // If the fetch started in a different cycle than the current one, for example just before
        // the refresh time, a new fetch runs in one second and no plan is built from the old data.
        val currentNow = now()
        val shownDay = DailyGiftTime.cycleAt(fetchedAt)
        val actualDay = DailyGiftTime.cycleAt(currentNow)
        val actualCycleId = actualDay.id
        if (shownDay.id != actualCycleId) {
            scheduleFetch(1_000L)
            return visiblePopups
        }
        // Counts as a check, so the next non-forced fetch in this cycle waits 55 seconds from
        // here.
        lastCheckElapsed = SystemClock.elapsedRealtime()
        lastFetchCycle = DailyGiftTime.cycleAt(currentNow).id
        handler.removeCallbacks(fetchTask)
        // Example: a failure at fetchedAt 1000 sets pendingRetryAt to 61000. A result fetched at
        // 30000 leaves the retry scheduled, while one fetched at 61000 cancels it.
        if (pendingRetry && fetchedAt >= pendingRetryAt) {
            pendingRetry = false
            handler.removeCallbacks(fetchRetryTask)
        } else if (!pendingRetry) {
            handler.removeCallbacks(fetchRetryTask)
        }

        val localDay = DailyGiftTime.cycleAt(currentNow)
        val shownCycle = preferences.lastShownCycle(shownSession.userId)
        // True when some earlier cycle was already shown but it is not today's.
        val rewardedPending = shownCycle != null && shownCycle != localDay.id
        // Accounts with a userId of zero or below get no gift rules.
        val popupRules = if (shownSession.userId > 0L) {
            popups.mapNotNull { popup -> policy.shownPopups[Pair(popup.id, popup.type)] }
        } else {
            emptyList()
        }
        val picked = if (popupRules.isEmpty()) {
            null
        } else {
            // Example: with rules of 60 and 30 minutes and rewardedPending, the 30-minute rule is
            // chosen. With only a 60-minute rule and rewardedPending, there is no plan. Otherwise
            // the rule with the most minutes wins, and the list is known to be non-empty here.
            val selectedRule = if (rewardedPending && popupRules.any { it.minutes == 60 } && popupRules.any { it.minutes == 30 }) {
                popupRules.first { it.minutes == 30 }
            } else if (rewardedPending && popupRules.any { it.minutes == 60 }) {
                null
            } else {
                popupRules.maxByOrNull { it.minutes }!!
            }
            selectedRule?.let { rule ->
                val candidates = popupRules.map { it.id }.distinct().sorted()
                val cycleId = DailyGiftTime.cycleAt(currentNow).id
                val rewardMinutes = rule.minutes
                DailyGiftPopupSelection(
                    DailyGiftGrant(
                        accountId = shownSession.userId,
                        cycleId = cycleId,
                        amountMinutes = rewardMinutes,
                        grantedAtMillis = currentNow,
                        grantId = "home-popup:${shownSession.userId}:$cycleId:${candidates.joinToString(",")}",
                        isFirstGrant = when (rewardMinutes) {
                            30 -> false
                            60 -> true
                            else -> null
                        },
                        displayMinutes = rewardMinutes
                    ),
                    candidates
                )
            }
        }
        if (picked != null) {
            // The cycle switch comes first, so the shownIds and close jobs used below belong to
            // the picked cycle.
            switchCycle(picked.grant.cycleId)
            val pickedCycle = picked.grant.cycleId
            val cycleShown = isCycleShown(pickedCycle)
            val ids = picked.popupIds
            if (!cycleShown) {
                // Merge with a plan of the same cycle that is still waiting, keeping the larger reward
                val lastKnownCycle = lastPlan?.takeIf { selection -> selection.grant.cycleId == pickedCycle }
                // Example: a waiting 60-minute plan and a new 30-minute pick in the same cycle
                // keep the 60-minute grant, plus the union of both id lists.
                val cycle = if (lastKnownCycle != null && lastKnownCycle.grant.amountMinutes > picked.grant.amountMinutes) lastKnownCycle.grant else picked.grant
                val retained = ids.plus(lastKnownCycle?.popupIds ?: emptyList()).distinct()
                val plan = DailyGiftPopupSelection(cycle, retained)
                lastPlan = plan
                // A dialog showing a smaller reward is closed, so showNext can present the larger
                // one.
                if (shownPlan?.grant?.amountMinutes?.let { it < cycle.amountMinutes } == true) dismissDialog()
                consumeJob?.cancel()
                consumeJob = scope.launch { consumePlan(plan, shownSession) }
                return visiblePopups
            }
            // From here the cycle is already shown, so the gift popups are only queued for
            // closing.
            if (shownSession != currentSession || shownSession != sessionProvider()) return visiblePopups
            // Leaves out ids that are already closed, not gift popups, or not positive.
            val closeIds = ids.filterNot { it in shownIds || !policy.isGiftPopup(it) }.filter { it > 0L }.toSet()
            preferences.addPendingCloseIds(shownSession.userId, pickedCycle, closeIds)
            retryPendingCloses(force = true)
        }

        return visiblePopups
    }

    // A finishing or destroyed activity counts as none, so no dialog or callback is posted to it.
    internal fun currentActivity(): Activity? = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    // Passes the waiting ordinary popups to ordinaryPopupDelivery. They are removed only when
    // delivery returns true and the session stayed the same. The identity check keeps any popup
    // that a newer fetch stored under the same id meanwhile. With no delivery callback, nothing is
    // removed.
    internal fun removeShownPopups() {
        val shownActivity = currentActivity() ?: return
        val shownSession = currentSession ?: return
        if (shownSession != sessionProvider() || pendingPopups.isEmpty()) return
        val popups = pendingPopups.values.toList()
        if (ordinaryPopupDelivery?.invoke(shownActivity, shownSession, popups) != true ||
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
            // A dialog already on screen with an equal or larger reward is kept, and this call
            // ends.
            shownPlan?.takeIf { it.grant.amountMinutes >= plan.grant.amountMinutes }?.let { return }
            dismissDialog()
        }

        // lateinit lets onDismiss compare against its own dialog, so a replaced dialog's dismissal
        // cannot tear down the newer one.
        // Inside a game the gift is announced by a toast only, as it is when the account chose
        // "toast only".
        if (inGame(activity) || preferences.isToastOnly(shownSession.userId)) {
            // A toast has no dismissal to wait for, so the plan is committed right away.
            android.widget.Toast.makeText(activity, activity.getString(R.string.daily_gift_toast, plan.grant.amountMinutes, buildNextLocalTime(activity).first), android.widget.Toast.LENGTH_LONG).show()
            commitPlan(plan, shownSession)
            return
        }
        val (nextText, countdownText) = buildCountdownText(activity)
        lateinit var nextDialog: DailyGiftDialog
        nextDialog = DailyGiftDialog(
            activity,
            plan.grant.amountMinutes,
            nextText,
            countdownText,
            ToastPreferenceSetter(this, shownSession),
            ToastPreferenceHandler(this, shownSession, activity)
        )
        // The dismissal commits the plan as shown, unless this dialog was replaced meanwhile.
        nextDialog.setOnDismissListener {
            if (visibleDialog === nextDialog) {
                DialogDismissAction(this, nextDialog, activity, shownSession, plan).invoke()
                dismissDialog()
            }
        }
        visibleDialog = nextDialog
        shownPlan = plan
        // Tags the dialog by user and cycle, so dismissDialog can remove it from
        // DialogQueueManager.
        dialogKey = "cycle:${shownSession.userId}:${plan.grant.cycleId}"
        nextDialog.show()
    }

    // The fields are cleared before dismiss(). As a result, the dismiss listener's visibleDialog
    // check fails for a dialog closed from here, and its action does not run.
    private fun dismissDialog() {
        val dialog = visibleDialog
        visibleDialog = null
        shownPlan = null
        dialogKey?.let { DialogQueueManager.getInstance().removeByTag(it) }
        dialogKey = null
        dialog?.dismiss()
    }

    // Runs only with a live session, a live activity and no fetch in progress.
    internal fun fetch(force: Boolean) {
        val shownSession = currentSession ?: return
        currentActivity() ?: return
        if (shownSession != sessionProvider()) return
        if (fetchJob?.isActive == true) return
        val nowMillis = now()
        val cycle = DailyGiftTime.cycleAt(nowMillis).id
        // A non-forced fetch is skipped once the cycle is shown, or within 55 seconds of the last
        // check in the same cycle. The forced retry bypasses both checks.
        if (!force && isCycleShown(cycle)) return
        if (!force && cycle == lastFetchCycle && SystemClock.elapsedRealtime() - lastCheckElapsed < 55_000L) return
        lastCheckElapsed = SystemClock.elapsedRealtime()
        lastFetchCycle = cycle
        val seq = ++fetchSeq
        fetchJob = scope.launch { loadPopups(shownSession, seq, nowMillis) }
    }

    // Exceptions from source.fetch are caught. Both outcomes are ignored if a newer fetch started
    // or the session changed.
    private suspend fun loadPopups(shownSession: AccountSession, seq: Long, fetchedAt: Long) {
        runCatching { source.fetch(shownSession) }
            .onSuccess { allPopups ->
                if (seq != fetchSeq || shownSession != currentSession || shownSession != sessionProvider()) return
                val visiblePopups = selectPopups(allPopups, shownSession, fetchedAt)
                // Adds the returned ordinary popups to the waiting map, then tries to deliver
                // them.
                visiblePopups.forEach { popup -> pendingPopups[popup.id] = popup }
                removeShownPopups()
            }
            .onFailure {
                if (seq != fetchSeq || shownSession != currentSession || shownSession != sessionProvider()) return
                pendingRetry = true
                // Results fetched before this time do not clear the retry in selectPopups.
                pendingRetryAt = fetchedAt + 60_000L
                scheduleFetchRetry(60_000L)
            }
    }

    // Only the activity being tracked resets state. Destroying any other activity does nothing.
    fun onActivityDestroyed(activity: Activity) {
        if (activityRef.get() !== activity) return
        activityRef.clear()
        handler.removeCallbacks(fetchTask)
        handler.removeCallbacks(fetchRetryTask)
        handler.removeCallbacks(showTask)
        handler.removeCallbacks(dismissTask)
        handler.removeCallbacks(minuteTask)
        // Bumping the sequence makes a fetch that already returned skip its result.
        fetchSeq++
        fetchJob?.cancel()
        fetchJob = null
        dismissDialog()
    }

    // Prefers the ids of a waiting plan in the same cycle, which may hold merged ids, over those
    // of the picked plan. It persists the cycle as shown with those ids as pending closes, then
    // sends the closes.
    internal fun commitPlan(picked: DailyGiftPopupSelection, shownSession: AccountSession) {
        if (shownSession != currentSession || shownSession != sessionProvider()) return
        val matched = lastPlan?.takeIf { it.grant.cycleId == picked.grant.cycleId }
        val ids = matched?.popupIds ?: picked.popupIds
        val userId = shownSession.userId
        val cycleId = picked.grant.cycleId
        val closeIds = ids.toSet().filter { it > 0L }.toSet()
        preferences.markShownAndPending(userId, cycleId, closeIds)
        lastPlan = null
        retryPendingCloses(force = true)
    }

    // Words the next refresh time as today, tomorrow or a date, using the first configured locale
    // and the device's 24-hour setting. The display info is returned too.
    internal fun buildNextLocalTime(activity: Activity): Pair<String, DailyGiftRefreshDisplay> {
        val info = DailyGiftTime.refreshDisplay(
            now(),
            TimeZone.getDefault(),
            activity.resources.configuration.locales[0],
            DateFormat.is24HourFormat(activity)
        )
        val time = info.localTime
        val date = info.localDate
        return when (info.localDay) {
            DailyGiftLocalDay.TODAY -> activity.getString(R.string.daily_gift_local_today, time)
            DailyGiftLocalDay.TOMORROW -> activity.getString(R.string.daily_gift_local_tomorrow, time)
            DailyGiftLocalDay.DATE -> activity.getString(R.string.daily_gift_local_date, date, time)
        } to info
    }

    internal fun buildCountdownText(activity: Activity): Pair<String, String> {
        val (nextText, info) = buildNextLocalTime(activity)
        // Example: 135 remaining minutes use the hours form with 2 and 15, while 45 minutes use
        // the minutes-only form.
        val countdownText = if (info.remainingMinutes >= 60L) {
            activity.getString(R.string.daily_gift_countdown_hours, info.remainingMinutes / 60, info.remainingMinutes % 60)
        } else {
            activity.getString(R.string.daily_gift_countdown_minutes, info.remainingMinutes)
        }
        val nextText2 = activity.getString(R.string.daily_gift_next_local, nextText, info.timeZoneLabel)
        return nextText2 to countdownText
    }

    /** Checks again soon: a fetch that re-plans and re-schedules the show. */
    internal fun scheduleRefresh() = scheduleFetch(1_000L)

    // Replaces any queued fetchTask, so repeated calls do not stack. Without a session or an
    // activity, nothing is posted.
    private fun scheduleFetch(delayMillis: Long) {
        if (currentSession != null && currentActivity() != null) {
            handler.removeCallbacks(fetchTask)
            handler.postDelayed(fetchTask, delayMillis)
        }
    }

    // Always cancels the earlier retry, but posts a new one only while an activity is alive.
    internal fun scheduleFetchRetry(delayMillis: Long) {
        handler.removeCallbacks(fetchRetryTask)
        if (currentActivity() != null) handler.postDelayed(fetchRetryTask, delayMillis)
    }

    // Posts only when a plan is waiting and an activity is alive. A later call restarts the delay.
    internal fun scheduleShow(delayMillis: Long = 600L) {
        handler.removeCallbacks(showTask)
        if (lastPlan != null && currentActivity() != null) handler.postDelayed(showTask, delayMillis)
    }

    internal fun scheduleMinuteTick() {
        handler.removeCallbacks(minuteTask)
        currentActivity() ?: return
        currentSession ?: return
        val day = DailyGiftTime.cycleAt(now())
        // The delay is the time to the cycle's refresh plus one second, limited to between 1 and
        // 60 seconds. Example: refresh in 10 minutes gives 60 seconds, refresh in 20 seconds gives
        // 21 seconds, and a refresh already past gives 1 second.
        val delay = ((day.refreshAtMillis - now()) + 1000L).coerceIn(1000L, 60_000L)
        handler.postDelayed(minuteTask, delay)
    }

    // Drops the plan if the session changed or a newer plan replaced it in lastPlan.
    private fun consumePlan(plan: DailyGiftPopupSelection, shownSession: AccountSession) {
        resetIfSessionChanged()
        if (shownSession != currentSession || shownSession != sessionProvider() || lastPlan !== plan) return
        scheduleShow()
    }

    // On any change, including sign-out, it clears all per-session state. With a live activity it
    // then restarts the fetch, close and minute-tick loops for the new session.
    internal fun resetIfSessionChanged() {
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
        lastCheckElapsed = Long.MIN_VALUE
        lastFetchCycle = null
        if (currentActivity() != null) {
            scheduleFetch(1500L)
            retryPendingCloses(force = true)
            scheduleMinuteTick()
        }
    }

    // Sends close calls for the current cycle's pending ids, skipping ids already closed or
    // already running. force ignores and clears the failure backoff.
    internal fun retryPendingCloses(force: Boolean) {
        val shownSession = currentSession
        if (shownSession == null || shownSession != sessionProvider() || currentActivity() == null) return
        val cycleId = DailyGiftTime.cycleAt(now()).id
        switchCycle(cycleId)
        val popupIds = preferences.pendingCloseIds(shownSession.userId, cycleId)
        // Pending closes that are no longer eligible or were already sent are dropped
        popupIds.filterNot { policy.isGiftPopup(it) && it !in shownIds }
            .forEach { closeId -> preferences.removePendingCloseId(shownSession.userId, cycleId, closeId) }
        // The cleanup above runs even during backoff. Only sending the calls is delayed.
        if (!force && SystemClock.elapsedRealtime() < retryNotBefore) return
        if (force) retryNotBefore = 0L

        val jobsToStart = popupIds.filter { popupId ->
            policy.isGiftPopup(popupId) && popupId !in shownIds && activeJobs[popupId]?.isActive != true
        }
        jobsToStart.forEach { popupId ->
            lateinit var job: Job
            // LAZY start lets the job be assigned and stored in activeJobs before its body runs.
            // Main.immediate could otherwise run the body first, and the identity check at the end
            // would not find it.
            job = scope.launch(start = CoroutineStart.LAZY) {
                runCatching { source.close(shownSession, popupId) }
                    .onSuccess {
                        if (shownSession == currentSession && shownSession == sessionProvider()) {
                            preferences.removePendingCloseId(shownSession.userId, cycleId, popupId)
                            shownIds += popupId
                        }
                    }
                    .onFailure {
                        // The id stays pending in preferences and is sent again after the
                        // 60-second backoff or on a forced call.
                        retryNotBefore = SystemClock.elapsedRealtime() + 60_000L
                    }
                // Removes only this job's own entry, in case a newer job for the same id has taken
                // its place.
                if (activeJobs[popupId] === job) activeJobs.remove(popupId)
            }
            activeJobs[popupId] = job
            job.start()
        }
    }

    companion object {
        /** The gift dialog needs an AppCompat host. */
        @JvmStatic
        fun isEligibleHost(activity: Activity): Boolean = activity is androidx.appcompat.app.AppCompatActivity

        /**
         * Default for inGame: true for subclasses of the game base activity, which get a toast
         * instead of a dialog.
         */
        @JvmStatic
        fun isGameActivity(activity: Activity): Boolean = activity is com.lorranex.cloudgame.game.GameBaseActivity

        /**
         * Default for openPremium: starts the premium intent from MemberActivity.
         */
        @JvmStatic
        fun startPremiumActivity(activity: Activity) {
            activity.startActivity(com.jz.main.ui.activity.MemberActivity.premiumIntent(activity))
        }
    }
}
