/*
 * Serves home tabs and category game lists from a local catalog cache while entries are fresh, and
 * otherwise from the network. It also loads play history and sends subscribe and unsubscribe
 * requests. Catalog network reads run inside SharedReads under the cache key plus the session
 * generation. Each network path snapshots the account session, and catalog reads also snapshot the
 * language, before calling. If either has changed when the result arrives, it throws
 * CancellationException, so that result is neither returned nor cached. Successful catalog
 * responses register game artwork with the artwork epoch read before the request, then write the
 * JSON back to the store.
 */
package com.jz.main.data.repository

import android.content.Context

import com.google.gson.Gson
import com.jz.common.base.model.ResponseResult
import com.jz.common.network.ApiBusinessException
import com.jz.common.network.RetrofitClientManager
import com.jz.common.network.SharedReads
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData
import com.jz.common.network.apiCallDataAllowNull
import com.jz.common.network.retryRead
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import com.jz.common.ui.LanguageManager
import com.jz.main.data.api.MainApi
import com.jz.main.data.model.CategoryGameListResponse
import com.jz.main.data.model.HomeData
import com.jz.main.data.model.MineHistoryData
import com.jz.main.data.model.SubscribeOperateResponse

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * When injectedApi is non-null it is used instead of building a Retrofit client.
 */
