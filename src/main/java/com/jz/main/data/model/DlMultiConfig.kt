/*
 * Gson maps the url, title and button JSON keys onto these three string fields.
 */
package com.jz.main.data.model

import com.google.gson.annotations.SerializedName

data class DlMultiConfig(
    @SerializedName("url")
    val url: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("button")
    val button: String,
)
