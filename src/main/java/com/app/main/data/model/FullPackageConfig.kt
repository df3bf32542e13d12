/*
 * Gson maps lowercase or snake_case JSON keys onto camelCase properties, such as game_id to gameId
 * and exittitle to exitTitle.
 */
package com.app.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, including flag-like and numeric-looking ones such as isForce or sleep,
 * so any parsing happens outside this class.
 */
data class FullPackageConfig(
    @SerializedName("game_id") val gameId: String,
    @SerializedName("url") val url: String,
    @SerializedName("gamepackage") val gamePackage: String,
    @SerializedName("version") val version: String,
    @SerializedName("sleep") val sleep: String,
    @SerializedName("exittitle") val exitTitle: String,
    @SerializedName("isrenew") val isRenew: String,
    @SerializedName("isforce") val isForce: String,
    @SerializedName("is_home") val isHome: String,
    @SerializedName("is_loop") val isLoop: String,
    @SerializedName("free_time") val freeTime: String
)
