/*
 * Receives the billing library's product details callback for one query. On success it saves the
 * returned details, together with the GoogleProduct list it was built with, through
 * GoogleProductDetailsSaver. The context for the saver comes from the billing manager. queryType 0
 * takes the branch whose log names the inapp list, and any other value takes the subs branch. The
 * only difference between them is that branch 0 also skips an empty list.
 */
package com.jz.platform.pay.common.googlepay

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.jz.platform.pay.common.googlepay.net.model.GoogleProduct
import com.jz.common.utils.LogUtils

internal class ProductDetailsListener(
    private val manager: PlatformGoogleBillingManager,
    private val productIds: List<GoogleProduct>,
    private val queryType: Int,
) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(
        result: BillingResult,
        productDetailsResult: QueryProductDetailsResult,
    ) {
        when (queryType) {
             0 -> {
                 val inappList = productDetailsResult.productDetailsList
                 // Response code 0 is the billing library's OK code. When the list is empty, this
                 // branch neither logs nor saves anything.
                 if (result.responseCode == 0 && inappList.isNotEmpty()) {
                     val msg = "queryProductDetailsAsync, inappList productDetailsList: ${inappList.size}"
                     if (LogUtils.isDebug) {
                         Log.d("PlatformGoogleBillingManager", msg)
                     }
                     val ctx = manager.getContext()
                     // Without a context no saver can be built, so the details are dropped after
                     // the error is logged, and nothing retries.
                     if (ctx != null) {
                         val saver = GoogleProductDetailsSaver(ctx)
                         saver.saveProductDetails(productIds, inappList)
                     } else {
                         LogUtils.logError("PlatformGoogleBillingManager", "Context is null, cannot save product details")
                     }
                 }
             }
             else -> {
                 val subList = productDetailsResult.productDetailsList
                 // Unlike the queryType 0 branch, an empty list passes this check, so
                 // saveProductDetails is still called and gets an empty list.
                 if (result.responseCode == 0) {
                     val msg = "queryProductDetailsAsync, subsList productDetailsList: ${subList.size}"
                     if (LogUtils.isDebug) {
                         Log.d("PlatformGoogleBillingManager", msg)
                     }

                     val ctx = manager.getContext()
                     if (ctx != null) {
                         val saver = GoogleProductDetailsSaver(ctx)
                         saver.saveProductDetails(productIds, subList)
                     } else {
                         LogUtils.logError("PlatformGoogleBillingManager", "Context is null, cannot save product details")
                     }
                 }
             }
        }
    }
}
