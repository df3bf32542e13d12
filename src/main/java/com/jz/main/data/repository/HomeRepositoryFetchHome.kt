/*
 * Loads the home sections for a list type and page, using the same language and account check as
 * the category fetch. On success it preloads pictures for both the regular and subscribed games of
 * every section, then caches the data as JSON. The cache generation and picture epoch are read
 * before the request.
 */
package com.jz.main.data.repository

import app.account.AccountSession
import app.account.UserSession
import app.browse.AppLanguage
import app.response.DataResult
import com.app.main.data.model.HomeData
import com.jz.common.network.NetworkUtils
import com.jz.common.network.apiCallData
import java.util.concurrent.CancellationException

internal suspend fun HomeRepository.fetchHomeBody(
    language: String,
    account: AccountSession,
    cacheKey: String,
    listType: Int,
    page: Int,
    pageSize: Int
): DataResult<HomeData> {
    val catalogCache = PictureCacheRepository.instance.getCatalogCache(appContext)
    val cacheGeneration = catalogCache.generation
    val pictureEpoch = ArtworkRepositoryProvider.instance.getEpochSnapshot(appContext)
    val remoteResult = appContext.apiCallData {
        // The block returns store.getHome as it is, and unlike the category fetch it makes no
        // isSuccess check here.
        NetworkUtils.retryRead(700L) { store.getHome(listType, page, pageSize, language) }
    }
    // Discard the result if the language or account changed while loading.
    if (language != AppLanguage.resolveLanguageMode().currentMode) {
        throw CancellationException("Language changed")
    }
    if (account != UserSession.stateLock.userId) {
        throw CancellationException("Account changed")
    }
    when (remoteResult) {
        is DataResult.Success -> {
            val data = remoteResult.data
            // A null section list or null game list counts as empty, so nothing is preloaded for
            // it.
            data.list.orEmpty().forEach { section ->
                section.games.orEmpty().forEach { game ->
                    PictureCacheRepository.backgroundInstance.preloadGamePictures(
                        appContext, game.id, game.pics, true, pictureEpoch
                    )
                }
                section.subscribeGame.orEmpty().forEach { game ->
                    PictureCacheRepository.backgroundInstance.preloadGamePictures(
                        appContext, game.id, game.pics, true, pictureEpoch
                    )
                }
            }
            // Caching happens on every Success, even with no sections, and readHomeCache parses
            // the data back.
            catalogCache.putValue(cacheKey, gson.toJson(data), cacheGeneration)
        }
        else -> Unit
    }
    return remoteResult
}
