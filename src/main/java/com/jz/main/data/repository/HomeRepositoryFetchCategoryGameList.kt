/*
 * Loads one page of a category's game list, then throws CancellationException if the language or
 * account changed during the request. On success it preloads each game's pictures and saves the
 * response as JSON in the catalog cache. The cache generation and picture epoch are read before
 * the request, so both writes use the values from before the wait.
 */
package com.jz.main.data.repository

import app.account.AccountSession
import app.account.UserSession
import app.browse.AppLanguage
import app.response.ApiResponse
import app.response.DataResult
import com.app.main.data.model.CategoryGameListResponse
import com.jz.common.network.ApiBusinessException
import com.jz.common.network.NetworkUtils
import com.jz.common.network.apiCall
import java.util.concurrent.CancellationException

internal suspend fun HomeRepository.fetchCategoryGameListBody(
    language: String,
    account: AccountSession,
    cacheKey: String,
    categoryId: Int,
    page: Int,
    pageSize: Int,
    sortType: Int
): DataResult<CategoryGameListResponse> {
    // The generation is taken before the network call and passed to putValue below, so the write
    // uses the value from before the request.
    val catalogCache = PictureCacheRepository.instance.getCatalogCache(appContext)
    val cacheGeneration = catalogCache.generation
    val pictureEpoch = ArtworkRepositoryProvider.instance.getEpochSnapshot(appContext)
    val remoteResult = appContext.apiCall {
        NetworkUtils.retryRead(700L) {
            val response = store.getCategoryGameList(categoryId, page, pageSize, sortType, language)
            if (!response.isSuccess()) {
                // A response whose isSuccess is false is thrown as ApiBusinessException with its
                // code and message instead of being returned as data.
                throw ApiBusinessException(
                    code = response.code,
                    apiMessage = ApiResponse.Errors.message(response)
                )
            }
            response
        }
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
            val response = remoteResult.data
            // This is checked again here, so only a successful body is preloaded and cached.
            if (response.isSuccess()) {
                response.gameData?.games.orEmpty().forEach { game ->
                    PictureCacheRepository.backgroundInstance.preloadGamePictures(
                        appContext, game.id, game.pics, true, pictureEpoch
                    )
                }
                // The whole response is stored as JSON under cacheKey, and readCategoryCache
                // parses it back as CategoryGameListResponse.
                catalogCache.putValue(cacheKey, gson.toJson(response), cacheGeneration)
            }
        }
        else -> Unit
    }
    // Non-success results are returned unchanged, with nothing preloaded or cached.
    return remoteResult
}
