package com.app.main.data.model

/**
 * Every field is non-null with no default, so each must be supplied.
 */
data class ConfigItem(
    @T2.b("id") val id: Int,
    @T2.b("client_id") val clientId: Int,
    @T2.b("item") val item: String,
    @T2.b("title") val title: String,
    @T2.b("content") val content: String,
    @T2.b("created_at") val createdAt: String,
    @T2.b("updated_at") val updatedAt: String,
    @T2.b("is_delete") val isDelete: Boolean,
    @T2.b("type") val type: String,
    @T2.b("client_name") val clientName: String
)
