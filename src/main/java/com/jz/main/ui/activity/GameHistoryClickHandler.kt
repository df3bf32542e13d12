/*
 * Handles events from the play-history screen, chosen by kind. Kind 0 closes the activity when the
 * session is invalid, kind 1 opens the detail screen for a game id found in the view model's
 * current history, kind 2 loads a new history list into the adapter, and other kinds only redraw
 * through renderState.
 */
package com.jz.main.ui.activity

import android.content.Intent
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import app.account.UserSession
import app.res2.StringResources
import com.jz.common.utils.ActivityStarter
import com.jz.main.data.model.GameHistoryItem
import com.jz.main.viewmodel.GameHistoryViewModel

class GameHistoryClickHandler(
    val activity: GameHistoryActivity,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val activity = this.activity
        when (kind) {
            0 -> {
                val token = GameHistoryActivity.processToken
                val session = activity.session
                if (!UserSession.validator.isValid(session)) {
                    activity.finish()
                }
            }
            1 -> {
                val key = p1 as String
                val token = GameHistoryActivity.processToken
                // A history LiveData that holds no value yet counts as an empty list, so the
                // lookup below finds nothing and the load-failed toast is shown.
                val history = (activity.viewModel as GameHistoryViewModel).history.getValue()
                    ?: emptyList()
                val gameId = key
                // The key is compared with each item's id in string form, and the first match
                // wins; for example, key "42" matches an item whose id is 42.
                val item = history.firstOrNull { it.id.toString() == gameId }
                if (item != null) {
                    val gm = item
                    val name = gm.name
                    val intent = Intent(
                        activity,
                        GameDetailActivity::class.java
                    ).apply {
                        // The extra carries the key as it was received, not the id of the matched
                        // item.
                        putExtra("extra_game_id", key)
                        putExtra("extra_game_name", name)
                    }
                    ActivityStarter.startThrottled(activity, intent)
                } else {
                    val message = activity.getString(StringResources.game_info_load_failed)
                    // Replace any toast still showing instead of queueing a new one
                    m0_2.b_2?.cancel()
                    val toast = Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT)
                    m0_2.b_2 = toast
                    toast?.show()
                }
            }
            2 -> {
                val payload = p1 as List<GameHistoryItem>
                val token = GameHistoryActivity.processToken
                val session = activity.session
                // Updates that arrive after the session has become invalid are dropped, which
                // leaves the adapter and the displayed state unchanged.
                if (UserSession.validator.isValid(session)) {
                    // The adapter's rows are replaced and the whole data set reported as changed.
                    activity.gameHistoryAdapter.updateGames(payload)
                    activity.renderState()
                }
            }
            3 -> {
                val token = GameHistoryActivity.processToken
                activity.renderState()
            }
            else -> {
                val token = GameHistoryActivity.processToken
                activity.renderState()
            }
        }
    }
}
