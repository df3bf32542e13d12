/*
 * Immutable picture record with an id, two integer type codes and a URL, where only desc may be
 * omitted and defaults to null.
 */
package com.app.main.data.model

data class SearchGamePic(
    val id: Int,
    val img_type: Int,
    val url: String,
    val position_type: Int,
    val desc: String? = null,
)
