/*
 * Maps one configuration record from JSON through Gson, with SerializedName binding snake_case
 * keys such as client_id to camelCase properties.
 */
package com.app.main.data.model

import com.google.gson.annotations.SerializedName

/**
 * Timestamps are kept as unparsed strings.
 */
data class ConfigItem(
    @SerializedName("id") val id: Int,
    @SerializedName("client_id") val clientId: Int,
    @SerializedName("item") val item: String,
    @SerializedName("title") val title: String,
    @SerializedName("content") val content: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("is_delete") val isDelete: Boolean,
    @SerializedName("type") val type: String,
    @SerializedName("client_name") val clientName: String
)
