/*
 * Does the same for home data: it returns the parsed cached HomeData, or null when the entry is
 * absent or on any error.
 */
package com.jz.main.data.repository

import com.app.main.data.model.HomeData

internal fun HomeRepository.readHomeCache(
    key: String,
    generation: Long
): HomeData? {
    return try {
        PictureCacheRepository.instance.getCatalogCache(appContext).readValue(generation, key)
            ?.let { gson.fromJson(it, HomeData::class.java) }
    } catch (e: Exception) {
        null
    }
}
