/*
 * Callbacks for a purchase acknowledgement: success gives a token, failure gives nothing.
 */
package com.jz.platform.pay.common.googlepay

interface GoogleAcknowledgePurchaseResponseListener {

    fun onAcknowledgePurchaseResponse(token: String)

    fun onAcknowledgePurchaseFail()
}
