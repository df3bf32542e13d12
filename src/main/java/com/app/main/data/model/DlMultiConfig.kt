/*
 * Holds a URL, title and button label, which Gson maps from JSON keys.
 */
package com.app.main.data.model

import com.google.gson.annotations.SerializedName

data class DlMultiConfig(
    @SerializedName("url") val url: String,
    @SerializedName("title") val title: String,
    @SerializedName("button") val button: String
)
