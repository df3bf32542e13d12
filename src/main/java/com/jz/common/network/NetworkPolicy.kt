/*
 * Bundles the version selector, origin URL and installed version for one network setup, with
 * shared sets of ignored body error codes and cacheable paths.
 */
package com.jz.common.network

import okhttp3.HttpUrl

internal class NetworkPolicy(
    val selector: VersionSelector,
    val origin: HttpUrl,
    val installedVersion: String,
) {
    companion object {
        val ignoredErrorCodes: Set<Int> = setOf(
            601003,
            610085,
        )
        val cacheablePaths: Set<String> = setOf(
            "/api/v1/client/config",
            "/api/v1/client/home",
            "/api/v1/client/home/gamelist",
            "/api/v1/client/gamesearch",
        )
    }
}
