package com.jz.main.data.model

/**
 * @param client_id String
 * @param created_at String
 * @param description String
 * @param force String
 * @param id String
 * @param remark String
 * @param status String
 * @param updated_at String
 * @param url String
 * @param version String
 * @param version_code String
 */
data class ClientVersion(

	var client_id: String? = null,
	var created_at: String? = null,
	var description: String? = null,
	var force: String? = null,
	var games: ArrayList<String>? = null,
	var id: String? = null,
	var is_delete: String? = null,
	var publish_time: String? = null,
	var remark: String? = null,
	var status: String? = null,
	var update_type: String? = null,
	var updated_at: String? = null,
	var url: String? = null,
	var version: String? = null,
	var version_code: String? = null,
	var version_name: String? = null,

)
