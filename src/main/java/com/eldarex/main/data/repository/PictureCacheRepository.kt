/*
 * Preloads game pictures into a shared image cache. When high priority is asked, it first offers
 * them to ArtworkRepositoryProvider. If that call declines or is skipped, it falls back to
 * CacheManager. An optional PreloadToken is checked before and after the artwork attempt, so a
 * token that goes inactive stops the work. The CacheManager factory and the catalog DiskCache are
 * created lazily, locking on the companion object, so instance and backgroundInstance share them.
 * Picture keys and the session key read AppConfig, which must be initialized first or check throws
 * IllegalStateException.
 */
package com.eldarex.main.data.repository

import app.account.UserSession
import android.content.Context
import com.google.android.gms.internal.location.c_2
import com.jz.common.cache.CacheManager
import com.jz.common.cache.DiskCache
import com.app.main.data.model.GameHistoryItem
import com.app.main.data.model.GamePic
import app.identity.AppConfig
import app.browse.AppLanguage
import java.io.File

class PictureCacheRepository {
    companion object {
        @JvmField
        val instance = PictureCacheRepository()

        @JvmField
        val backgroundInstance = PictureCacheRepository()

        @Volatile
        @JvmField
        var catalogCache: DiskCache? = null

        @JvmStatic
        fun preloadPictures(gameId: Int, context: Context, pics: List<GamePic>?) {
            // With highPriority false and no token, only the CacheManager path runs here.
            backgroundInstance.preloadGamePictures(context, gameId, pics)
        }

        @JvmStatic
        fun buildCacheKey(language: String): String {
            requireAppConfigInitialized()
            // Six fields are joined with ':', and a missing account becomes "guest", e.g. language
            // "en" gives "<appId>:<packageId>:en:guest:<os>:<appVersion>".
            return "${AppConfig.appId}:${AppConfig.packageId}:$language:${UserSession.state.account?.userId ?: "guest"}:${AppConfig.os}:${AppConfig.appVersion}"
        }

        @JvmStatic
        fun currentCacheKey(): String = buildCacheKey(AppLanguage.resolveLanguageMode().currentMode)

        private fun requireAppConfigInitialized() {
            check(AppConfig.isInitialized) {
                "AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()"
            }
        }

        private fun configuredAppId(): String {
            requireAppConfigInitialized()
            return AppConfig.appId
        }
    }

    fun ensureCacheInitialized(context: Context) {
        // Unlocked fast path; the second null check inside synchronized stops two threads from
        // both installing a factory.
        if (CacheManager.factory != null) return
        val app = context.applicationContext
        synchronized(PictureCacheRepository) {
            if (CacheManager.factory == null) {
                CacheManager.factory = CacheFactory(app, 0)
            }
        }
    }

    fun preloadGamePictures(
        context: Context,
        gameId: Int,
        pics: List<GamePic>?,
        highPriority: Boolean = false,
        token: PreloadToken? = null,
    ) {
        // The token is checked again after the artwork attempt because it may go inactive while
        // cacheArtwork runs.
        if (token != null && !ArtworkRepositoryProvider.isTokenActive(context, token)) return
        // Only high-priority preloads of a positive game id try ArtworkRepositoryProvider, and a
        // true result ends the method without the CacheManager path.
        if (highPriority && gameId > 0 &&
            ArtworkRepositoryProvider.cacheArtwork(
                context,
                gameId,
                pics.orEmpty(),
                false,
                token,
            )
        ) {
            return
        }
        if (token != null && !ArtworkRepositoryProvider.isTokenActive(context, token)) return
        cachePictures(context, gameId, pics, highPriority)
    }

    fun preloadPicturesForced(
        context: Context,
        gameId: Int,
        pics: List<GamePic>?,
        token: PreloadToken? = null,
    ) {
        // A null list returns at once here, while preloadGamePictures passes null on and
        // cachePictures treats it as empty.
        if (pics == null) return
        if (token != null && !ArtworkRepositoryProvider.isTokenActive(context, token)) return
        val held = ArtworkRepositoryProvider.cacheArtwork(
            context,
            gameId,
            pics,
            true,
            token,
        )
        // Falls back to CacheManager with sourceProtected true only when cacheArtwork returned
        // false and the token, if any, is still active.
        if (!held && (token == null || ArtworkRepositoryProvider.isTokenActive(context, token))) {
            cachePictures(context, gameId, pics, true)
        }
    }

    fun preloadGameHistory(
        context: Context,
        game: GameHistoryItem,
        highPriority: Boolean = false,
        token: PreloadToken? = null,
    ) {
        if (token != null && !ArtworkRepositoryProvider.isTokenActive(context, token)) return
        val pics = game.pics.orEmpty()
        // The artwork path needs high priority and at least one picture with positionType 5 and a
        // non-blank url. Pictures are copied into GamePic values with null url, desc and tag
        // replaced by empty strings.
        if (
            highPriority &&
            pics.any { it.positionType == 5 && !it.url.isNullOrBlank() } &&
            ArtworkRepositoryProvider.cacheArtwork(
                context,
                game.id,
                game.pics.orEmpty().map {
                    GamePic(
                        id = it.id,
                        imgType = it.imgType,
                        positionType = it.positionType,
                        url = it.url.orEmpty(),
                        desc = it.desc.orEmpty(),
                        tag = it.tag.orEmpty(),
                    )
                },
                false,
                token,
            )
        ) {
            return
        }
        if (token != null && !ArtworkRepositoryProvider.isTokenActive(context, token)) return
        ensureCacheInitialized(context)
        // The id check comes after ensureCacheInitialized, so the factory is set up even when
        // nothing is cached.
        if (game.id <= 0) return
        val cacheManager = CacheManager.getInstance(context.applicationContext)
        game.pics.orEmpty()
            .filter { it.id > 0 && it.url.isNotBlank() }
            .forEach {
                // configuredAppId is evaluated per picture, so an uninitialized AppConfig throws
                // at the first eligible picture.
                cacheManager.cacheImage(
                    c_2.k(game.id, configuredAppId(), it.id, ":game:", ":picture:"),
                    it.url,
                    highPriority,
                )
            }
    }

    /**
     * The default appId is computed at call time, so an uninitialized AppConfig throws before the
     * body runs unless appId is passed.
     */
    fun cachePictures(
        context: Context,
        gameId: Int,
        pics: List<GamePic>?,
        sourceProtected: Boolean = false,
        appId: String = configuredAppId(),
    ) {
        ensureCacheInitialized(context)
        if (gameId > 0) {
            val cacheManager = CacheManager.getInstance(context.applicationContext)
            // Pictures with id 0 or below, or with a blank url, are skipped.
            pics.orEmpty().filter { it.id > 0 && it.url.isNotBlank() }.forEach { pic ->
                cacheManager.cacheImage(
                    c_2.k(gameId, appId, pic.id, ":game:", ":picture:"),
                    pic.url,
                    sourceProtected,
                )
            }
        }
    }

    fun getCatalogCache(context: Context): DiskCache {
        // catalogCache is @Volatile, so other threads see the assigned instance. The first
        // caller's context decides the cache directory.
        return catalogCache ?: synchronized(PictureCacheRepository) {
            catalogCache ?: DiskCache(
                File(context.cacheDir, "catalog_v1"),
                14,
            ).also { catalogCache = it }
        }
    }
}
