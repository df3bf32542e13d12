/*
 * Serves game search and recommendations from the network and keeps search results in a disk
 * cache. cachedSearch only reads that cache, while searchGames fetches through SharedReads,
 * registers each game's images and writes the list back as JSON. The session, language, cache
 * generation and artwork epoch are captured before each request. A result is thrown away with a
 * CancellationException if the account or language changed while it was in flight.
 */
package com.jz.main.data.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jz.common.base.model.ResponseResult
import com.jz.common.cache.DiskReadCache
import com.jz.common.network.RetrofitClientManager
import com.jz.common.network.SharedReads
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData
import com.jz.common.network.retryRead
import com.jz.common.sp.UserManager
import com.jz.common.ui.LanguageManager
import com.jz.main.data.api.MainApi
import com.jz.main.data.model.GamePic
import com.jz.main.data.model.RecommendGamesResponse
import com.jz.main.data.model.SearchGameItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 搜索 Repository。 */
open class SearchRepository(
    context: Context,
    private val cacheStore: DiskReadCache? = null,
) {
    /**
     * Keeps the application context, so the repository never holds on to an Activity.
     */
    private val context = context.applicationContext

    // 懒实例化：首次访问才建 Retrofit
    private val api by lazy {
        RetrofitClientManager.createRetrofit(context.applicationContext).create(MainApi::class.java)
    }

    /**
     * An injected store takes precedence; otherwise the shared CatalogCache store for this context
     * is used.
     */
    private fun store(): DiskReadCache = cacheStore ?: CatalogCache.store(context)

    /** 缓存中的搜索结果；无缓存或解析失败时返回 null。 */
    open suspend fun cachedSearch(keyword: String): List<SearchGameItem>? = withContext(Dispatchers.IO) {
        try {
            store().read(
                "${CatalogCache.scopeKey()}:search:$keyword",
                60_000L,
            )?.let {
                val type = object : TypeToken<List<SearchGameItem>>() {}.type
                Gson().fromJson<List<SearchGameItem>>(it, type)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 推荐游戏
     */
    open suspend fun getRecommendGames(id: Int): ResponseResult<RecommendGamesResponse> {
        // The snapshot is taken before the call and compared after it, so a reply fetched for one
        // account is never returned to another.
        val session = UserManager.sessionSnapshot()
        return context.apiCall { retryRead { api.getRecommendGames(id) } }
            .also { if (session != UserManager.sessionSnapshot()) throw CancellationException("Account changed") }
    }

    open suspend fun requestSearch(keyword: String, language: String): ResponseResult<List<SearchGameItem>> =
        context.apiCallData { retryRead { api.searchGames(keyword, language) } }

    /**
     * 搜索游戏
     */
    open suspend fun searchGames(keyword: String): ResponseResult<List<SearchGameItem>> {
        val session = UserManager.sessionSnapshot()
        val language = LanguageManager.apiLanguage()
        val key = "${CatalogCache.scopeKey(language)}:search:$keyword"
        val cache = store()
        // Captured before the request and passed to write, so the stored entry carries the
        // generation seen when the search began.
        val generation = cache.generation()
        val epoch = DesktopArtworkRepository.epoch(context)
        // Concurrent identical searches share one request, but only within the same session
        // generation and cache generation.
        val result = SharedReads.get("$key:${session?.generation}:cache:$generation") {
            requestSearch(keyword, language)
        }
        // 请求期间语言或账号变化时丢弃结果
        if (language != LanguageManager.apiLanguage()) throw CancellationException("Language changed")
        if (session != UserManager.sessionSnapshot()) throw CancellationException("Account changed")
        if (result is ResponseResult.Success) withContext(Dispatchers.IO) {
            // 在 IO 线程注册图片资源并写入磁盘缓存
            result.data.forEach { game ->
                GameImageAssets.register(
                    context,
                    game.id,
                    game.pics?.map {
                        // A null description becomes an empty string, and the last field is always
                        // empty.
                        GamePic(
                            it.id,
                            it.img_type,
                            it.position_type,
                            it.url,
                            it.desc ?: "",
                            ""
                        )
                    },
                    true,
                    epoch,
                )
            }
            // 序列化后按本轮 generation 写盘
            cache.write(key, Gson().toJson(result.data), generation)
        }
        // Failed results are returned unchanged and never cached.
        return result
    }
}
