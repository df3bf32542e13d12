/*
 * Holds a client version record in which every field is nullable and mutable, and all fields
 * except games are strings, so any field may be missing.
 */
package com.app.main.data.model

import java.util.ArrayList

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
    var version_name: String? = null
) {
    /**
     * Read-only camel-case views of version_code and version_name; both stay strings, so they
     * compare as text, not numbers.
     */
    val versionCode: String? get() = version_code
    val versionName: String? get() = version_name
}
