/*
 * Rebuilds an H5 URL with app, device and auth parameters, first removing any existing versionCode
 * pair so only the new value remains; null or blank input is returned unchanged.
 */
package com.jz.main.game

import android.net.Uri

internal object AuthenticatedH5Url {
    fun build(
        raw: String?,
        appId: String,
        deviceId: String,
        versionCode: String,
        token: String,
    ): String? {
        if (raw.isNullOrBlank()) return raw
        val uri = Uri.parse(raw)
        // Remaining pairs keep their original encoding; e.g. "a=1&versionCode=3" becomes "a=1",
        // and an empty result becomes null so no bare "?" is left.
        val query = uri.encodedQuery
            ?.split('&')
            ?.filterNot { Uri.decode(it.substringBefore('=')) == "versionCode" }
            ?.joinToString("&")
            ?.takeIf(String::isNotEmpty)
        return uri.buildUpon()
            .encodedQuery(query)
            .appendQueryParameter("appId", appId)
            .appendQueryParameter("deviceId", deviceId)
            .appendQueryParameter("deviceType", "android")
            .appendQueryParameter("versionCode", versionCode)
            .appendQueryParameter("authorization", token)
            .build()
            .toString()
    }
}
