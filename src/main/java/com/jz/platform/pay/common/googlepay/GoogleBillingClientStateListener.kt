/*
 * Callbacks reporting whether a billing connection succeeded or failed, with no details.
 */
package com.jz.platform.pay.common.googlepay

/**
 * Google 支付连接状态监听器
 */
interface GoogleBillingClientStateListener {
    fun connectSuccess()
    fun connectFail()
}
