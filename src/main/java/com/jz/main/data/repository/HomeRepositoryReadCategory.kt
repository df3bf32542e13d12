/*
 * Reads the cached category page for a key and generation and parses it, returning null when the
 * entry is missing or on any exception.
 */
package com.jz.main.data.repository

import com.app.main.data.model.CategoryGameListResponse

internal fun HomeRepository.readCategoryCache(
    key: String,
    generation: Long
): CategoryGameListResponse? {
    return try {
        PictureCacheRepository.instance.getCatalogCache(appContext).readValue(generation, key)
            ?.let { gson.fromJson(it, CategoryGameListResponse::class.java) }
    } catch (e: Exception) {
        null
    }
}
