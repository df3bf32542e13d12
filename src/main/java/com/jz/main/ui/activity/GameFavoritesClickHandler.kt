/*
 * Handles events from the favorites screen, chosen by kind. Kind 0 opens the detail screen for a
 * tapped game, kind 1 removes the game from the favorite store and reports the result in a toast,
 * and other kinds only check the session. In these checks, a session in activity.session that
 * fails UserSession.validator makes the activity close through finishWithEmpty.
 */
package com.jz.main.ui.activity

import android.content.Intent
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import app.account.UserSession
import app.res2.StringResources
import com.jz.common.utils.ActivityStarter
import com.jz.main.data.FavoriteGame
import com.jz.main.data.FavoritesUtil

class GameFavoritesClickHandler(
    val activity: GameFavoritesActivity,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val activity = this.activity
        when (kind) {
            0 -> {
                val game = p1 as FavoriteGame
                val token = GameFavoritesActivity.processToken
                if (UserSession.validator.isValid(activity.session)) {
                    val id = game.id.toString()
                    val name = game.name
                    val intent = Intent(
                        activity,
                        GameDetailActivity::class.java
                    ).apply {
                        // The numeric id is sent in its string form, under the same extra keys the
                        // history handler uses.
                        putExtra("extra_game_id", id)
                        putExtra("extra_game_name", name)
                    }
                    ActivityStarter.startThrottled(activity, intent)
                } else {
                    activity.finishWithEmpty()
                }
            }
            1 -> {
                val game = p1 as FavoriteGame
                val token = GameFavoritesActivity.processToken
                val session = activity.session
                // The removal runs while holding the UserSession monitor, so it is serialized with
                // any other code that synchronizes on that object.
                val removed = synchronized(UserSession) {
                    FavoritesUtil.createFavoriteStore(activity)
                        .remove(session, game.id)
                }
                if (removed) {
                    val message = activity.getString(StringResources.favorite_removed)
                    // Replace any toast still showing instead of queueing a new one
                    m0_2.b_2?.cancel()
                    val toast = Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT)
                    m0_2.b_2 = toast
                    toast?.show()
                    // The list is reloaded only after a successful removal, so the removed row
                    // disappears.
                    activity.loadFavorites()
                } else if (!UserSession.validator.isValid(activity.session)) {
                    activity.finishWithEmpty()
                } else {
                    val message = activity.getString(StringResources.favorite_save_failed)
                    m0_2.b_2?.cancel()
                    val toast = Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT)
                    m0_2.b_2 = toast
                    toast?.show()
                }
            }
            else -> {
                val token = GameFavoritesActivity.processToken
                if (!UserSession.validator.isValid(activity.session)) {
                    activity.finishWithEmpty()
                }
            }
        }
    }
}
