/*
 * Checks GameDetailViewModel created through its factory against the test backend. The detail for
 * game 101 loads with similar games that exclude game 101 itself. An unknown id reports an error
 * and leaves the detail null. The time check for a signed-in guest returns a positive balance,
 * which clearUserTimeBalanceResult resets to null.
 */
package com.jz.main.viewmodel

import com.jz.main.ui.activity.AccountTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The game detail and the play-time check through GameDetailViewModel against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GameDetailViewModelTest {
    @Before
    fun start() = AccountTestSupport.start()

    /**
     * Built through GameDetailViewModelFactory, as screens build it.
     */
    private fun model() = GameDetailViewModelFactory(RuntimeEnvironment.getApplication()).create(GameDetailViewModel::class.java)

    @Test
    fun detailOfTheCatalogueGameWithSimilarGames() {
        val vm = model()
        vm.loadGameDetail("101", false)
        AccountTestSupport.waitFor("detail") { vm.gameDetail.value != null }
        val data = vm.gameDetail.value!!
        assertEquals("Starfall Odyssey", data.games?.name)
        assertEquals("Northwind Studio", data.games?.company)
        assertTrue(data.same_games!!.isNotEmpty())
        // The similar games must not include the game being shown.
        assertTrue(data.same_games!!.none { it.id == 101 })
        assertNull(vm.detailError.value)
    }

    @Test
    fun unknownGameShowsTheServerError() {
        val vm = model()
        vm.loadGameDetail("999999", false)
        AccountTestSupport.waitFor("error") { vm.detailError.value != null }
        // On error, no detail value is published.
        assertNull(vm.gameDetail.value)
    }

    @Test
    fun timeCheckGivesTheGuestBalanceOnce() {
        AccountTestSupport.login()
        val vm = model()
        vm.checkUserGameTime("101")
        AccountTestSupport.waitFor("balance") { vm.userTimeBalance.value != null }
        assertTrue(vm.userTimeBalance.value!!.balance.toDouble() > 0)
        // Clearing resets the balance to null, so the same result is not delivered twice.
        vm.clearUserTimeBalanceResult()
        assertNull(vm.userTimeBalance.value)
    }
}
