/*
 * Takes one argument and, depending on the kind fixed at construction, casts it to the type that
 * branch expects and returns a value derived from it: an id, a formatted byte, a yes/no test on an
 * activity or interceptor, a flattened id sequence, or Unit after a side effect. Passing an
 * argument of the wrong type for the kind throws ClassCastException at the cast. The login-expiry
 * branch is the main one with side effects: it clears the game session, shows a message and opens
 * login. The event branch consumes an event's content so it is delivered once.
 */
package com.jz.common.network

import android.app.Activity
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import androidx.fragment.app.FragmentActivity
import com.app.main.data.model.CategoryItem
import com.app.main.data.model.GameItem
import com.app.main.data.model.GameListItem
import com.app.main.data.model.GamePic
import com.app.main.data.model.GameRankItem
import com.app.main.data.model.HomeSection
import com.app.main.data.model.LunboItem
import com.app.main.data.model.MemberSubModel
import com.app.main.data.model.RecommendItem
import com.app.main.data.model.SubscribeGameItem
import com.jz.main.game.GameState
import com.jz.main.game.JZCloudGameSessionManager
import com.jz.main.viewmodel.DetailState
import com.lorranex.cloudgame.JZCloudGame
import com.lorranex.cloudgame.game.GameActivity
import events.Event
import com.jz.platform.main.PlatformLoginManager
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import app.res2.StringResources

