/*
 * Holds the all-products API reply and derives success from its status code.
 */
package com.app.main.data.model

import app.response.ApiResponse

data class ProductAllResponse(
    override val code: Int,
    override val data: ProductAllData?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<ProductAllData> {
    /**
     * Only code zero counts as success, whether or not data is null.
     */
    override val isSuccess: Boolean get() = code == 0
}
