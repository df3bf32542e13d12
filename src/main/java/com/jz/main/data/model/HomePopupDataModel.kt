/*
 * Holds one home popup entry, with -1, empty or null defaults for fields that are absent.
 */
package com.jz.main.data.model

data class HomePopupDataModel(
    var delay: Int = -1,
    var id: Long = -1L,
    var image: String = "",
    var item_id: Long = -1L,
    var type: Int = -1,
    var url: String = "",
    var position: List<String>? = null,
)
