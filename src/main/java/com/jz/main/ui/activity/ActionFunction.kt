/*
 * Turns one argument into a result, with kind choosing among five actions and first and second
 * giving each action its context. Kinds 0 and 1 format remaining membership seconds into a plan
 * label plus days, hours, minutes and seconds. Kind 2 applies a list state to a SearchActivity and
 * keeps the last seen query in a shared Ref between calls. Kind 3 and any other kind take a
 * Throwable, then call f(null) on first or remove the Runnable second from a HandlerDispatcher's
 * handler.
 */
package com.jz.main.ui.activity

import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import androidx.recyclerview.widget.LinearLayoutManager
import com.jz.main.ui.view.RefreshTrigger
import com.jz.main.viewmodel.ErrorState4
import com.jz.main.viewmodel.ListState
import kotlin.jvm.internal.Ref
import membership.MembershipSavedTime
import app.res2.StringResources
import app.thread.HandlerDispatcher

/**
 * Callback shared by several screens; [kind] selects which action runs on the argument.
 */
class ActionFunction(val first: Any?, val kind: Int, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (this.kind) {
            0 -> {
                val item = arg as MembershipSavedTime
                // A null remainingSeconds throws here.
                val totalSeconds = item.remainingSeconds!!
                // Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second.
                val days = totalSeconds / 86400
                val hours = (totalSeconds % 86400) / 3600
                val minutes = (totalSeconds % 3600) / 60
                val seconds = totalSeconds % 60
                // Zero units are dropped, so 3600 seconds formats only the hour, and zero seconds
                // passes an empty array to formatMeasures.
                val units = listOf(Measure(days, MeasureUnit.DAY), Measure(hours, MeasureUnit.HOUR), Measure(minutes, MeasureUnit.MINUTE), Measure(seconds, MeasureUnit.SECOND)).filter { it.number.toLong() > 0L }
                val label = (second as MemberActivity).mixedPlanLabel(item.vipType)
                return label + " " + (first as MeasureFormat).formatMeasures(*units.toTypedArray())
            }
            1 -> {
                val vipType = arg as Int
                @Suppress("UNCHECKED_CAST")
                val savedTimes = first as List<MembershipSavedTime>
                // If no entry matches vipType, the time counts as zero, so every field in the line
                // is 0.
                val remainingSeconds = savedTimes.find { savedTime -> savedTime.vipType == vipType }?.remainingSeconds ?: 0L
                val activity = second as MemberActivity
                return activity.getString(StringResources.member_saved_line, activity.standardOrPremiumLabel(vipType), remainingSeconds / 86400, (remainingSeconds % 86400) / 3600, (remainingSeconds % 3600) / 60, remainingSeconds % 60)
            }
            2 -> {
                val state = arg as ListState?
                val activity = first as SearchActivity
                val query = activity.viewModel.query
                @Suppress("UNCHECKED_CAST")
                val previousQuery = second as Ref.ObjectRef<String?>
                // A new query starts the result list from the top again
                if (query != previousQuery.element) {
                    (activity.binding.recommendList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                    previousQuery.element = query
                    activity.binding.searchStatus.reset()
                }
                // A null state throws here.
                activity.updateUiState(state!!)
                if (state is ErrorState4) {
                    RefreshTrigger.increment()
                }
                return Unit
            }
            3 -> {
                (arg as Throwable)
                (first as kotlinx.coroutines.sync.e_2).f(null)
                return Unit
            }
            else -> {
                (arg as Throwable)
                (first as HandlerDispatcher).handler.removeCallbacks(second as Runnable)
                return Unit
            }
        }
    }
}
