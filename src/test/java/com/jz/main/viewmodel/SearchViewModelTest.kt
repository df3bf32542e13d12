package com.jz.main.viewmodel

import app.account.UserSession
import com.jz.main.ui.activity.AccountTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The search history's rules against the backend stand-in's catalogue: ten latest queries once each, one list per account. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {
    @Before
    fun start() = AccountTestSupport.start()

    @After
    fun end() = UserSession.clearUserData()

    private fun model() = SearchViewModel(RuntimeEnvironment.getApplication())

    /** Types the query and waits for the server's answer, which also puts it first in the history. */
    private fun SearchViewModel.search(query: String) {
        onSearchQueryChange(query)
        AccountTestSupport.waitFor("the search for $query") {
            state.value is ErrorState4 && history.value?.firstOrNull() == query
        }
    }

    @Test
    fun historyKeepsTheTenLatestQueriesOnceEach() {
        val model = model()
        for (q in listOf("a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "c")) model.search(q)
        assertEquals(listOf("c", "k", "j", "i", "h", "g", "f", "e", "d", "b"), model.history.value)
    }

    @Test
    fun eachAccountKeepsItsOwnHistory() {
        AccountTestSupport.login()
        val model = model()
        model.search("neon")
        val first = UserSession.stateLock.session
        AccountTestSupport.login()
        AccountTestSupport.waitFor("the other account's history") { model.history.value!!.isEmpty() }
        // The account change also clears the page's search.
        assertEquals("", model.query)
        model.search("moss")
        assertEquals(listOf("moss"), model.history.value)
        assertTrue(first != UserSession.stateLock.session)
    }
}
