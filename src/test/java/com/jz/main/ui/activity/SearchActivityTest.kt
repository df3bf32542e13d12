/*
 * Tests the search page as the home tab opens it. open() waits for a resumed HomeFragment, clicks
 * the search entry and builds SearchActivity from the intent MainActivity started. search() types
 * a query and waits for ErrorState4 together with the query at the head of the history, which
 * marks the server's answer. chips() reads the history chips in display order. The tests cover
 * results and the detail they open, the empty state, history reordering, deletion and clearing,
 * and reloading the recommendations.
 */
package com.jz.main.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jz.main.R
import com.jz.main.ui.fragment.HomeFragment
import com.jz.main.viewmodel.ErrorState4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The search page opened from the home tab's search entry, against the backend stand-in's catalogue. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @Before
    fun start() = AccountTestSupport.start()

    @After
    fun end() = AccountTestSupport.end()

    private fun open(): SearchActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The search entry belongs to the home tab, so the click waits until that fragment is
        // resumed.
        AccountTestSupport.waitFor("the home tab") { main.supportFragmentManager.fragments.any { it is HomeFragment && it.isResumed } }
        main.findViewById<View>(R.id.home_search).performClick()
        // started() returns the intent MainActivity launched, so SearchActivity gets the same
        // extras.
        return Robolectric.buildActivity(SearchActivity::class.java, AccountTestSupport.started(main, SearchActivity::class.java)).setup().get()
    }

    /** Types the query and waits for the server's answer, which also puts it first in the history. */
    private fun SearchActivity.search(query: String) {
        // false means the query is not submitted; the search runs from the text change alone.
        binding.searchView.setQuery(query, false)
        AccountTestSupport.waitFor("the results for $query") { viewModel.state.value is ErrorState4 && viewModel.history.value?.firstOrNull() == query }
    }

    /**
     * Chip texts come from each child's tv_keyword, in child order, most recent first.
     */
    private fun SearchActivity.chips() = (0 until binding.searchHistoryChips.childCount).map {
        binding.searchHistoryChips.getChildAt(it).findViewById<TextView>(R.id.tv_keyword).text.toString()
    }

    @Test
    fun aQueryShowsItsGamesAndAResultOpensItsDetail() {
        val page = open()
        page.search("dune")
        // Results replace the scrolling content.
        assertEquals(View.GONE, page.binding.searchContentScroll.visibility)
        assertTrue(page.binding.recommendList.isShown)
        assertEquals("1 result for dune", page.binding.recommendStatus.text.toString())
        // The first result row, clicked to open its detail.
        val row = page.binding.recommendList.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        val detail = AccountTestSupport.started(page, GameDetailActivity::class.java)
        // The game id travels as a string and must match the first game in the view model.
        assertEquals(page.viewModel.games.value!![0].id.toString(), detail.getStringExtra("extra_game_id"))
        assertEquals("Dune Racer", detail.getStringExtra("extra_game_name"))
    }

    @Test
    fun noMatchShowsTheEmptyStateAndAnEmptyQueryTheRecommendations() {
        val page = open()
        page.search("zzzz")
        // No match shows the submit layout, and the history title takes the no-results text.
        assertTrue(page.binding.searchSubmitLayout.isShown)
        assertEquals(page.getString(R.string.ui_search_no_results), page.binding.historyTitle.text.toString())
        assertEquals(View.GONE, page.binding.recommendList.visibility)
        // Clearing the query brings back the recommendations and hides the results container.
        page.binding.searchView.setQuery("", false)
        AccountTestSupport.waitFor("the recommendations") { page.binding.searchResultList.adapter!!.itemCount > 0 }
        assertTrue(page.binding.searchResultList.isShown)
        assertEquals(View.GONE, page.binding.searchResultsContainer.visibility)
    }

    @Test
    fun historyChipsSearchAgainDeleteOneAndClear() {
        val page = open()
        page.search("neon")
        page.search("moss")
        page.binding.searchView.setQuery("", false)
        // The newer query comes first: moss, then neon.
        AccountTestSupport.waitFor("the history chips") { page.chips() == listOf("moss", "neon") }
        assertTrue(page.binding.searchHistoryChips.isShown)

        // Clicking the second chip (neon) searches it again and moves it to the front.
        page.binding.searchHistoryChips.getChildAt(1).performClick()
        AccountTestSupport.waitFor("the search again") { page.chips() == listOf("neon", "moss") }
        assertEquals("Neon Drift", page.viewModel.games.value!![0].name)

        // The delete button inside the first chip removes only that keyword.
        page.binding.searchHistoryChips.getChildAt(0).findViewById<View>(R.id.btn_delete).performClick()
        assertEquals(listOf("moss"), page.chips())
        // Here the back button leaves the history empty and hides the chip group.
        page.binding.btnBack.performClick()
        assertEquals(emptyList<String>(), page.chips())
        assertEquals(View.GONE, page.binding.searchHistoryChips.visibility)
    }

    @Test
    fun theRecommendStatusReloadsTheRecommendations() {
        val page = open()
        AccountTestSupport.waitFor("the recommendations") { page.binding.searchResultList.adapter!!.itemCount > 0 }
        // Kept by reference: the !== check below needs a new list instance, not just equal
        // contents.
        val before = page.viewModel.recommended.value
        // Clicking clearHistoryStatus triggers a fresh recommendations load.
        page.binding.clearHistoryStatus.performClick()
        AccountTestSupport.waitFor("the reload") { page.viewModel.recommended.value !== before && !page.viewModel.recommended.value.isNullOrEmpty() }
    }
}
