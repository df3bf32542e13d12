/*
 * Drives the Mine tab of MainActivity under Robolectric while AccountTestSupport provides the
 * backend and session around each test. Most tests sign in with AccountTestSupport.login and take
 * the tab from mine(). They then either check the tab's views or tap one through open(), which
 * moves the main looper clock forward before the click and returns the Intent that was started.
 * That Intent is passed to Robolectric.buildActivity to bring up the history, favourites or detail
 * screen with its extras. Tests run in name order, so the signed-out test comes first.
 */
package com.jz.main.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import com.jz.main.R
import com.jz.main.data.FavoriteGame
import com.jz.main.data.FavoritesUtil
import com.jz.main.ui.activity.AccountTestSupport
import com.jz.main.ui.activity.GameDetailActivity
import com.jz.main.ui.activity.GameFavoritesActivity
import com.jz.main.ui.activity.GameHistoryActivity
import com.jz.main.ui.activity.JZBridgeWebViewActivity
import com.jz.main.ui.activity.MainActivity
import com.jz.main.ui.activity.MemberActivity
import com.jz.main.ui.activity.SettingsActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The Mine tab of the main screen and the history and favourites screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class MineTabTest {
    /**
     * Runs before every test. end() runs after it, so every test body works inside whatever
     * AccountTestSupport.start sets up.
     */
    @Before
    fun start() = AccountTestSupport.start()

    @After
    fun end() = AccountTestSupport.end()

    /**
     * requireView throws if the fragment has no view, so this relies on mineTab returning a
     * fragment that is already created.
     */
    private fun mine(): Pair<MainActivity, View> = AccountTestSupport.mineTab().let { (main, tab) -> main to tab.requireView() }

    /** Taps the view after the launch throttle's 700 ms and returns the screen it starts. */
    private fun open(host: Activity, view: View, type: Class<*>): Intent {
        // Advancing the clock a full second puts each tap past the throttle window. Without this,
        // a second open() soon after the first could start nothing, and started() would have no
        // intent to return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        // Returns the Intent the host started for the given class, so callers can check its extras
        // or launch the screen from it.
        return AccountTestSupport.started(host, type)
    }

    /**
     * findViewById gives null for an id missing from the root, so a missing view fails here with a
     * NullPointerException, not with an assertion message.
     */
    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /** First in name order, so the session is as a fresh start from the launcher finds it. */
    @Test
    fun aSignedOutStartAsksToSignInAndASignInShowsTheProfileTimeBalanceAndIdUntilASignOut() {
        val (main, tab) = mine()
        // Reused after logout to show that signing out restores every signed-out detail, including
        // the hidden id row and the hidden recent-games card.
        fun assertSignedOut() {
            assertEquals(main.getString(R.string.mine_functions_login), text(tab, R.id.tv_functions_status))
            assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.tv_click_login).visibility)
            assertEquals(main.getString(R.string.click_to_login), text(tab, R.id.tv_click_login))
            assertEquals(View.GONE, tab.findViewById<View>(R.id.profile_id_row).visibility)
            assertEquals(View.GONE, tab.findViewById<View>(R.id.card_recent_games).visibility)
        }
        assertSignedOut()

        AccountTestSupport.login()
        // The cast throws if the session state holds anything other than membership.UserInfo at
        // this point.
        val user = UserSession.userInfoState.value as membership.UserInfo
        // The header fills in asynchronously after login, so the test waits for the "ID: " text
        // before it reads the other fields.
        AccountTestSupport.waitFor("the profile header") { text(tab, R.id.tv_user_id) == "ID: ${user.id}" }
        // The name shown is the nickname unless it is null or blank. For example, a nickname of "
        // " makes the tab show the username.
        assertEquals(user.nickname?.takeIf { it.isNotBlank() } ?: user.username, text(tab, R.id.tv_username))
        assertEquals(View.GONE, tab.findViewById<View>(R.id.tv_click_login).visibility)
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.profile_id_row).visibility)
        // Both balance values come from the test backend's account, formatted by the tab as
        // minutes and hours.
        AccountTestSupport.waitFor("the time balance") { text(tab, R.id.tv_today_balance) == "30 min" }
        assertEquals("1 h", text(tab, R.id.tv_forever_balance))
        // The copy icon puts the bare id on the clipboard, without the "ID: " prefix.
        // primaryClip!! fails if nothing was copied.
        tab.findViewById<View>(R.id.iv_copy_user_id).performClick()
        val clip = main.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!
        assertEquals(user.id.toString(), clip.getItemAt(0).text.toString())

        UserSession.logout()
        // Draining the main looper applies the queued session update, so the signed-out checks run
        // synchronously.
        shadowOf(Looper.getMainLooper()).idle()
        assertSignedOut()
    }

    @Test
    fun cardsOpenHistoryFavouritesSettingsAndTheMemberStore() {
        AccountTestSupport.login()
        val (main, tab) = mine()
        val owner = UserSession.stateLock.session!!.userId
        // -1 is the default when the extra is absent, so a missing owner fails the equality and
        // does not pass as zero.
        assertEquals(owner, open(main, tab.findViewById(R.id.card_recent_games), GameHistoryActivity::class.java).getLongExtra("history_owner", -1))
        assertEquals(owner, open(main, tab.findViewById(R.id.card_favorites), GameFavoritesActivity::class.java).getLongExtra("favorites_owner", -1))
        // These two only check that the screen starts. Settings and the member store get no extras
        // checked.
        open(main, tab.findViewById(R.id.iv_settings), SettingsActivity::class.java)
        open(main, tab.findViewById(R.id.btn_upgrade_vip), MemberActivity::class.java)
    }

    @Test
    fun historyListsThePlayedGameAndARowOpensItsDetail() {
        AccountTestSupport.login()
        // Reporting play time for game 103 with the bearer token records a played game, so the
        // history has exactly one row.
        val report = Request.Builder().url(AccountTestSupport.backend.baseUrl() + "api/v1/client/user/time/report")
            .header("Authorization", "Bearer " + UserSession.getAccessToken())
            .post(FormBody.Builder().add("game_id", "103").build()).build()
        // The response is closed at once to release its body. Only the server-side effect matters.
        OkHttpClient().newCall(report).execute().close()
        val (main, tab) = mine()
        // The screen is built from the captured Intent, so it receives the history_owner extra
        // that the tab set.
        val history = Robolectric.buildActivity(GameHistoryActivity::class.java,
            open(main, tab.findViewById(R.id.card_recent_games), GameHistoryActivity::class.java)).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rv_game_history)
        // Both parts are needed: the adapter count alone does not mean row 0 is laid out and can
        // be clicked.
        AccountTestSupport.waitFor("the history") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val detail = open(history, list.findViewHolderForAdapterPosition(0)!!.itemView, GameDetailActivity::class.java)
        assertEquals("103", detail.getStringExtra("extra_game_id"))
        // The name comes from the backend's catalogue entry for game 103.
        assertEquals("Neon Drift", detail.getStringExtra("extra_game_name"))
    }

    @Test
    fun favouritesListOpensAGameAndRemovesOne() {
        AccountTestSupport.login()
        val (main, tab) = mine()
        // This store is the one the favourites screen reads, so toggles made here show up in that
        // list.
        val store = FavoritesUtil.createFavoriteStore(main)
        store.toggle(UserSession.stateLock.session, FavoriteGame(104, "Mossy Kingdom"))
        // 103 is added after 104 but is expected at position 0, so the list shows the most
        // recently added favourite first.
        store.toggle(UserSession.stateLock.session, FavoriteGame(103, "Neon Drift"))
        val favourites = Robolectric.buildActivity(GameFavoritesActivity::class.java,
            open(main, tab.findViewById(R.id.card_favorites), GameFavoritesActivity::class.java)).setup().get()
        val list = favourites.binding.favoritesList
        // Waiting for position 1 to be bound implies both rows are present and laid out.
        AccountTestSupport.waitFor("the favourites") { list.findViewHolderForAdapterPosition(1) != null }
        assertEquals("Neon Drift", text(list.findViewHolderForAdapterPosition(0)!!.itemView, R.id.favorite_game_name))

        val detail = open(favourites, list.findViewHolderForAdapterPosition(1)!!.itemView, GameDetailActivity::class.java)
        assertEquals("104", detail.getStringExtra("extra_game_id"))

        // Removing row 0 (103) should leave only 104 in storage and one row in the list.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.favorite_remove).performClick()
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(104), store.getFavorites(UserSession.stateLock.session).map { it.id })
        AccountTestSupport.waitFor("the list without it") { list.adapter!!.itemCount == 1 }
        // Removing the last row switches the screen to its empty state and hides the list.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.favorite_remove).performClick()
        AccountTestSupport.waitFor("the empty state") { favourites.binding.favoritesEmpty.visibility == View.VISIBLE }
        assertTrue(list.visibility == View.GONE)
    }

    @Test
    fun favouritesStoredWithANamelessEntryKeepTheOthersWhenOneIsAdded() {
        AccountTestSupport.login()
        val (main, _) = mine()
        val owner = UserSession.stateLock.session
        // Writes the stored JSON directly under the account's key, with a second entry that has no
        // name. commit() makes the write land before the store reads it.
        main.getSharedPreferences("hyfun_local_game_favorites", Activity.MODE_PRIVATE).edit()
            .putString("account_${owner!!.userId}", """[{"id":104,"name":"Mossy Kingdom"},{"id":105}]""").commit()
        val store = FavoritesUtil.createFavoriteStore(main)
        store.toggle(owner, FavoriteGame(103, "Neon Drift"))
        // After adding 103, the expected ids are 103 then 104. The nameless 105 is not returned,
        // while 104 survives the add.
        assertEquals(listOf(103, 104), store.getFavorites(owner).map { it.id })
    }

    @Test
    fun menuEntriesOpenTheInAppPageOrTheBrowser() {
        AccountTestSupport.login()
        val (main, tab) = mine()
        val entries = tab.findViewById<RecyclerView>(R.id.rv_mine_entries)
        // The menu holds four entries. Waiting for position 3 to be bound makes every entry
        // clickable.
        AccountTestSupport.waitFor("the menu entries") { entries.adapter!!.itemCount == 4 && entries.findViewHolderForAdapterPosition(3) != null }
        fun entry(i: Int) = entries.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.tv_entry)
        // Entry 0 opens the in-app web page with the redeem URL, and the current account id is
        // passed as business_web_owner_id.
        val page = open(main, entry(0), JZBridgeWebViewActivity::class.java)
        assertEquals(AccountTestSupport.backend.baseUrl() + "pages/redeem.html", page.getStringExtra("url"))
        assertEquals(UserSession.stateLock.session!!.userId, page.getLongExtra("business_web_owner_id", -1))
        // Entry 3 is clicked directly, not through open(). It launches an ACTION_VIEW intent,
        // which nextStartedActivity reads back.
        entry(3).performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(AccountTestSupport.backend.baseUrl() + "pages/publish_game.html", browser.dataString)
    }

    @Test
    fun historyAndFavouritesOpenedForAnEarlierSignInClose() {
        AccountTestSupport.login()
        val (main, tab) = mine()
        // Both intents carry the first sign-in's owner id.
        val history = open(main, tab.findViewById(R.id.card_recent_games), GameHistoryActivity::class.java)
        val favourites = open(main, tab.findViewById(R.id.card_favorites), GameFavoritesActivity::class.java)
        // A second login replaces the session, so the owner ids in the captured intents no longer
        // match the signed-in account.
        AccountTestSupport.login()
        // Built from the stale intents, each screen is already finishing once setup returns.
        assertTrue(Robolectric.buildActivity(GameHistoryActivity::class.java, history).setup().get().isFinishing)
        assertTrue(Robolectric.buildActivity(GameFavoritesActivity::class.java, favourites).setup().get().isFinishing)
    }
}
