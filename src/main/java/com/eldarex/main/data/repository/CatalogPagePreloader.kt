package com.eldarex.main.data.repository

import android.content.Context

/**
 * Stateless object; warm receives the context and cached data as arguments.
 */
internal object CatalogPagePreloader {

    suspend fun warm(
        context: Context,
        cachedData: String,
    ) {
    }
}
