/*
 * Caches a stored picture list for an index only when its token is still current. It then persists
 * the result in the background in every case.
 */
package com.eldarex.main.data.repository

import com.app.main.data.model.GamePic
import kotlinx.coroutines.launch

class StoreCallback(
	private val state: ArtworkRepository
) : (Int, Stored, RevisionToken) -> Unit {
	override fun invoke(
		index: Int,
		stored: Stored,
		token: RevisionToken
	) {
		if (state.cache.isCurrent(index, token)) {
			PictureCacheRepository.backgroundInstance.cachePictures(
				context = state.context,
				index = index,
				pictures = stored.value as List<GamePic>,
				isStickerLibrary = true,
				appId = state.namespace.appId
			)
		}
		// The epoch is read before launch, so persistence uses the value seen when the callback
		// ran.
		val epoch = ArtworkRepositoryProvider.sharedEpoch
		ArtworkRepositoryProvider.scope.launch {
			persistStoredArtwork(state, index, token, stored, epoch)
		}
	}
}
