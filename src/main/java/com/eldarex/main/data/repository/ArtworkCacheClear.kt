/*
 * Under one lock, empties every repository's in-memory artwork cache, clears the stored metadata,
 * records its new generation as the shared epoch, and returns whether clearing succeeded.
 */
package com.eldarex.main.data.repository

import android.content.Context

suspend fun clearArtworkCache(context: Context): Boolean {
    synchronized(DesktopArtworkRepository) {
        DesktopArtworkRepository.repositories.values.forEach { it.cache.clear() }
        val cleared = DesktopArtworkRepository.getMetadata(context).clearAll()
        DesktopArtworkRepository.sharedEpoch = DesktopArtworkRepository.getMetadata(context).generation
        return cleared
    }
}
