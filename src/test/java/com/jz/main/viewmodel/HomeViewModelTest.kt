/*
 * Tests HomeViewModel and its repository against the test backend, with every model held in a
 * ViewModelStore that is cleared after the test. The catalogue cache is emptied before each test,
 * so the first load always comes from the network. One test covers paging and a forced refresh.
 * One covers restoring the loaded pages from cache when the server cannot be reached. One covers
 * reserving and cancelling an upcoming game through the repository.
 */
package com.jz.main.viewmodel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.identity.AppConfig
import com.app.main.data.model.HomeSection
import com.jz.main.data.repository.CatalogCache
import com.jz.main.ui.activity.AccountTestSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendServer

/** The home feed through HomeViewModel and the eldarex HomeRepository against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Shared by homeModel's default argument and cleared in stop().
     */
    private val store = ViewModelStore()

    /** Held by a store that is cleared after the test, as a screen's would be, so no model outlives it. */
    private fun homeModel(owner: ViewModelStore = store): HomeViewModel =
        ViewModelProvider(owner, viewModelFactory { initializer { HomeViewModel(app) } })[HomeViewModel::class.java]

    @Before
    fun start() {
        AccountTestSupport.start()
        // The catalogue cache outlives a test; each one starts from the network.
        CatalogCache.store(app).clear()
    }

    @After
    fun stop() {
        // Clearing the store clears every model it holds before the base URL is reset.
        store.clear()
        AppConfig.setBaseUrl(null)
    }

    /**
     * An unset value reads as an empty list.
     */
    private fun HomeViewModel.sections(): List<HomeSection> = nearbyPages.value.orEmpty()

    @Test
    fun loadMoreStopsAtTheLastPageAndRefreshReloads() {
        val model = homeModel()
        AccountTestSupport.waitFor("home feed") { model.status.value is SuccessState }
        val shown = model.sections()
        model.fetchHomeData(replace = false)
        // The feed fits one page, so loading more sets SortByNameOption and does not fetch.
        assertTrue(model.paginationState.value is SortByNameOption)
        model.fetchHomeData(replace = true, forceRefresh = true)
        // A forced refresh sets MemberIdleState at once, before the reload finishes.
        assertTrue(model.status.value is MemberIdleState)
        AccountTestSupport.waitFor("refresh") { model.status.value is SuccessState }
        assertEquals(shown, model.sections())
    }

    @Test
    fun aNewScreenRestoresTheLoadedPagesFromTheCacheWithoutTheServer() {
        val first = homeModel()
        AccountTestSupport.waitFor("home feed") { first.status.value is SuccessState }
        // Starting a server on a free port and closing it at once leaves AppConfig pointing at an
        // address that refuses connections.
        val down = BackendServer.start(0)
        AppConfig.setBaseUrl(down.baseUrl())
        down.close()
        val screen = ViewModelStore()
        try {
            val second = homeModel(screen)
            AccountTestSupport.waitFor("restored feed") { second.status.value is SuccessState }
            // The second model can only succeed from the cache filled by the first, so its
            // sections and pages must match.
            assertEquals(first.sections(), second.sections())
            assertEquals(first.pages.value, second.pages.value)
        } finally {
            // The extra store is cleared even if the waits fail.
            screen.clear()
        }
    }

    @Test
    fun reservingAnUpcomingGameTogglesItInTheFeed() {
        AccountTestSupport.login()
        val model = homeModel()
        AccountTestSupport.waitFor("home feed") { model.status.value is SuccessState && model.sections().isNotEmpty() }
        // Read again on each call, so it sees the feed after each change. The reserved flag is 0
        // or 1.
        fun upcoming() = model.sections().first { it.itemType == "subscribe_game" }.subscribeGame!!.first()
        val game = upcoming()
        assertEquals(0, game.subcribe)
        // The repository is called directly, and the feed is expected to reflect the change
        // without a manual reload.
        assertTrue(runBlocking { model.repository.subscribeGame(game.id) } is app.response.DataResult.Success)
        AccountTestSupport.waitFor("reserved") { upcoming().subcribe == 1 }
        assertTrue(runBlocking { model.repository.unSubscribeGame(game.id) } is app.response.DataResult.Success)
        AccountTestSupport.waitFor("cancelled") { upcoming().subcribe == 0 }
        // Only upcoming games can be reserved: the stand-in refuses a released one.
        val released = model.sections().first { it.itemType == "games" }.games!!.first()
        // A released game from the "games" section cannot be reserved, and the repository returns
        // Error.
        assertTrue(runBlocking { model.repository.subscribeGame(released.id) } is app.response.DataResult.Error)
    }
}
