/*
 * Callbacks for a consume result: a token on success, nothing on failure.
 */
package com.jz.platform.pay.common.googlepay

interface GoogleConsumeResponseListener {
    fun onConsumeResponse(token: String)

    fun onConsumeFail()
}
