/*
 * Success case of FilterBase holding game items, printed as Success(items=...).
 */
package com.jz.main.viewmodel

data class FilterSuccess(
        val items: List<com.app.main.data.model.GameItem>,
) : com.jz.main.viewmodel.FilterBase() {
    override fun toString(): String = "Success(items=$items)"
}
