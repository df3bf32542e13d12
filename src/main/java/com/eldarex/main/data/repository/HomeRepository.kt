/*
 * Reads the home page, category game lists and continue-play history from the API, and subscribes
 * or unsubscribes games. Home and category reads first try a disk cache keyed by language scope
 * and request arguments. On a miss they join one shared network call per key and account, and they
 * store a success only if the language and the account are unchanged since the call began. Writes
 * and history reads compare the account before and after the request and throw
 * CancellationException when it changed, so a result for an earlier account is never returned.
 */
package com.eldarex.main.data.repository

import android.content.Context
import app.account.UserSession
import app.browse.AppLanguage
import app.response.DataResult
import com.app.main.data.model.CategoryGameListResponse
import com.app.main.data.model.HomeData
import com.google.gson.Gson
import com.jz.common.network.NetworkFactory
import com.jz.common.network.ApiBusinessException
import com.jz.common.network.SharedReads
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData
import com.jz.common.network.apiCallDataAllowNull
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import org.json.JSONObject
import api.ApiService2
import com.jz.main.data.repository.CatalogCache
import com.app.main.data.model.MineHistoryData

class HomeRepository(context: Context) {

    companion object {
        /**
         * SharedPreferences file holding catalog revision numbers; buildCacheKey reads the
         * revision for a scope key from it.
         */
        private const val CATALOG_REVISION_CONFIG = "catalog_revisions"
    }

    private val gson = Gson()
    private val context = context.applicationContext

    /**
     * Created on first use, so a repository used only for cache reads builds no Retrofit service.
     */
    private val api: ApiService2 by lazy { NetworkFactory.getRetrofit(this.context).create(ApiService2::class.java) }

    /* ====================== 分类游戏列表（带缓存） ====================== */

    suspend fun fetchCategoryGameList(
        categoryId: Int,
        adid: Int,
        adset: Int,
        size: Int,
        forceRefresh: Boolean
    ): DataResult<CategoryGameListResponse> {
        // Account and language are captured first; later steps compare against them to detect a
        // switch during suspension.
        val startedAccount = UserSession.currentAccount
        val startedLanguage = AppLanguage.resolveLanguageMode().currentMode
        val cacheKey = CatalogCache.scopeKey(startedLanguage) +
            ":category:$categoryId:$adid:$adset:$size"
        if (!forceRefresh) {
            // A cached list younger than 900_000 ms (15 minutes) is served without a network call;
            // forceRefresh skips this.
            val cached = readCategory(cacheKey, 900_000L)
            if (cached != null) {
                // The cache read suspends on IO, so the language is checked again; if it changed,
                // the call cancels instead of returning a list in the old language.
                if (startedLanguage != AppLanguage.resolveLanguageMode().currentMode)
                    throw CancellationException("Language changed")
                return DataResult.Success(cached)
            }
        }
        // Concurrent requests for the same key and account share one network call
        return SharedReads.get("$cacheKey:${startedAccount?.userId}") {
            // The whole envelope is the result (callers read gameData); a failed one becomes an error.
            val result = apiCall(context) {
                api.fetchCategoryGameListRequest(categoryId, adid, adset, size)
                    .also { if (!it.isSuccess) throw ApiBusinessException(it.code, it.errorMessage) }
            }
            if (result is DataResult.Success) {
                // Caches only when the language and the account are unchanged, so a response
                // started for another session is not stored; the result is returned either way.
                if (startedLanguage == AppLanguage.resolveLanguageMode().currentMode &&
                    startedAccount == UserSession.currentAccount
                ) writeGameCache(cacheKey, gson.toJson(result.data))
            }
            result
        }
    }

    /* ====================== 继续游戏列表 ====================== */

    suspend fun fetchContinueGames(): DataResult<MineHistoryData?> {
        // When signed out, returns success with null and makes no request.
        val startedAccount = UserSession.currentAccount ?: return DataResult.Success(null)
        val result = apiCallDataAllowNull(context) { api.fetchContinueGamesRequest() }
        // Throws rather than return history belonging to an account that is no longer current.
        if (!UserSession.isCurrent(startedAccount))
            throw CancellationException("Account changed")
        return result
    }

    /* ====================== 首页数据（带缓存） ====================== */

    suspend fun fetchHome(channel: Int, page: Int, pageSize: Int, forceRefresh: Boolean): DataResult<HomeData> {
        val startedAccount = UserSession.currentAccount
        val startedLanguage = AppLanguage.resolveLanguageMode().currentMode
        val cacheKey = buildCacheKey(startedLanguage, channel, page, pageSize)
        if (!forceRefresh) {
            // Home data counts as fresh for 300_000 ms (5 minutes), a third of the category limit.
            val cached = readHome(cacheKey, 300_000L)
            if (cached != null) {
                if (startedLanguage != AppLanguage.resolveLanguageMode().currentMode)
                    throw CancellationException("Language changed")
                return DataResult.Success(cached)
            }
        }
        // Concurrent requests for the same key and account share one network call
        return SharedReads.get("$cacheKey:${startedAccount?.userId}") {
            val result = apiCallData(context) { api.fetchHomeRequest(channel, page, pageSize) }
            if (result is DataResult.Success) {
                if (startedLanguage == AppLanguage.resolveLanguageMode().currentMode &&
                    startedAccount == UserSession.currentAccount
                ) writeGameCache(cacheKey, gson.toJson(result.data))
            }
            result
        }
    }

