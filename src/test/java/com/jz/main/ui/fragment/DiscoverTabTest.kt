/*
 * Opens MainActivity, switches to the Discover tab and drives its four pages, checking what they
 * show against the catalog.json resource on the test classpath. openDiscover() waits until the tab
 * layout has four tabs and dataDistributionManager reports ready. page() then selects a pager
 * position and waits for that page's fragment view, and row() waits for a view holder before it
 * returns the row's item view. Expected results come from the catalogue: tagged() gives the set of
 * ids for a tag, and collection() gives a collection's ids in order. backend.setDown toggles
 * request failures, and startedDetail() reads the game id from the last detail screen a tap
 * started.
 */
package com.jz.main.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res2.ViewIds
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jz.main.R
import com.jz.main.ui.activity.AccountTestSupport
import com.jz.main.ui.activity.AccountTestSupport.waitFor
import com.jz.main.ui.activity.GameDetailActivity
import com.jz.main.ui.activity.HomeCollectionActivity
import com.jz.main.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Discover tab in the running MainActivity against the backend stand-in: its four tabs, the category list, ranking, reservations, the premium grid and a home collection. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest {
    /**
     * Set by openDiscover() or by the collection test. startedDetail() reads started intents from
     * it.
     */
    private lateinit var main: MainActivity

    @Before
    fun start() {
        // Runs before each test, before any activity is built.
        AccountTestSupport.start()
    }

    /**
     * Parsed on first use. JUnit creates a new instance for each test, so the catalogue is parsed
     * at most once per test.
     */
    private val catalog: JsonObject by lazy {
        // The !! fails at once if the resource is not on the test classpath.
        javaClass.getResourceAsStream("/stubs/backend/catalog.json")!!.reader().use { JsonParser.parseReader(it) }.asJsonObject
    }

    /** The catalogue's games carrying the tag, or listed in the collection. */
    private fun tagged(tag: Int) = catalog.getAsJsonArray("games").map { it.asJsonObject }
        .filter { g -> g.getAsJsonArray("tags").any { it.asInt == tag } }.map { it.get("id").asInt }.toSet()

    /**
     * Keeps the catalogue's order because the collection test compares lists, not sets. first()
     * throws if no collection has the id.
     */
    private fun collection(id: Int) = catalog.getAsJsonArray("collections").map { it.asJsonObject }
        .first { it.get("id").asInt == id }.getAsJsonArray("games").map { it.asInt }

    private fun openDiscover(): DiscoverFragment {
        // Built without an intent, so Home is shown first and the Discover button is then tapped.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(ViewIds.btn_discover).performClick()
        var discover: DiscoverFragment? = null
        // Looks the fragment up again on every poll, because it may not be attached yet when the
        // click returns.
        waitFor("the discover tabs") {
            discover = main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().firstOrNull()
            // Also waiting for ready holds back page reads until dataDistributionManager has
            // finished, not just until the tabs exist.
            discover?.view != null && discover!!.binding.tabLayout.tabCount == 4 && discover!!.dataDistributionManager.ready
        }
        return discover!!
    }

    private inline fun <reified T> DiscoverFragment.page(position: Int): T {
        // false turns off smooth scrolling, so the page change does not wait on an animation.
        binding.viewPager.setCurrentItem(position, false)
        // getFragment returns null until the page is created; the wait also covers the creation of
        // its view.
        waitFor("tab $position") { tabAdapter.getFragment(position)?.view != null }
        // T is reified, so the cast is checked here, and a page of the wrong type fails on this
        // line.
        return tabAdapter.getFragment(position) as T
    }

    private fun RecyclerView.row(position: Int): View {
        // A holder exists only for a row that has been bound and laid out, so this wait also
        // covers the adapter filling and the list's layout.
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The game detail screen the last tap started, by game id. */
    private fun startedDetail(): String {
        // Reading removes the intent, so each tap's start is seen only once.
        val intent: Intent = shadowOf(main).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, intent.component!!.className)
        // The id travels as a string extra, which is why the tests compare it with id.toString().
        return intent.getStringExtra("extra_game_id")!!
    }

    @Test
    fun discoverShowsItsFourTitledTabsFilledFromTheSections() {
        val discover = openDiscover()
        // Titles are listed in pager order 0 to 3, the same indexes that page() takes.
        assertEquals(listOf("Categories", "Popular", "Upcoming", "Premium"), (0 until 4).map { discover.binding.tabLayout.getTabAt(it)!!.text.toString() })
        val category = discover.page<CategoryFragment>(0)
        // One chip for each tag in the catalogue.
        waitFor("the chips") { category.categorySideAdapter.itemCount == catalog.getAsJsonArray("tags").size() }
        // The first chip is chosen: its games are listed.
        waitFor("the first category") { category.viewModel.items.value?.map { it.id }?.toSet() == tagged(1) }
    }

    @Test
    fun aCategoryChipChangesTheListLoadsMoreAndRetriesAfterAnError() {
        val category = openDiscover().page<CategoryFragment>(0)
        // Read fresh on every poll; it is null until the first load has posted items.
        val ids = { category.viewModel.items.value?.map { it.id }?.toSet() }
        // The expectations pair row n with tag n+1: row 4 with tagged(5), row 6 with tagged(7) and
        // row 1 with tagged(2).
        category.binding.categoryList.row(4).performClick()
        // Both the view model and the adapter must hold the whole set, so an adapter still showing
        // old data fails the wait.
        waitFor("the Puzzle games") { ids() == tagged(5) && category.gameAdapter.itemCount == tagged(5).size }

        // Casual holds more than a page: the first 20, then the rest through load more.
        category.binding.categoryList.row(6).performClick()
        // Exactly 20 ids after the first page, with the empty-status view showing its action for
        // the rest.
        waitFor("a page of Casual games") { ids()?.size == 20 && category.binding.categoryEmptyStatus.isShown }
        category.binding.categoryEmptyStatus.findViewById<Button>(R.id.browse_status_action).performClick()
        // The second page completes the set, so ids() must equal every game with tag 7.
        waitFor("all Casual games") { ids() == tagged(7) }

        // While the backend is down, the next chip's load fails and categoryStatus shows its
        // failure state.
        AccountTestSupport.backend.setDown(true)
        category.binding.categoryList.row(1).performClick()
        waitFor("the failure") { category.binding.categoryStatus.showsFailure }
        // Brought back up before the retry, so the centre action reloads the chip that was chosen
        // while the backend was down.
        AccountTestSupport.backend.setDown(false)
        category.binding.categoryStatus.findViewById<Button>(R.id.browse_status_center_action).performClick()
        waitFor("the Adventure games") { ids() == tagged(2) }
    }

    @Test
    fun aRankingRowOpensItsGame() {
        val ranking = openDiscover().page<RankingFragment>(1)
        val rows = ranking.binding.entriesList
        waitFor("the ranked rows") { (rows.adapter?.itemCount ?: 0) > 0 }
        // The first cached entry is cast to GameRankItem; its name must match row 0, and its id
        // must match the started detail.
        val first = ranking.cachedGames.first() as com.app.main.data.model.GameRankItem
        assertEquals(first.name, rows.row(0).findViewById<TextView>(R.id.game_name).text.toString())
        rows.row(0).performClick()
        assertEquals(first.id.toString(), startedDetail())
    }

    @Test
    fun upcomingReservesAndCancels() {
        // Reserving is tested signed in; HomeTabTest covers the refusal when signed out.
        AccountTestSupport.login()
        val upcoming = openDiscover().page<UpcomingFragment>(2)
        val list = upcoming.binding.recyclerView
        waitFor("the upcoming games") { upcoming.subscribeAdapter.itemCount > 0 }
        // A lambda, so each call finds row 0's button again after the adapter rebinds the row.
        val button = { list.row(0).findViewById<TextView>(R.id.btn_subscribe) }
        button().performClick()
        // The wait also requires isEnabled, so the button text is read only after the answer has
        // been applied.
        waitFor("the reservation") { upcoming.subscribeAdapter.items[0].subcribe == 1 && button().isEnabled }
        assertEquals("Unsubscribe", button().text.toString())
        button().performClick()
        waitFor("the cancellation") { upcoming.subscribeAdapter.items[0].subcribe == 0 && button().isEnabled }
        assertEquals("Subscribe", button().text.toString())
    }

    @Test
    fun aReservationAnsweredAfterTheAccountChangedIsDropped() {
        AccountTestSupport.login()
        val upcoming = openDiscover().page<UpcomingFragment>(2)
        waitFor("the upcoming games") { upcoming.subscribeAdapter.itemCount > 0 }
        upcoming.binding.recyclerView.row(0).findViewById<TextView>(R.id.btn_subscribe).performClick()
        // Signing in again switches the account while the reservation request is still pending.
        AccountTestSupport.login()
        // Waits until loadingIds is empty, that is, until the pending answer has been handled or
        // dropped.
        waitFor("the answer") { upcoming.subscribeAdapter.loadingIds.isEmpty() }
        // The new account's list may have been reloaded meanwhile; either way no row shows the old account's reservation.
        assertTrue(upcoming.subscribeAdapter.items.none { it.subcribe == 1 })
    }

    @Test
    fun thePremiumGridOpensACard() {
        val premium = openDiscover().page<GameListFragment>(3)
        val grid = premium.binding.recyclerView
        // Collection 3 in the catalogue feeds the Premium page, so the card count must equal its
        // size.
        waitFor("the premium cards") { (grid.adapter?.itemCount ?: 0) == collection(3).size }
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        grid.row(1).performClick()
        // Row 1 is the second card, so its id is the collection's second entry.
        assertEquals(collection(3)[1].toString(), startedDetail())
    }

    @Test
    fun thePremiumTabTakesThePremiumSectionOverTheFirstGameList() {
        val discover = openDiscover()
        // Builds the smallest game JSON the parse needs, with an empty image.
        val card = { id: Int -> """{"id":$id,"name":"Game $id","image":""}""" }
        // Two game_list_1 sections, with the premium one, item_id 3, placed second. Taking the
        // first game list instead would show game 201.
        val sections = com.google.gson.Gson().fromJson<List<com.app.main.data.model.HomeSection>>(
            """[{"item_type":"game_list_1","item_name":"Editors' Choice","item_id":1,"game_list_1":[${card(201)}]},
                {"item_type":"game_list_1","item_name":"Premium Picks","item_id":3,"game_list_1":[${card(202)},${card(203)}]}]""",
            object : com.google.gson.reflect.TypeToken<List<com.app.main.data.model.HomeSection>>() {}.type)
        // A FragmentActionHandler is built for the Discover fragment with 2 and called on these
        // sections directly, without going through the backend.
        FragmentActionHandler(discover, 2)(sections)
        val premium = discover.page<GameListFragment>(3)
        waitFor("the premium cards") { premium.binding.recyclerView.adapter?.itemCount == 2 }
        // Checks ids and order: 202 and 203 from item_id 3, and not 201.
        assertEquals(listOf(202, 203), premium.gameListItemsCache.map { it.id })
    }

    @Test
    fun aHomeViewAllLinkOpensItsCollectionAndABadOneIsRefused() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var link: View? = null
        waitFor("a view-all link") {
            // Collects every view in the window whose text contains "View all". The id and isShown
            // filters then keep a visible section link.
            val links = ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "View all", View.FIND_VIEWS_WITH_TEXT) }
            link = links.firstOrNull { it.id == R.id.home_section_view_all && it.isShown }
            link != null
        }
        link!!.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The collection screen is built from the intent the link started, as the system would.
        val collection = Robolectric.buildActivity(HomeCollectionActivity::class.java, intent).setup().get()
        // single() requires exactly one CategoryFragment on the collection screen.
        val category = collection.supportFragmentManager.fragments.filterIsInstance<CategoryFragment>().single()
        // The collection id comes from the intent's extra, defaulting to 0, and the list must
        // match the catalogue's order.
        waitFor("the collection's games") { category.viewModel.items.value?.map { it.id } == collection(intent.getIntExtra("collection_id", 0)) }
        // The rows beside the filter column get the width that is left, so the games are drawn.
        assertTrue(category.binding.gameList.row(0).findViewById<View>(R.id.game_row_metadata).width > 0)

        // Copies the working intent and changes only collection_type to 3; HomeCollectionActivity
        // must refuse it by finishing during setup.
        val bad = Intent(intent).putExtra("collection_type", 3)
        assertTrue(Robolectric.buildActivity(HomeCollectionActivity::class.java, bad).setup().get().isFinishing)
    }
}
