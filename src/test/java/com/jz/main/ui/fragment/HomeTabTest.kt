/*
 * Runs MainActivity against the test backend and drives the HomeFragment it hosts: the feed, the
 * banner and its dots, pull to refresh, the error and offline states, and the taps that start
 * other screens. open() can sign in first; it then builds the activity and finds its single
 * HomeFragment. loaded() waits for a SuccessState together with at least one built section view.
 * Section views are kept in previousViews under keys whose first part is the section type, and
 * section() measures and lays one out 1080 px wide so that its rows get view holders. Before each
 * test the catalogue cache is cleared, and after each test the backend is brought back up.
 */
package com.jz.main.ui.fragment

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.UserSession
import app.resources.StringRes
import com.jz.main.data.repository.CatalogCache
import com.jz.main.R
import com.jz.main.ui.activity.AccountTestSupport
import com.jz.main.ui.activity.AccountTestSupport.backend
import com.jz.main.ui.activity.AccountTestSupport.waitFor
import com.jz.main.ui.activity.GameDetailActivity
import com.jz.main.ui.activity.GameHistoryActivity
import com.jz.main.ui.activity.MainActivity
import com.jz.main.ui.activity.MemberActivity
import com.jz.main.ui.activity.SearchActivity
import com.jz.main.ui.adapter.SubscribeGameAdapter
import com.jz.main.viewmodel.ErrorMessage
import com.jz.main.viewmodel.MemberIdleState
import com.jz.main.viewmodel.MemberState
import com.jz.main.viewmodel.SuccessState
import com.jz.platform.jz.login.ui.activity.PlatformJZLoginActivity
import membership.VipInfo
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The Home tab as MainActivity hosts it, against the backend stand-in: the feed, its states and every entry it opens. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * next() reads started screens from this application's shadow rather than from one activity's.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by open(), and every helper reads it, so each test calls open() first.
     */
    private lateinit var home: HomeFragment

    @Before
    fun start() {
        AccountTestSupport.start()
        // The catalogue cache outlives a test; each one starts from the network.
        CatalogCache.store(app).clear()
    }

    @After
    fun up() = backend.setDown(false)

    private fun open(signedIn: Boolean = false) {
        // Signing in before the activity is built means the fragment loads as that account from
        // the start.
        if (signedIn) AccountTestSupport.login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // single() fails unless setup() has added exactly one HomeFragment.
        home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    /**
     * A SuccessState alone is not enough: the section views must also have been built from it.
     */
    private fun loaded() = waitFor("the feed") { home.viewModel.status.value is SuccessState && home.previousViews.isNotEmpty() }

    /** The section view of the first section of this type, laid out so that its rows exist. */
    private fun section(type: String): View {
        // Keys pair the section type with another value, and values pair the section data with its
        // view. first() throws if no section has the type.
        val view = home.previousViews.entries.first { it.key.first == type }.value.second
        // Exactly 1080 px wide with unbounded height, so no height limit cuts the list short.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // Laying the view out at its measured size makes the RecyclerView create the holders that
        // row() reads.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    private fun row(type: String, position: Int = 0): View =
        section(type).findViewById<RecyclerView>(R.id.rv_games).findViewHolderForAdapterPosition(position)!!.itemView

    /** The screen the tap started; the clock moves on past the app's double-tap guard. */
    private fun next(): Intent {
        // The advance also runs whatever the tap posted, so the start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Each read removes the intent, so consecutive calls see consecutive starts.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Titles in previousViews' iteration order; the feed test compares them as an ordered list.
     */
    private fun sectionTitles() = home.previousViews.values.map { it.second.findViewById<TextView>(R.id.tv_section_title).text.toString() }

    @Test
    fun feedShowsBannersAndSectionsAndPullToRefreshReloadsIt() {
        open()
        loaded()
        // The test backend's feed yields these five sections, and the retry test counts the same
        // five.
        assertEquals(listOf("Recommended", "New and Trending", "Play with a Gamepad", "Coming Soon", "Quick Sessions"), sectionTitles())
        // At least two pages, so the pager has a second page to move to.
        assertTrue(home.bannerAdapter.itemCount >= 2)
        // One dot for each banner page.
        assertEquals(home.bannerAdapter.itemCount, home.binding.bannerIndicatorContainer.childCount)
        // The dots stand apart in their slots, and the current page's dot is the larger one as the banner moves.
        home.binding.bannerPager.setCurrentItem(1, false)
        val dots = (0 until home.bannerAdapter.itemCount).map { home.binding.bannerIndicatorContainer.getChildAt(it) as ImageView }
        // drawable.current picks the drawable for the current state, so the widths show selected
        // versus unselected dots.
        val sizes = dots.map { it.drawable.current.intrinsicWidth }
        // Page 1's dot is larger than page 0's, and even the largest dot is narrower than its
        // slot.
        assertTrue(sizes[1] > sizes[0] && sizes.max() < dots[0].layoutParams.width)
        val shown = home.previousViews.values.map { it.second }
        val states = mutableListOf<MemberState>()
        // observeForever records every status, including the passing idle state that reading value
        // later would miss.
        home.viewModel.status.observeForever { states += it }
        home.binding.smartRefreshLayout.autoRefresh()
        // The pull's animation runs on the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The refresh must have passed through MemberIdleState and ended in SuccessState.
        waitFor("the refresh") { states.any { it is MemberIdleState } && states.last() is SuccessState }
        // A second advance lets the closing animation end before isRefreshing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(home.binding.smartRefreshLayout.isRefreshing)
        // The same sections again: their views are kept.
        assertEquals(shown, home.previousViews.values.map { it.second })
    }

    @Test
    fun aFailedFirstLoadShowsRetryAndRetryLoadsTheFeed() {
        backend.setDown(true)
        open()
        waitFor("the error") { home.viewModel.status.value is ErrorMessage }
        val retry = home.binding.homeStatus.findViewById<Button>(R.id.browse_status_center_action)
        assertTrue(retry.isShown)
        // A failed first load builds no section views.
        assertTrue(home.previousViews.isEmpty())
        backend.setDown(false)
        retry.performClick()
        loaded()
        assertEquals(5, home.previousViews.size)
    }

    @Test
    fun offlineTheEmptyPageSaysTheNetworkIsDown() {
        backend.setDown(true)
        // Removing the active network as well means the message must be the network error string.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        open()
        waitFor("the error") { home.viewModel.status.value is ErrorMessage }
        val message = home.binding.homeStatus.findViewById<TextView>(R.id.browse_status_center_title)
        assertEquals(app.getString(StringRes.status_network_error), message.text.toString())
    }

    @Test
    fun aGameCardOpensItsDetail() {
        open()
        loaded()
        // The first game of the first section typed games, which is the game shown in row 0 of
        // that section.
        val game = home.previousViews.values.first { it.first.itemType == "games" }.first.games!!.first()
        row("games").performClick()
        val intent = next()
        assertEquals(GameDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(game.id.toString(), intent.getStringExtra("extra_game_id"))
        // A banner page opens the game it shows.
        val pager = home.binding.bannerPager
        // A ViewPager2's first child is its inner RecyclerView. A page holder is created and bound
        // by hand, without waiting for the pager's own layout.
        val page = home.bannerAdapter.createViewHolder(pager.getChildAt(0) as RecyclerView, 0)
        home.bannerAdapter.bindViewHolder(page, 0)
        page.itemView.performClick()
        // pages[0].detail is the game id that the first banner page opens.
        assertEquals(home.viewModel.pages.value!![0].detail, next().getStringExtra("extra_game_id"))
    }

    @Test
    fun searchEntryOpensSearch() {
        open()
        home.binding.homeSearch.performClick()
        assertEquals(SearchActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun historyRowShowsPlayedGamesAndOpensPlayHistory() {
        open(signedIn = true)
        // A game played: the in-game time report enters it into the player's history.
        val request = Request.Builder().url(backend.baseUrl() + "api/v1/client/user/time/report")
            .header("Authorization", "Bearer " + UserSession.getToken())
            .post(FormBody.Builder().add("game_id", "102").build()).build()
        // Posts the time report straight to the backend with the session's token, outside the app,
        // then closes the response.
        OkHttpClient().newCall(request).execute().close()
        // force = true asks for the history again after the report.
        home.viewModel.refreshContinueGames(force = true)
        // Exactly one history entry, for game 102, with the section visible.
        waitFor("the history row") { home.binding.homeContinueGames.childCount == 1 && home.binding.homeContinueSection.isShown }
        home.binding.homeContinueGames.getChildAt(0).performClick()
        assertEquals("102", next().getStringExtra("extra_game_id"))
        home.binding.homeContinueMore.performClick()
        assertEquals(GameHistoryActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun signedOutHistoryAndMembershipEntriesAskForTheSignIn() {
        open()
        // Signed out, the history section is hidden, but its more entry still leads to sign-in.
        assertFalse(home.binding.homeContinueSection.isShown)
        home.binding.homeContinueMore.performClick()
        assertEquals(PlatformJZLoginActivity::class.java.name, next().component!!.className)
        home.binding.layoutMemberBanner.performClick()
        assertEquals(PlatformJZLoginActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun membershipEntryOpensTheStoreUntilThePlayerIsPremium() {
        open(signedIn = true)
        home.binding.layoutMemberBanner.performClick()
        assertEquals(MemberActivity::class.java.name, next().component!!.className)
        // The user info of a premium member, as the server answers once the plan is paid.
        UserSession.onLogin(UserSession.currentUserInfo!!.copy(vip = listOf(VipInfo(2, 1, "2099-01-01 00:00:00"))), "account")
        // Runs the posted update so that the banner's visibility is current.
        shadowOf(Looper.getMainLooper()).idle()
        // A premium player no longer sees the membership card.
        assertFalse(home.binding.cardMemberBanner.isShown)
    }

    @Test
    fun viewAllShowsOnCollectionSectionsOnly() {
        open()
        loaded()
        assertEquals(View.VISIBLE, section("game_list_1").findViewById<View>(R.id.home_section_view_all).visibility)
        // A section without a list type has none (DiscoverTabTest follows the link into the collection).
        assertEquals(View.GONE, section("games").findViewById<View>(R.id.home_section_view_all).visibility)
    }

    private fun upcoming(): SubscribeGameAdapter =
        section("subscribe_game").findViewById<RecyclerView>(R.id.rv_games).adapter as SubscribeGameAdapter

    /**
     * Looked up again on each call, because section() measures the section again and the row may
     * have been rebound.
     */
    private fun reserveButton(): TextView = row("subscribe_game").findViewById(R.id.btn_subscribe)

    @Test
    fun reservingAnUpcomingGameAndCancellingIt() {
        open(signedIn = true)
        loaded()
        // The first upcoming game starts unreserved.
        assertEquals(0, upcoming().items[0].subcribe)
        reserveButton().performClick()
        // An empty loadingIds means the request is done, so the button text checked next is final.
        waitFor("the reservation") { upcoming().items[0].subcribe == 1 && upcoming().loadingIds.isEmpty() }
        assertEquals("Unsubscribe", reserveButton().text.toString())
        reserveButton().performClick()
        waitFor("the cancellation") { upcoming().items[0].subcribe == 0 && upcoming().loadingIds.isEmpty() }
        // The button is enabled again after the cancellation.
        assertTrue(reserveButton().isEnabled)
    }

    @Test
    fun aRefusedReservationIsToldAndTheButtonComesBack() {
        // Opened signed out, so the backend refuses the reservation.
        open()
        loaded()
        reserveButton().performClick()
        // The wait ends when the request is finished, whatever its answer.
        waitFor("the refusal") { upcoming().loadingIds.isEmpty() }
        assertEquals(0, upcoming().items[0].subcribe)
        // The refusal is shown as a non-empty toast, the game stays unreserved, and the button is
        // usable again.
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertTrue(reserveButton().isEnabled)
    }
}
