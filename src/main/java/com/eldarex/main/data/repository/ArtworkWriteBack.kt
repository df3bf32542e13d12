/*
 * Under the repository mutex, writes fetched artwork as a JSON payload only if the revision token
 * is still current for that index, so a superseded fetch is dropped.
 */
package com.eldarex.main.data.repository

import com.app.main.data.model.GamePic
import kotlinx.coroutines.sync.withLock

internal suspend fun ArtworkRepository.writeBackArtwork(
        index: Int,
        token: RevisionToken,
        stored: Stored<List<GamePic>>,
        storedAt: Long,
    ) {
        mutex.withLock {
            if (!cache.isCurrent(index, token)) return
            val key = cacheKey(index)
            metadata.putValue(
                key,
                gson.toJson(Payload(storedAt = stored.storedAt, pictures = stored.value.orEmpty())),
                storedAt,
            )
        }
}
