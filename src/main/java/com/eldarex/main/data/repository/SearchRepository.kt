/*
 * Loads recommended games and keyword searches from the service client. The language mode and
 * account are captured before each call and checked again afterwards, and any change throws
 * CancellationException so stale results are discarded. Identical searches share one request, and
 * a successful search is written to the catalog cache only under the generation captured
 * beforehand.
 */
package com.eldarex.main.data.repository

import app.account.UserSession
import android.content.Context
import app.browse.AppLanguage
import com.jz.common.network.SharedReads
import com.jz.common.network.apiCall
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.response.DataResult

class SearchRepository(context: Context) {

    /**
     * Holding the application context keeps the repository from retaining an Activity.
     */
    private val context = context.applicationContext
    private val client by kotlin.lazy { ServiceFactory(this.context) }

    suspend fun getRecommendGames(count: Int): DataResult<RecommendGameData> {
        val sessionLock = UserSession.instance.accountLock
        val languageMode = AppLanguage.resolveLanguageMode().currentMode

        return apiCall(context) { client.getRecommendGames(count) }.also {
            // Comparing against the snapshot taken before the call rejects results fetched for a
            // language the user has since left.
            if (languageMode != AppLanguage.resolveLanguageMode().currentMode) {
                throw CancellationException("Language changed")
            }
            if (sessionLock != UserSession.instance.accountLock) {
                throw CancellationException("Account changed")
            }
        }
    }

    suspend fun searchGames(keyword: String): DataResult<SearchGameData> {
        val sessionLock = UserSession.instance.accountLock
        val languageMode = AppLanguage.resolveLanguageMode().currentMode
        val cacheKey = "${PictureCacheRepository.cacheKeyFor(languageMode)}:search:$keyword"
        val catalogCache = PictureCacheRepository.getCatalogCache(context)
        val cacheGeneration = catalogCache.getGeneration()
        val epochToken = ArtworkRepositoryProvider.getEpochSnapshot(context)
        // Example: account generation 3 and cache generation 7 give
        // "<scope>:search:<keyword>:3:cache:7". Concurrent identical searches share one request,
        // but a new account or cache generation starts a fresh one.
        val requestKey = "$cacheKey:${sessionLock?.generation}:cache:$cacheGeneration"

        return RequestSharer.getShared<SearchGameData>(requestKey) {
            client.searchGames(keyword)
        }.also {
            // These checks run before any cache write, so a stale result is never stored.
            if (languageMode != AppLanguage.resolveLanguageMode().currentMode) {
                throw CancellationException("Language changed")
            }
            if (sessionLock != UserSession.instance.accountLock) {
                throw CancellationException("Account changed")
            }

            if (it is DataResult.Success) {
                withContext(Dispatchers.IO) {
                    // The generation captured before the request is passed as expectedGeneration;
                    // the returned flag decides whether the follow-up steps run.
                    val stored = catalogCache.writeIfCurrent(
                        key = cacheKey,
                        value = it.data,
                        expectedGeneration = cacheGeneration
                    )
                    if (stored) {
                        // The search namespace generation advances only after a successful write.
                        // recheckAfterCommit then compares the epoch snapshot taken before the
                        // request and may remove cache entries by prefix.
                        catalogCache.advanceNamespaceGeneration("${PictureCacheRepository.cacheKeyFor(languageMode)}:search")
                        ArtworkRepositoryProvider.recheckAfterCommit(
                            context = context,
                            token = epochToken,
                            removeArtifacts = { catalogCache.removeIfByPrefix(it) }
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the cached search result for the current cache scope, read on the IO dispatcher.
     */
    suspend fun cachedSearch(query: String): SearchGameData? = withContext(Dispatchers.IO) {
        // The key follows searchGames' layout but uses currentCacheKey() instead of a captured
        // language mode.
        val cacheKey = "${PictureCacheRepository.currentCacheKey()}:search:$query"
        PictureCacheRepository.getCatalogCache(context).read<SearchGameData>(cacheKey)
    }
}
