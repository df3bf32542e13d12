/*
 * Wraps an optional product time balance, which is null when absent.
 */
package com.jz.main.data.model

data class ProductAllData(
    val product_time: ProductTimeBalance? = null
)
