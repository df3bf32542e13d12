package com.app.main.data.model

import serialization.JsonKey

/**
 * JsonKey fixes each field's key, so renaming properties keeps the mapping.
 */
data class DlMultiConfig(
    @field:JsonKey("url") val url: String,
    @field:JsonKey("title") val title: String,
    @field:JsonKey("button") val button: String
)
