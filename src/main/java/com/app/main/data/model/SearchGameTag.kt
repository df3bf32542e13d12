/*
 * Search tag whose fields are private; only its name is exposed.
 */
package com.app.main.data.model

data class SearchGameTag (
    private val tag_id: Int,
    private val tag_name: String,
    private val tag_colors: String,
) {
    fun getTagName(): String = tag_name
}