class MultiplexedFunction1(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val e = p1 as Throwable
                // Returns null when the throwable has no cause.
                return e.cause
            }
            1 -> {
                val b = p1 as Byte
                // Formats the byte as two lowercase hex digits, with negative bytes taken as
                // unsigned, e.g. 10 gives "0a" and -1 gives "ff".
                return "%02x".format(b)
            }
            2 -> {
                val b = p1 as Byte
                return "%02x".format(b)
            }
            3 -> {
                val activity = p1 as Activity
                // True only for a FragmentActivity whose qualified class name starts with
                // com.jz.main.ui.activity. and whose simple name is not one of the three excluded;
                // a SplashActivity in that package gives false.
                return if (activity !is FragmentActivity ||
                    !activity::class.java.name.startsWith("com.jz.main.ui.activity.") ||
                    activity::class.java.simpleName in setOf("SplashActivity", "WebViewActivity", "MemberActivity")
                ) false else true
            }
            4 -> {
                val activity = p1 as Activity
                // Also true for subclasses of GameActivity.
                return activity is GameActivity
            }
            5 -> {
                val activity = p1 as Activity
                activity.startActivity(
                    com.google.common.util.concurrent.e_2.g(activity)
                )
                return Unit
            }
            6 -> {
                val item = p1 as GameListItem
                return item.id
            }
            7 -> {
                val item = p1 as GameListItem
                return item.id
            }
            8 -> {
                val item = p1 as GameItem
                return item.id
            }
            9 -> {
                val item = p1 as SubscribeGameItem
                return item.id
            }
            10 -> {
                val item = p1 as RecommendItem
                return item.id
            }
            11 -> {
                val item = p1 as GameRankItem
                return item.id
            }
            12 -> {
                val f = p1 as CategoryItem
                // Pairs type with itemId, so two items are equal keys only when both values match.
                return f.type to f.itemId
            }
            13 -> {
                val section = p1 as HomeSection
                // Null lists become empty, so a section that is missing any of these lists still
                // yields a sequence.
                val lunbo = section.lunboItem.orEmpty()
                val recommend = section.recommend.orEmpty()
                val hot = section.gameList1.orEmpty()
                val newGame = section.gameList2.orEmpty()
                val games = section.games.orEmpty()
                // Lazily concatenates ids in this order: lunboItem details that parse as Int, then
                // the ids from recommend, gameList1, gameList2 and games; details "12" and "abc"
                // plus a recommend id of 5 give 12, 5. Duplicates are kept.
                return sequenceOf(
                    lunbo.asSequence().mapNotNull { it.detail.toIntOrNull() },
                    recommend.asSequence().map { item -> item.id },
                    hot.asSequence().map { item -> item.id },
                    newGame.asSequence().map { item -> item.id },
                    games.asSequence().map { item -> item.id }
                )
                    .flatten()
            }
            14 -> {
                val it = p1 as Int
                // Zero and negative values give false.
                return it > 0
            }
            15 -> {
                val item = p1 as LunboItem
                // Gives null for non-numeric details, e.g. "42" gives 42 and "x" gives null.
                return item.detail.toIntOrNull()
            }
            16 -> {
                val item = p1 as RecommendItem
                return item.id
            }
            17 -> {
                val item = p1 as GameListItem
                return item.id
            }
            18 -> {
                val item = p1 as GameListItem
                return item.id
            }
            19 -> {
                val item = p1 as GameItem
                return item.id
            }
            20 -> {
                val interceptor = p1 as Interceptor
                // Matches HttpLoggingInterceptor and its subclasses only.
                return interceptor is HttpLoggingInterceptor
            }
            21 -> {
                val d = p1 as GamePic
                return d.url
            }
            22 -> {
                // Login expired: clear the cloud game session, notify the user and leave the current screen
                val context = p1 as Activity?
                val s = JZCloudGameSessionManager
                // Clears the stored token and user id and resets lastQueueCheck to 0 before the
                // SDK calls.
                s.token = null
                s.userId = null
                s.lastQueueCheck.set(0)

                try {
                    JZCloudGame.getInstance().cancelQueue()
                    JZCloudGame.getInstance().logout()
                } finally {
                    GameState.inGame.value = false
                }

                // With a null activity, only the session is cleared.
                context?.apply {
                    val msg = getString(StringResources.login_expired)
                    // Cancels the toast held in m0_2.b_2 and stores the new one there, so repeated
                    // expiries show only the latest message.
                    m0_2.b_2?.cancel()
                    val toast = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT)
                    m0_2.b_2 = toast
                    toast?.show()
                    // Opens login only when the current activity's class name does not contain
                    // LoginActivity, which avoids opening login on top of itself.
                    if (javaClass.name.contains("LoginActivity").not()) {
                        PlatformLoginManager.getInstance().actionLogin(this, "")
                    }
                }
                return Unit
            }
            23 -> {
                val event = p1 as Event<*>
                // The content is handed out only once
                val state = if (!event.handled) {
                    // The event is marked handled before its content is read, so invoking again
                    // with the same event yields null.
                    event.handled = true
                    event.content
                } else {
                    null
                }
                // Every DetailState case and null return Unit; content of any other type makes the
                // cast throw.
                return when (state as DetailState?) {
                    is DetailState.UserInfoLoaded -> Unit
                    is DetailState.UserInfoSkipped -> Unit
                    is DetailState.UserInfoFailed -> Unit
                    null -> Unit
                }
            }
            24 -> {
                val s = p1 as String
                return Unit
            }
            25 -> {
                val sub = p1 as MemberSubModel
                // Joins seven fields with commas, e.g. id 3, status 1, vipType 2, level 0,
                // googleId "g", basePlanId "p" and nextSubTime "t" give "3,1,2,0,g,p,t".
                return listOf(
                    sub.id.toString(),
                    sub.status.toString(),
                    sub.vipType.toString(),
                    sub.level.toString(),
                    sub.googleId,
                    sub.basePlanId,
                    sub.nextSubTime
                ).joinToString(
                    separator = ","
                )
            }
            26 -> {
                val list = p1 as List<MemberSubModel>
                return Unit
            }
            27 -> {
                val isSupport = p1 as Boolean
                return Unit
            }
            28 -> {
                val subscribeGame = p1 as SubscribeGameItem
                return Unit
            }
            else -> {
                val game = p1 as SubscribeGameItem
                return Unit
            }
        }
    }
}
