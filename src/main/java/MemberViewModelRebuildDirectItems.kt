package com.jz.main.viewmodel

import app.account.UserSession
import com.android.billingclient.api.BillingClient
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import com.jz.platform.pay.common.googlepay.net.model.DirectPurchasePolicy
import com.jz.platform.pay.common.googlepay.net.model.GoogleProduct
import com.app.main.data.model.DirectPurchaseItem
import database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Duplicate ids or Google ids drop every copy: two entries with id 5 leave none. The rest are
 * ordered by sort, then id.
 */
private suspend fun MemberViewModel.rebuildDirectItems(
    result: PlatformGooglePayManager.CatalogResult
) {
    // Keep valid products whose id and Google id each occur only once in the catalog
    val products = result.data.list
        .filter(DirectPurchasePolicy::validProduct)
        .filter { item -> result.data.list.count { it.id == item.id } == 1 }
        .filter { item -> result.data.list.count { it.google_id == item.google_id } == 1 }
        .sortedWith(compareBy<GoogleProduct>({ it.sort }, { it.id }))
    val builtItems = withContext(Dispatchers.IO) {
        val db = AppDatabase.getInstance(context).billDao()
        products.map { product ->
            val bills = db.getBillsByProductId(product.id)
            // Zero or several matching in-app bills give a null maxBill. Bills are looked up by id
            // but matched on google_id.
            val matched = bills.singleOrNull { bill ->
                bill.productId == product.google_id && bill.productType == BillingClient.ProductType.INAPP
            }
            DirectPurchaseItem(
                product = product,
                maxBill = matched,
                purchaseAvailable = result.data.direct_purchase_available,
                source = result.session
            )
        }
    }
    // The session may change during the database work, so items built for it are discarded.
    if (!UserSession.tracker.isCurrent(result.session)) {
        return
    }
    directItems.j(builtItems)
}
