/*
 * Wraps one required client version; clientVersion just reads client_version.
 */
package com.app.main.data.model

data class VersionCheckData(
    val client_version: ClientVersion,
) {
    val clientVersion: ClientVersion get() = client_version
}
