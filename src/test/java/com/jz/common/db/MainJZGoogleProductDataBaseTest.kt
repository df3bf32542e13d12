/*
 * Exercises the product table's DAO against the Room database built for the Robolectric
 * application: it clears the table, inserts three rows, queries by JZ id and by Google id, updates
 * one base plan's price and deletes by JZ id. Every DAO call runs on one background thread. get()
 * waits for it, so a failed assertion inside surfaces on the test thread as an ExecutionException.
 */
package com.jz.common.db

import com.jz.common.db.base.MainJZGPProductBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class MainJZGoogleProductDataBaseTest {
    /**
     * Every row gets price "$1" and 1_000_000 micros, so an update shows up as a change away from
     * "$1".
     */
    private fun row(jz: String, sku: String, plan: String?) = MainJZGPProductBase().apply {
        JZProductID = jz
        googleProductID = sku
        basePlanId = plan
        googleProductPrice = "$1"
        priceAmountMicros = 1_000_000L
    }

    @Test
    fun productRowsAreStoredQueriedAndUpdated() {
        val dao = MainJZGoogleProductDataBase.getInstance(RuntimeEnvironment.getApplication()).jzGoogleProductDao()
        // Room refuses the main thread
        Executors.newSingleThreadExecutor().submit {
            dao.clearGoogleProduct()
            dao.insertGPPrice(row("10", "vip_month", "monthly"))
            // This row shares JZ id "10" and sku "vip_month" with the previous one and differs
            // only in basePlanId, so both are kept and getGoogleProduct("10") returns 2.
            dao.insertGPPrice(row("10", "vip_month", "yearly"))
            dao.insertGPPrice(row("11", "coins", null))
            assertEquals(2, dao.getGoogleProduct("10").size)
            assertEquals(1_000_000L, dao.getGoogleProductByGoogleId("coins").single().priceAmountMicros)

            // Only the "yearly" row of JZ id "10" takes the new price "$2". The "monthly" row of
            // the same id keeps "$1".
            dao.updateGoogleProductByBasePlanId("$2", "$1.5", "EUR", "yearly", "intro", "10")
            val rows = dao.getGoogleProduct("10").associateBy { it.basePlanId }
            assertEquals("$2", rows.getValue("yearly").googleProductPrice)
            assertEquals("$1", rows.getValue("monthly").googleProductPrice)

            dao.deleteProduct("10")
            // After deleteProduct("10") the base-plan query finds nothing, while the row for JZ id
            // "11" remains.
            assertEquals(0, dao.getGoogleProductByBasePlanId("10", "monthly").size)
            assertEquals(1, dao.getGoogleProduct("11").size)
        }.get()
    }
}