    /* ====================== 订阅 / 取消订阅 ====================== */

    suspend fun subscribeGame(gameId: Int): DataResult<*> {
        val startedAccount = UserSession.currentAccount
        // A refused request (business code) is an error, so no override is stored for it.
        val result = apiCall(context) {
            api.subscribeGameRequest(gameIdBody(gameId))
                .also { if (!it.isSuccess) throw ApiBusinessException(it.code, it.errorMessage) }
        }
        // This check comes before the override is stored, so a change made for a previous account
        // leaves nothing behind.
        if (startedAccount != UserSession.currentAccount)
            throw CancellationException("Account changed")
        // Records override 1 for this game; unSubscribeGame records 0.
        if (result is DataResult.Success) CatalogRevisions.setOverride(context, gameId, 1)
        return result
    }

    suspend fun unSubscribeGame(gameId: Int): DataResult<*> {
        val startedAccount = UserSession.currentAccount
        // A refused request (business code) is an error, so no override is stored for it.
        val result = apiCall(context) {
            api.unSubscribeGameRequest(gameIdBody(gameId))
                .also { if (!it.isSuccess) throw ApiBusinessException(it.code, it.errorMessage) }
        }
        if (startedAccount != UserSession.currentAccount)
            throw CancellationException("Account changed")
        if (result is DataResult.Success) CatalogRevisions.setOverride(context, gameId, 0)
        return result
    }

    /* ====================== 内部工具 ====================== */

    suspend fun readCategory(
        categoryId: Int,
        adid: Int,
        adset: Int,
        size: Int = 20,
        maxAge: Long = 86_400_000L
    ): CategoryGameListResponse? {
        // Rebuilds the fetchCategoryGameList key with the default scope, to read a possibly older
        // entry; maxAge defaults to 86_400_000 ms (one day).
        val cacheKey = CatalogCache.scopeKey() + ":category:$categoryId:$adid:$adset:$size"
        return readCategory(cacheKey, maxAge)
    }

    suspend fun readHome(channel: Int, page: Int = 1, size: Int = 30, maxAge: Long = 86_400_000L): HomeData? {
        // Builds the same key as fetchHome for the current language; the defaults of page 1 and
        // size 30 match the preloader's call.
        val cacheKey = buildCacheKey(AppLanguage.resolveLanguageMode().currentMode, channel, page, size)
        return readHome(cacheKey, maxAge)
    }

    /**
     * Runs the cache read and the Gson parse on the IO dispatcher; a missing or expired entry
     * gives null.
     */
    private suspend fun readCategory(cacheKey: String, maxAge: Long): CategoryGameListResponse? =
        withContext(Dispatchers.IO) {
            readGameCache(cacheKey, maxAge)?.let { gson.fromJson(it, CategoryGameListResponse::class.java) }
        }

    private suspend fun readHome(cacheKey: String, maxAge: Long): HomeData? =
        withContext(Dispatchers.IO) {
            readGameCache(cacheKey, maxAge)?.let { gson.fromJson(it, HomeData::class.java) }
        }

    private fun readGameCache(cacheKey: String, maxAge: Long): String? =
        CatalogCache.store(context).read(cacheKey, maxAge)

    private fun writeGameCache(cacheKey: String, value: String) {
        val cache = CatalogCache.store(context)
        cache.write(cacheKey, value, cache.generation())
    }

    /**
     * Builds a JSON body such as {"game_id":42} with content type application/json.
     */
    private fun gameIdBody(gameId: Int): RequestBody =
        JSONObject(mapOf("game_id" to gameId)).toString().toRequestBody("application/json".toMediaType())

    // Home cache key: language scope, stored catalog revision, then the request arguments
    fun buildCacheKey(language: String, channel: Int, location: Int, source: Int): String {
        // The revision is read from catalog_revisions under the scope key, with 0 when absent, so
        // changing it there changes every home key for that scope. Example: scope S, revision 3,
        // channel 2, page 1, size 30 gives S:home:3:2:1:30; callers in this class pass page and
        // page size as location and source.
        val revisionKey = CatalogCache.scopeKey(language)
        val revision = context.applicationContext
            .getSharedPreferences(CATALOG_REVISION_CONFIG, Context.MODE_PRIVATE)
            .getLong(revisionKey, 0L)
        return "$revisionKey:home:$revision:$channel:$location:$source"
    }

}
