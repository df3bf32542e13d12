/*
 * Callbacks giving one Google Play Billing ProductDetails, or a failure with no data.
 */
package com.jz.platform.pay.common.googlepay

import com.android.billingclient.api.ProductDetails

interface GoogleProductDetailsResponseListener {

    fun onProductDetails(productDetails: ProductDetails)

    fun onProductDetailsFail()
}
