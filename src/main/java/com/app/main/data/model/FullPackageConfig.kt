package com.app.main.data.model

import serialization.JsonKey

/**
 * All values stay Strings, even flags like isForce and timings like sleep; JsonKey keeps raw keys
 * such as gamepackage.
 */
data class FullPackageConfig(
    @field:JsonKey("game_id") val gameId: String,
    @field:JsonKey("url") val url: String,
    @field:JsonKey("gamepackage") val gamePackage: String,
    @field:JsonKey("version") val version: String,
    @field:JsonKey("sleep") val sleep: String,
    @field:JsonKey("exittitle") val exitTitle: String,
    @field:JsonKey("isrenew") val isRenew: String,
    @field:JsonKey("isforce") val isForce: String,
    @field:JsonKey("is_home") val isHome: String,
    @field:JsonKey("is_loop") val isLoop: String,
    @field:JsonKey("free_time") val freeTime: String
)
