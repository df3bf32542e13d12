/*
 * Gson-mapped package configuration for one game, keyed by game_id, with every value, including
 * flags and times, kept as a string.
 */
package com.jz.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Numeric and flag values such as sleep, isforce or is_loop stay strings, so they must be parsed
 * before any numeric or boolean use.
 */
data class FullPackageConfig(
    @SerializedName("game_id")
    val gameId: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("gamepackage")
    val gamePackage: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("sleep")
    val sleep: String,
    @SerializedName("exittitle")
    val  exitTitle: String,
    @SerializedName("isrenew")
    val  isRenew: String,
    @SerializedName("isforce")
    val isForce: String,
    @SerializedName("is_home")
    val isHome: String,
    @SerializedName("is_loop")
    val isLoop: String,
    @SerializedName("free_time")
    val freeTime: String,
)