open class HomeRepository(
    context: Context,
    private val injectedApi: MainApi? = null
) {
    /**
     * Only the application context is kept, not the Context passed in.
     */
    internal val appContext = context.applicationContext
    /**
     * Lazy, so the Retrofit client is created on first API use and never when injectedApi is
     * given.
     */
    private val api by lazy {
        injectedApi ?: RetrofitClientManager.createRetrofit(appContext)
            .create(MainApi::class.java)
    }
    internal val gson = Gson()

    /**
     * With force false, a cached entry younger than 300_000 ms (5 minutes) is returned without a
     * request. With force true, the network is always used.
     */
    open suspend fun fetchHome(
        id: Int,
        pageNo: Int,
        pageSize: Int,
        force: Boolean = false
    ): ResponseResult<HomeData> {
        val session = UserManager.sessionSnapshot()
        val language = LanguageManager.apiLanguage()
        val key = homeKey(id, pageNo, pageSize, language)
        if (!force) readHome(key, 300_000L)?.let {
            // The cache read suspends on the IO dispatcher, so language is checked again before
            // returning cached data.
            if (language != LanguageManager.apiLanguage()) throw CancellationException("Language changed")
            return ResponseResult.Success(it)
        }
        // Adding the session generation keeps keys for different sessions apart. With no session,
        // the suffix is the text "null".
        return SharedReads.get("$key:${session?.generation}") {
            val store = CatalogCache.store(appContext)
            // The store generation and artwork epoch are captured before the request and passed
            // along with its result.
            val generation = store.generation()
            val artworkEpoch = DesktopArtworkRepository.epoch(appContext)
            val result = appContext.apiCallData {
                retryRead { api.getHome(id, pageNo, pageSize, language) }
            }
            // 请求期间语言或账号变化时丢弃本次结果
            if (language != LanguageManager.apiLanguage()) throw CancellationException("Language changed")
            if (session != UserManager.sessionSnapshot()) throw CancellationException("Account changed")
            // Only successful results register artwork and are written. Failures are returned
            // unchanged and leave the cache untouched.
            if (result is ResponseResult.Success) {
                result.data.list?.forEach { tab ->
                    tab.games?.forEach { GameImageAssets.register(appContext, it.id, it.pics, true, artworkEpoch) }
                    tab.subscribe_game?.forEach { GameImageAssets.register(appContext, it.id, it.pics, true, artworkEpoch) }
                }
                store.write(key, gson.toJson(result.data), generation)
            }
            result
        }
    }

    /**
     * Cache-only read that never hits the network. The default maxAge of 86_400_000 ms is 24
     * hours. The key uses the current language, and pageNo and pageSize must match an earlier
     * fetch to hit.
     */
    open suspend fun cachedHome(
        id: Int,
        pageNo: Int = 1,
        pageSize: Int = 30,
        maxAge: Long = 86_400_000L
    ): HomeData? = readHome(homeKey(id, pageNo, pageSize), maxAge)

    open suspend fun fetchContinueGames(): ResponseResult<MineHistoryData?> {
        // A signed-out user gets Success(null) with no request made.
        val session = UserManager.sessionSnapshot() ?: return ResponseResult.Success(null)
        val result = appContext.apiCallDataAllowNull { api.getGameHistories() }
        if (!UserManager.isSessionCurrent(session)) throw CancellationException("Account changed")
        return result
    }

    /**
     * Key example: scope "s", revision 3, id 5, page 1, size 30 gives "s:home:3:5:1:30". A
     * different revision from CatalogCache yields a different key, so older entries are not read.
     */
    private fun homeKey(id: Int, pageNo: Int, pageSize: Int, language: String = LanguageManager.apiLanguage()): String {
        val scope = CatalogCache.scopeKey(language)
        val revision = CatalogCache.homeRevision(appContext, scope)
        return "$scope:home:$revision:$id:$pageNo:$pageSize"
    }

    /**
     * 游戏分类列表。
     *
     * 非 force 时优先返回新鲜窗口内的本地缓存；否则请求网络，成功后写回缓存。
     */
    open suspend fun fetchCategoryGameList(
        itemId: Int,
        type: Int,
        pageNo: Int,
        pageSize: Int,
        force: Boolean = false
    ): ResponseResult<CategoryGameListResponse> {
        val session = UserManager.sessionSnapshot()
        val language = LanguageManager.apiLanguage()
        // Unlike the home key, this key has no revision segment.
        val key = "${CatalogCache.scopeKey(language)}:category:$itemId:$type:$pageNo:$pageSize"
        // The freshness window here is 900_000 ms (15 minutes).
        if (!force) readCategory(key, 900_000L)?.let {
            if (language != LanguageManager.apiLanguage()) throw CancellationException("Language changed")
            return ResponseResult.Success(it)
        }
        return SharedReads.get("$key:${session?.generation}") {
            val store = CatalogCache.store(appContext)
            val generation = store.generation()
            val artworkEpoch = DesktopArtworkRepository.epoch(appContext)
            val result = appContext.apiCall {
                retryRead {
                    api.homeGameList(itemId, type, pageNo, pageSize, language).also {
                        // A response whose body reports failure is thrown as ApiBusinessException
                        // inside the apiCall block.
                        if (!it.isSuccess) throw ApiBusinessException(it.code, it.errorMessage)
                    }
                }
            }
            if (language != LanguageManager.apiLanguage()) throw CancellationException("Language changed")
            if (session != UserManager.sessionSnapshot()) throw CancellationException("Account changed")
            // Caching also requires the body's own isSuccess, not just a successful call.
            if (result is ResponseResult.Success && result.data.isSuccess) {
                result.data.data?.games?.forEach {
                    GameImageAssets.register(appContext, it.id, it.pics, true, artworkEpoch)
                }
                store.write(key, gson.toJson(result.data), generation)
            }
            result
        }
    }

    open suspend fun cachedCategory(
        itemId: Int,
        type: Int,
        pageNo: Int = 1,
        pageSize: Int = 20,
        maxAge: Long = 86_400_000L
    ): CategoryGameListResponse? {
        // The key uses the current language via scopeKey() and must match the format built in
        // fetchCategoryGameList.
        val key = "${CatalogCache.scopeKey()}:category:$itemId:$type:$pageNo:$pageSize"
        return readCategory(key, maxAge)
    }

    /**
     * Any exception while reading or parsing yields null, so a corrupt entry behaves like a cache
     * miss.
     */
    private suspend fun readHome(key: String, maxAge: Long): HomeData? = withContext(Dispatchers.IO) {
        try {
            CatalogCache.store(appContext).read(key, maxAge)
                ?.let { gson.fromJson(it, HomeData::class.java) }
        } catch (e: Exception) { null }
    }

    private suspend fun readCategory(key: String, maxAge: Long): CategoryGameListResponse? =
        withContext(Dispatchers.IO) {
            try {
                CatalogCache.store(appContext).read(key, maxAge)
                    ?.let { gson.fromJson(it, CategoryGameListResponse::class.java) }
            } catch (e: Exception) { null }
        }

    /**
     * Without a session, AccountSession.ANONYMOUS is sent. A body reporting failure becomes
     * ApiBusinessException inside apiCall.
     */
    suspend fun subscribeGame(gameId: Int): ResponseResult<SubscribeOperateResponse> {
        val session = UserManager.sessionSnapshot()
        return appContext.apiCall {
            val body = createGameIdRequestBody(gameId)
            val response = api.doSubscribe(body, session ?: AccountSession.ANONYMOUS)
            if (!response.isSuccess) throw ApiBusinessException(response.code, response.errorMessage)
            response
        }.also {
            // If the account changed during the call, it throws before recording, so the new
            // account's subscription state is not touched.
            if (session != UserManager.sessionSnapshot()) throw CancellationException("Account changed")
            // A successful subscribe records state 1 for this game.
            if (it is ResponseResult.Success) SubscriptionStateStore.record(appContext, gameId, 1)
        }
    }

    suspend fun unSubscribeGame(gameId: Int): ResponseResult<SubscribeOperateResponse> {
        val session = UserManager.sessionSnapshot()
        return appContext.apiCall {
            val body = createGameIdRequestBody(gameId)
            val response = api.unSubscribe(body, session ?: AccountSession.ANONYMOUS)
            if (!response.isSuccess) throw ApiBusinessException(response.code, response.errorMessage)
            response
        }.also {
            if (session != UserManager.sessionSnapshot()) throw CancellationException("Account changed")
            // A successful unsubscribe records state 0, mirroring subscribeGame.
            if (it is ResponseResult.Success) SubscriptionStateStore.record(appContext, gameId, 0)
        }
    }

    /**
     * Builds a JSON body such as {"game_id":42} with media type application/json.
     */
    private fun createGameIdRequestBody(gameId: Int): RequestBody {
        val params = mapOf("game_id" to gameId)
        return JSONObject(params).toString()
            .toRequestBody("application/json".toMediaType())
    }
}
