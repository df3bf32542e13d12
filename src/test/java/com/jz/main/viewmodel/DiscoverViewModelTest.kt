/*
 * Runs DiscoverViewModel and CategoryViewModel against a BackendServer started on a free port for
 * each test, with AppConfig pointed at it and reset afterwards. awaitMain polls a condition while
 * draining the main looper, so LiveData posts reach the models. gamesTagged works out the expected
 * game ids from the same catalogue resource the server loads. serverDown closes the server, to
 * check restoring from cache and an error followed by a retry.
 */
package com.jz.main.viewmodel

import android.os.Looper
import app.identity.AppConfig
import com.app.main.data.model.CategoryItem
import com.google.gson.JsonParser
import com.jz.common.sp.ComSpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/** The Discover sections and the category lists through their view models and the eldarex repository, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverViewModelTest {
    private lateinit var backend: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Preferences are initialised before AppConfig.init, and the base URL is set only once the
        // server is running.
        ComSpUtils.init(app)
        AppConfig.init()
        // Port 0 lets the system pick any free port.
        backend = BackendServer.start(0)
        AppConfig.setBaseUrl(backend.baseUrl())
    }

    @After
    fun stop() {
        // The base URL is cleared before the server closes, so later tests do not inherit an
        // address that no longer answers.
        AppConfig.setBaseUrl(null)
        backend.close()
    }

    private fun awaitMain(condition: () -> Boolean) {
        // Gives up after 10 s. The closing assert evaluates the condition once more, so a timeout
        // fails with "timed out".
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /** The catalogue's games that carry the tag, as the stand-in's data file lists them. */
    private fun gamesTagged(tag: Int): Set<Int> {
        // Parses the catalogue from the test classpath. A missing resource fails at the !!.
        val data = javaClass.getResourceAsStream("/stubs/backend/catalog.json")!!.reader().use { JsonParser.parseReader(it) }.asJsonObject
        return data.getAsJsonArray("games").map { it.asJsonObject }
            .filter { g -> g.getAsJsonArray("tags").any { it.asInt == tag } }
            .map { it.get("id").asInt }.toSet()
    }

    @Test
    fun discoverLoadsTheFourTabSections() {
        val model = DiscoverViewModel(app)
        awaitMain { model.uiStateView.value is FilterSuccess }
        assertEquals(listOf("tags", "game_today_hot", "subscribe_game", "game_list_1"), model.itemsView.value!!.map { it.itemType })
        assertTrue(model.itemsView.value!!.first().tags!!.isNotEmpty())
        // Four sections are one page: no load-more offer.
        assertEquals(SortByNameOption.INSTANCE, model.progressView.value)
    }

    /** Closes the stand-in; the returned function starts it again on the same port. */
    private fun serverDown(): () -> Unit {
        // The port is read before closing, so the restart binds the same address that AppConfig
        // still points at.
        val port = java.net.URI(backend.baseUrl()).port
        backend.close()
        return { backend = BackendServer.start(port) }
    }

    @Test
    fun aNewDiscoverRestoresTheCachedSectionsWithoutTheServer() {
        val first = DiscoverViewModel(app)
        awaitMain { first.uiStateView.value is FilterSuccess }
        // The restart function is ignored, so the server stays down for the rest of the test.
        serverDown()
        val model = DiscoverViewModel(app)
        awaitMain { model.uiStateView.value is FilterSuccess }
        // The second model can only reach success from cached data. Its section order must match
        // the first model's.
        assertEquals(first.itemsView.value!!.map { it.itemType }, model.itemsView.value!!.map { it.itemType })
    }

    @Test
    fun choosingACategoryListsItsGames() {
        val model = CategoryViewModel(app)
        // The expected ids for 1 and then 5 line up with each item's third constructor argument.
        val tags = listOf(CategoryItem(1, "Action", 1, "", ""), CategoryItem(1, "Puzzle", 5, "", ""))
        model.setCategories(tags)
        awaitMain { !model.items.value.isNullOrEmpty() && model.loading.value == false }
        assertEquals(gamesTagged(1), model.items.value!!.map { it.id }.toSet())

        model.setCategory(5, 1)
        // Waits until the list matches tag 5 and loading4 is no longer in its SortByPriceOption
        // state.
        awaitMain { model.items.value!!.map { it.id }.toSet() == gamesTagged(5) && model.loading4.value !is SortByPriceOption }
        assertEquals(SortByNameOption.INSTANCE, model.loading4.value)
    }

    @Test
    fun aFailedCategoryLoadReportsTheErrorAndRetryReloads() {
        val restart = serverDown()
        val model = CategoryViewModel(app)
        model.setCategories(listOf(CategoryItem(1, "Puzzle", 5, "", "")))
        // With the server down, the failure appears as ErrorState2 in loading4, along with an
        // error value and no items.
        awaitMain { model.loading4.value is ErrorState2 }
        assertTrue(model.error.value != null && model.items.value.isNullOrEmpty())

        restart()
        // After the restart, a request that clears the data reloads the category from the server.
        model.requestCategory(loadMore = false, clearData = true)
        awaitMain { model.items.value!!.map { it.id }.toSet() == gamesTagged(5) }
    }
}
