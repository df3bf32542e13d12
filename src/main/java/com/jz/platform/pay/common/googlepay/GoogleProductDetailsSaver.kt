package com.jz.platform.pay.common.googlepay

import android.content.Context
import android.util.Log
import androidx.lifecycle.F
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import binding.MagazineArtworkBinding
import com.android.billingclient.api.ProductDetails
import com.jz.common.utils.LogUtils
import com.jz.platform.pay.common.googlepay.net.model.GoogleProduct
import coordinator.DailyGiftReminderCoordinator
import coordinator.ProductDetailsWriteTask
import dao.GoogleProductDao
import entity.GoogleProduct2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 商品详情保存器。
 *
 * 从 Google ProductDetails 中提取一次性商品、订阅基础方案和优惠的价格，
 * 并写入 JZ GoogleProduct 数据库。
 */
class GoogleProductDetailsSaver(private val context: Context) {
    companion object {
        /**
         * 每次保存商品详情后递增的修订号。
         */
        val directQuoteRevision = F(0L)
        private var updateCount = 0L
    }

    /**
     * 保存商品详情到数据库
     */
    fun saveProductDetails(products: List<GoogleProduct>, productDetailsList: List<ProductDetails>) {
        if (LogUtils.isLoggingEnabled()) {
            Log.d("GoogleProductDetailsSaver", "saveProductDetails, products size: ${products.size}, productDetailsList size: ${productDetailsList.size}")
        }
        // Writes run on an IO coroutine, so this returns before anything is saved. One try covers
        // the whole loop, so an exception in any product stops the rest of the batch.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dao = DailyGiftReminderCoordinator.getDatabase(context).googleProductDao()
                for (product in products) {
                    // The first detail with a matching productId wins. Products with no match are
                    // logged and skipped.
                    val productDetails = productDetailsList.find { it.productId == product.google_id }
                    if (productDetails == null) {
                        LogUtils.logWarn(
                            "GoogleProductDetailsSaver",
                            "未找到匹配的商品详情: ${product.google_id} (JZ ID: ${product.id})"
                        )
                        continue
                    }
                    processProductDetails(dao, product, productDetails)
                }
                LogUtils.logDebug("GoogleProductDetailsSaver", "商品详情保存完成，共处理 ${products.size} 个商品")
            } catch (e: Exception) {
                LogUtils.logError("GoogleProductDetailsSaver", "保存商品详情失败: ${e.message}")
            }
        }
    }

    /**
     * 处理单个商品的详情
     */
    private fun processProductDetails(
        dao: GoogleProductDao, product: GoogleProduct, productDetails: ProductDetails
    ) {
        // 非订阅商品只处理 inapp 类型的详情
        if (product.is_sub == 0 && productDetails.productType != "inapp") return

        val offers = productDetails.subscriptionOfferDetails
        if (offers.isNullOrEmpty()) {
            if (product.is_sub == 0 && productDetails.productType == "inapp" &&
                productDetails.productId == product.google_id
            ) {
                val oneTimeOffer = productDetails.oneTimePurchaseOfferDetails
                if (oneTimeOffer != null) {
                    val database = DailyGiftReminderCoordinator.getDatabase(context)
                    // The one-time write runs in a single transaction, so it commits fully or not
                    // at all.
                    database.beginTransaction()
                    try {
                        ProductDetailsWriteTask(dao, product, productDetails, oneTimeOffer, 4).run()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    // This uses the same lock as the subscription path, so revisions stay unique
                    // across both.
                    synchronized(GoogleProductDetailsSaver::class.java) {
                        updateCount++
                        directQuoteRevision.k(updateCount)
                    }
                }
            }
            return
        }

        // The prepared update statements come from the concrete DAO. If the DAO is not a
        // MagazineArtworkBinding, the ClassCastException ends the batch.
        val daoImpl = dao as MagazineArtworkBinding

        // 处理每个订阅 offer 对应的价格
        for (offer in offers) {
            val basePlanId = offer.basePlanId
            val offerId = offer.offerId

            // 从 pricingPhases 中提取最终价格、原价和币种
            val pricingPhases = offer.pricingPhases.pricingPhaseList
            // Final price comes from the first infinitely recurring phase (billingCycleCount 0,
            // recurrenceMode 1), or else the last phase. Original price comes from the first phase
            // that is not infinitely recurring. E.g. ["$0.99" for 1 cycle, "$4.99" infinite] gives
            // price "$4.99" and originalPrice "$0.99". A plan with only one recurring phase gets
            // originalPrice "".
            val (price, originalPrice, currencyCode) = if (pricingPhases.isNotEmpty()) {
                val finalPhase =
                    pricingPhases.firstOrNull { it.billingCycleCount == 0 && it.recurrenceMode == 1 }
                        ?: pricingPhases.last()
                val originalPhase =
                    pricingPhases.firstOrNull { !(it.billingCycleCount == 0 && it.recurrenceMode == 1) }
                Triple(finalPhase.formattedPrice, originalPhase?.formattedPrice ?: "", finalPhase.priceCurrencyCode)
            } else {
                Triple("", "", "")
            }

            // A non-empty basePlanId narrows the lookup to that plan. Otherwise any row with the
            // same id counts as existing.
            val existingProduct = (if (!basePlanId.isNullOrEmpty()) {
                dao.findByIdAndBasePlanId(product.id, basePlanId)
            } else {
                dao.findById(product.id)
            }).firstOrNull()

            if (existingProduct != null) {
                if (!basePlanId.isNullOrEmpty()) {
                    // 按 id 与 basePlanId 更新价格
                    executeUpdate(daoImpl.database, daoImpl.updatePricesByBasePlanStatement) { statement ->
                        statement.bindNullableString(1, price)
                        statement.bindNullableString(2, originalPrice)
                        statement.bindNullableString(3, currencyCode)
                        // basePlanId fills both placeholder 4 and placeholder 7, so these indices
                        // must match the SQL of updatePricesByBasePlanStatement.
                        statement.bindString(4, basePlanId)
                        statement.bindNullableString(5, offerId)
                        statement.bindNullableString(6, product.id)
                        statement.bindString(7, basePlanId)
                    }
                } else {
                    // basePlanId 为空时按 id 更新价格
                    executeUpdate(daoImpl.database, daoImpl.updatePricesStatement) { statement ->
                        statement.bindNullableString(1, price)
                        statement.bindNullableString(2, originalPrice)
                        statement.bindNullableString(3, currencyCode)
                        // basePlanId is null or empty on this path, so NULL or "" is written.
                        statement.bindNullableString(4, basePlanId)
                        statement.bindNullableString(5, offerId)
                        statement.bindNullableString(6, product.id)
                    }
                }
                LogUtils.logDebug(
                    "GoogleProductDetailsSaver",
                    "更新订阅商品: ${product.id}, basePlanId=$basePlanId, offerId=$offerId"
                )
            } else {
                // 插入新的订阅商品
                val newProduct = GoogleProduct2(
                    product.id,
                    productDetails.productId,
                    price,
                    originalPrice,
                    currencyCode,
                    productDetails.productType,
                    product.google_product_detail ?: productDetails.description,
                    basePlanId,
                    offerId
                )
                dao.insert(newProduct)
                LogUtils.logDebug(
                    "GoogleProductDetailsSaver",
                    "插入订阅商品: ${product.id}, basePlanId=$basePlanId, offerId=$offerId"
                )
            }

            // 更新原始金额信息
            updateRawPrices(daoImpl, product, productDetails, offer, basePlanId, offerId)
            // The increment and the publish share one class-wide lock, so revisions across all
            // instances are unique and reach directQuoteRevision in increasing order.
            synchronized(GoogleProductDetailsSaver::class.java) {
                updateCount++
                directQuoteRevision.k(updateCount)
            }
        }

    }

    /**
     * 更新最终价格与原价的原始金额（micros）
     */
    private fun updateRawPrices(
        daoImpl: MagazineArtworkBinding,
        product: GoogleProduct,
        productDetails: ProductDetails,
        offer: ProductDetails.SubscriptionOfferDetails,
        basePlanId: String,
        offerId: String?
    ) {
        val pricingPhases = offer.pricingPhases.pricingPhaseList

        // 最终价格阶段：无限循环（billingCycleCount=0 且 recurrenceMode=1），否则取最后一个阶段
        val finalPhase =
            pricingPhases.firstOrNull { it.billingCycleCount == 0 && it.recurrenceMode == 1 }
                ?: pricingPhases.lastOrNull()
        val originalPhase =
            pricingPhases.firstOrNull { !(it.billingCycleCount == 0 && it.recurrenceMode == 1) }

        // An empty phase list leaves both values null, and they are bound as NULL. A lone
        // recurring phase leaves only the original null.
        val finalRawPrice = finalPhase?.priceAmountMicros
        val originalRawPrice = originalPhase?.priceAmountMicros

        executeUpdate(daoImpl.database, daoImpl.updateRawPricesStatement) { statement ->
            statement.bindNullableLong(1, finalRawPrice)
            statement.bindNullableLong(2, originalRawPrice)
            statement.bindNullableString(3, product.id)
            statement.bindNullableString(4, productDetails.productId)
            statement.bindNullableString(5, basePlanId)
            statement.bindNullableString(6, offerId)
        }
    }

    /**
     * 绑定参数后在事务中执行共享的更新语句，并在结束后释放语句
     */
    private fun executeUpdate(
        database: RoomDatabase,
        statement: SharedSQLiteStatement,
        bind: (SupportSQLiteStatement) -> Unit
    ) {
        // This throws on the main thread. Callers here run on Dispatchers.IO.
        database.assertNotMainThread()
        val sqliteStatement = statement.acquire()
        bind(sqliteStatement)
        try {
            // Each statement commits in its own transaction, and release runs even if execution
            // fails.
            database.beginTransaction()
            try {
                sqliteStatement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.release(sqliteStatement)
        }
    }
}

private fun SupportSQLiteStatement.bindNullableString(index: Int, value: String?) {
    if (value == null) {
        bindNull(index)
    } else {
        bindString(index, value)
    }
}

private fun SupportSQLiteStatement.bindNullableLong(index: Int, value: Long?) {
    if (value == null) {
        bindNull(index)
    } else {
        bindLong(index, value)
    }
}
