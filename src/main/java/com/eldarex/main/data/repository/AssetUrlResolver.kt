/*
 * Resolves a picture asset id or filters a picture list, depending on kind. For kind 0, payload is
 * a Context and the argument is an id string; it yields the result of a blocking IO lookup, or
 * null when parsing or the lookup fails. For other kinds, payload is a nullable GamePic list and
 * the argument is a position type; it yields a lazy filtered sequence.
 */
package com.eldarex.main.data.repository

import app.account.UserSession
import android.content.Context
import com.jz.common.cache.ImageCacheManager
import com.app.main.data.model.GamePic
import app.identity.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class AssetUrlResolver(private val payload: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? = when (kind) {
        0 -> {
            val context = payload as Context
            val assetId = argument as String
            // The check runs before any parsing, so a malformed id still throws when AppConfig is
            // not initialized.
            if (!AppConfig.initialized) {
                throw IllegalStateException("AppConfig \u672a\u521d\u59cb\u5316\uff0c\u8bf7\u5728 Application.onCreate() \u4e2d\u8c03\u7528 AppConfig.init()")
            }
            val appId = AppConfig.appId
            // Expected form: <appId>:game:<gameId>:picture:<pictureId>, both ids positive and canonical.
            val parts = assetId.split(':')
            val ids = parts.takeIf { it.size == 5 && it[0] == appId && it[1] == "game" && it[3] == "picture" }
                ?.let { sourceParts ->
                    val gameId = sourceParts[2].toIntOrNull()?.takeIf { it > 0 && it.toString() == sourceParts[2] }
                    val pictureId = sourceParts[4].toIntOrNull()?.takeIf { it > 0 && it.toString() == sourceParts[4] }
                    if (gameId != null && pictureId != null) gameId to pictureId else null
                }
            // A null ids value makes this branch return null without touching the session or
            // cache.
            ids?.let { (gameId, pictureId) ->
                val owner = UserSession.state.session
                val epoch = ArtworkRepositoryProvider.getEpochSnapshot(context)
                val cache = ImageCacheManager.getCache(context)
                val generation = cache.generation
                try {
                    // Blocks the calling thread until the IO work completes.
                    runBlocking(Dispatchers.IO) {
                        resolveCurrentUrl(context, gameId, owner, generation, cache, epoch, pictureId)
                    }
                } catch (_: InterruptedException) {
                    // Restores the interrupt flag so code further up the stack still sees the
                    // interrupt.
                    Thread.currentThread().interrupt()
                    null
                } catch (_: Exception) {
                    null
                }
            }
        }
        else -> {
            val type = argument as Int
            @Suppress("UNCHECKED_CAST")
            val pictures = payload as List<GamePic>?
            (pictures ?: emptyList()).asSequence()
                .filter(IdNonBlankPredicate(type))
        }
    }
}
