/*
 * Wraps an optional product time balance, also readable through the productTime getter.
 */
package com.app.main.data.model

data class ProductAllData(
    val product_time: ProductTimeBalance? = null,
) {
    val productTime: ProductTimeBalance? get() = product_time
}
