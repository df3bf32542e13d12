/*
 * Moves the blocking cached-artwork read onto the IO dispatcher, keeping disk and JSON work off
 * the caller's thread.
 */
package com.eldarex.main.data.repository

import com.app.main.data.model.GamePic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ArtworkRepository.fetchCachedArtwork(index: Int): Stored<List<GamePic>>? =
        withContext(Dispatchers.IO) { readCachedArtwork(index) }
