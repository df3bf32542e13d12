/*
 * Saves Google Play product details into the local product database on a background coroutine,
 * matching each server product to its ProductDetails by Google id. One-time products go through
 * ProductDetailsWriteTask inside a transaction. Subscriptions get one insert or update per offer,
 * followed by a separate micros price update through a raw shared statement. After each write the
 * companion counter is bumped and posted, so observers of directQuoteRevision can re-read prices.
 * Calls return at once, and failures are only logged.
 */
package com.jz.platform.pay.common.googlepay

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.android.billingclient.api.ProductDetails
import com.jz.common.utils.LogUtils
import com.jz.platform.pay.common.googlepay.net.model.GoogleProduct
import com.jz.common.db.MainJZGoogleProductDataBase
import com.jz.common.db.base.MainJZGPProductBase
import com.jz.common.db.dao.MainJZGPProductDao
import coordinator.ProductDetailsWriteTask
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
    /**
     * Companion state is shared by every instance, so the revision counts writes from all savers
     * in the process.
     */
    companion object {
        /**
         * 每次保存商品详情后递增的修订号。
         */
        val directQuoteRevision = MutableLiveData(0L)
        /**
         * Only changed inside blocks synchronized on the class, so concurrent saves cannot lose an
         * increment or post numbers out of order.
         */
        private var updateCount = 0L
    }

    /**
     * 保存商品详情到数据库
     */
    fun saveProductDetails(products: List<GoogleProduct>, productDetailsList: List<ProductDetails>) {
        if (LogUtils.isLoggingEnabled()) {
            Log.d("GoogleProductDetailsSaver", "saveProductDetails, products size: ${products.size}, productDetailsList size: ${productDetailsList.size}")
        }
        // A fresh scope per call means the caller gets no completion signal, and separate calls
        // may run concurrently. The first exception ends the whole loop, so later products in the
        // list are not saved.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val dao = MainJZGoogleProductDataBase.getInstance(context).jzGoogleProductDao()
                for (product in products) {
                    // The first details entry whose productId equals google_id wins, and any
                    // duplicates in productDetailsList are ignored.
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
                // The count is the input size, including products skipped above for missing
                // details.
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
        dao: MainJZGPProductDao, product: GoogleProduct, productDetails: ProductDetails
    ) {
        // 非订阅商品只处理 inapp 类型的详情
        if (product.is_sub == 0 && productDetails.productType != "inapp") return

        val offers = productDetails.subscriptionOfferDetails
        // With no offers, only a non-subscription inapp product is written; a subscription product
        // with no offers returns without any write.
        if (offers.isNullOrEmpty()) {
            if (product.is_sub == 0 && productDetails.productType == "inapp" &&
                productDetails.productId == product.google_id
            ) {
                val oneTimeOffer = productDetails.oneTimePurchaseOfferDetails
                // Without one-time offer details nothing is written and the revision is not
                // bumped.
                if (oneTimeOffer != null) {
                    val database = MainJZGoogleProductDataBase.getInstance(context)
                    // The transaction makes the task's writes commit together. If run() throws,
                    // endTransaction without setTransactionSuccessful rolls them back, and the
                    // exception reaches the catch in saveProductDetails, skipping the revision
                    // bump.
                    database.beginTransaction()
                    try {
                        ProductDetailsWriteTask(dao, product, productDetails, oneTimeOffer).run()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    // Posted from the IO thread, so LiveData may coalesce several posts before the
                    // main thread runs; observers can then see only the latest number.
                    synchronized(GoogleProductDetailsSaver::class.java) {
                        updateCount++
                        directQuoteRevision.postValue(updateCount)
                    }
                }
            }
            return
        }

        val database = MainJZGoogleProductDataBase.getInstance(context)

        // 处理每个订阅 offer 对应的价格
        for (offer in offers) {
            val basePlanId = offer.basePlanId
            val offerId = offer.offerId

            // 从 pricingPhases 中提取最终价格、原价和币种
            val pricingPhases = offer.pricingPhases.pricingPhaseList
            // Take phases [$0.99 with billingCycleCount 1, $9.99 with billingCycleCount 0 and
            // recurrenceMode 1]: they give price "$9.99" and originalPrice "$0.99". With only the
            // recurring phase, originalPrice is "". If no phase is recurring, the last phase is
            // the price and the first is the original, so a single phase fills both. With no
            // phases, all three values are empty.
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

            // The lookup keys on the JZ id and the base plan only, not offerId, so offers that
            // share a base plan are looked up by the same key.
            val existingProduct = (if (!basePlanId.isNullOrEmpty()) {
                dao.getGoogleProductByBasePlanId(product.id, basePlanId)
            } else {
                dao.getGoogleProduct(product.id)
            }).firstOrNull()

            if (existingProduct != null) {
                // This mirrors the lookup above: base plan rows are targeted by id and basePlanId,
                // otherwise by id alone.
                if (!basePlanId.isNullOrEmpty()) {
                    // 按 id 与 basePlanId 更新价格
                    dao.updateGoogleProductByBasePlanId(price, originalPrice, currencyCode, basePlanId, offerId, product.id)
                } else {
                    // basePlanId 为空时按 id 更新价格
                    dao.updateGoogleProduct(price, originalPrice, currencyCode, basePlanId, offerId, product.id)
                }
                LogUtils.logDebug(
                    "GoogleProductDetailsSaver",
                    "更新订阅商品: ${product.id}, basePlanId=$basePlanId, offerId=$offerId"
                )
            } else {
                // 插入新的订阅商品
                val newProduct = MainJZGPProductBase().apply {
                    JZProductID = product.id
                    googleProductID = productDetails.productId
                    googleProductPrice = price
                    googleProductOfferPrice = originalPrice
                    googleProductCurrencyCode = currencyCode
                    googleProductType = productDetails.productType
                    // Server-provided detail text takes precedence, and Play's description is used
                    // only when it is null.
                    googleProductDetail = product.google_product_detail ?: productDetails.description
                    this.basePlanId = basePlanId
                    this.offerId = offerId
                }
                dao.insertGPPrice(newProduct)
                LogUtils.logDebug(
                    "GoogleProductDetailsSaver",
                    "插入订阅商品: ${product.id}, basePlanId=$basePlanId, offerId=$offerId"
                )
            }

            // 更新原始金额信息
            updateRawPrices(database, product, productDetails, offer, basePlanId, offerId)
            synchronized(GoogleProductDetailsSaver::class.java) {
                updateCount++
                directQuoteRevision.postValue(updateCount)
            }
        }

    }

    /**
     * 更新最终价格与原价的原始金额（micros）
     */
    private fun updateRawPrices(
        database: RoomDatabase,
        product: GoogleProduct,
        productDetails: ProductDetails,
        offer: ProductDetails.SubscriptionOfferDetails,
        basePlanId: String,
        offerId: String?
    ) {
        // Phases are picked with the same rule as the formatted prices, but lastOrNull lets an
        // empty list yield null micros instead of throwing.
        val pricingPhases = offer.pricingPhases.pricingPhaseList

        // 最终价格阶段：无限循环（billingCycleCount=0 且 recurrenceMode=1），否则取最后一个阶段
        val finalPhase =
            pricingPhases.firstOrNull { it.billingCycleCount == 0 && it.recurrenceMode == 1 }
                ?: pricingPhases.lastOrNull()
        val originalPhase =
            pricingPhases.firstOrNull { !(it.billingCycleCount == 0 && it.recurrenceMode == 1) }

        val finalRawPrice = finalPhase?.priceAmountMicros
        val originalRawPrice = originalPhase?.priceAmountMicros

        // A new statement object is built on every call, so its compiled statement is not reused
        // across offers.
        val updateRawPricesStatement = object : SharedSQLiteStatement(database) {
            // IS rather than = makes a null offerId match rows whose offer_id is NULL.
            override fun createQuery() = "UPDATE jz_google_product SET price_amount_micros = ?, offer_price_amount_micros = ? " +
                "WHERE jz_product_id = ? AND google_product_id = ? AND base_plan_id = ? AND offer_id IS ?"
        }
        executeUpdate(database, updateRawPricesStatement) { statement ->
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
        // Room throws here on the main thread; the IO dispatcher in saveProductDetails satisfies
        // this.
        database.assertNotMainThread()
        // Parameters are bound before the transaction opens, and the outer finally returns the
        // statement even if the update throws.
        val sqliteStatement = statement.acquire()
        bind(sqliteStatement)
        try {
            database.beginTransaction()
            try {
                // The affected row count is ignored, so a WHERE clause that matches no row ends
                // silently.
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

/**
 * Lets a nullable value be bound, with null written as SQL NULL.
 */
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
