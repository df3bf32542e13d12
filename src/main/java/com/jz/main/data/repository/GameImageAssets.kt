/*
 * Links game pictures to asset ids of the form "appId:game:G:picture:P" and registers their URLs
 * with the store from ImageCachePolicy. It can also resolve such an id back to a current URL by
 * fetching the game detail. The register, registerDetail and registerHistory methods first check
 * an optional DesktopArtworkRepository epoch, then try that repository's fresh registration. If it
 * declines, they register each picture directly in the store. ensureResolver installs
 * resolveCurrentUrl once as the policy's public asset resolver, so the cache can call back here
 * for ids it cannot serve.
 */
package com.jz.main.data.repository

import android.content.Context
import com.jz.common.cache.ImageCachePolicy
import app.identity.AppConfig
import com.jz.common.sp.UserManager
import com.jz.main.data.model.GameHistoryItem
import com.jz.main.data.model.GamePic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

object GameImageAssets {
    /**
     * Upper bound in milliseconds on the blocking detail fetch inside resolveCurrentUrl.
     */
    private const val METADATA_TIMEOUT = 10_000L

    /**
     * Double-checked install: the unsynchronized read skips locking once a resolver exists, and
     * the recheck under the lock keeps racing threads from each assigning one. Only the
     * application context is captured by the lambda.
     */
    private fun ensureResolver(context: Context) {
        if (ImageCachePolicy.publicAssetResolver != null) return
        val applicationContext = context.applicationContext
        synchronized(this) {
            if (ImageCachePolicy.publicAssetResolver == null) {
                ImageCachePolicy.publicAssetResolver = { assetId ->
                    resolveCurrentUrl(applicationContext, assetId)
                }
            }
        }
    }

    @JvmStatic fun resolveCurrentUrl(context: Context, assetId: String): String? {
        // Ids that are malformed or carry another app's prefix return null without any network or
        // disk work.
        val (gameId, pictureId) = parseAssetId(assetId, AppConfig.appId) ?: return null
        // Session, epoch and store generation are captured before the fetch, so a logout or store
        // reset during it makes the result discarded at the comparison below.
        val session = UserManager.sessionSnapshot()
        val metadataEpoch = DesktopArtworkRepository.epoch(context)
        val store = ImageCachePolicy.store(context)
        val generation = store.generation
        return try {
            // Blocks the calling thread until the fetch completes or the timeout fires.
            runBlocking(Dispatchers.IO) {
                withTimeout(METADATA_TIMEOUT) {
                    // A failed read, missing game or detail for a different id ends the timeout
                    // block with null.
                    val detail = GameDetailReads
                        .get(context, gameId.toString(), true)
                        .getOrNull()
                        ?.games
                        ?.takeIf { it.id == gameId }
                        ?: return@withTimeout null
                    val picture = detail.pics.firstOrNull {
                        it.id == pictureId && !it.url.isNullOrBlank()
                    } ?: return@withTimeout null
                    // All of the detail's pictures are registered, not just the requested one, so
                    // sibling ids resolve without another fetch.
                    if (session == UserManager.sessionSnapshot() && generation == store.generation) {
                        registerDetail(context, gameId, detail.pics, metadataEpoch)
                        picture.url
                    } else null
                }
            }
        } catch (e: InterruptedException) {
            // Restores the interrupt flag that was cleared by the exception, so callers can still
            // see it.
            Thread.currentThread().interrupt()
            null
        } catch (e: Exception) {
            null
        }
    }

    fun id(gameId: Int, pictureId: Int?): String? {
        // For example id(7, 3) gives "appId:game:7:picture:3". A null, zero or negative value for
        // either number gives null.
        val picId = pictureId?.takeIf { gameId > 0 && it > 0 } ?: return null
        return "${AppConfig.appId}:game:$gameId:picture:$picId"
    }

    internal fun parseAssetId(assetId: String, appId: String): Pair<Int, Int>? {
        val parts = assetId.split(':')
        if (parts.size != 5 || parts[0] != appId || parts[1] != "game" || parts[3] != "picture") {
            return null
        }
        // The round-trip string check rejects forms such as "07" or "+7", so each pair maps to
        // exactly one id.
        val gameId = parts[2].toIntOrNull()?.takeIf { it > 0 && it.toString() == parts[2] }
            ?: return null
        val pictureId = parts[4].toIntOrNull()
            ?.takeIf { it > 0 && it.toString() == parts[4] }
            ?: return null
        return gameId to pictureId
    }

    fun register(
        context: Context,
        gameId: Int,
        pictures: List<GamePic>?,
        authoritative: Boolean = false,
        expectedEpoch: DesktopArtworkRepository.Epoch? = null
    ) {
        // The epoch is checked both before and after registerFresh, so a change during that call
        // also stops the fallback.
        if (expectedEpoch != null && !DesktopArtworkRepository.isCurrent(context, expectedEpoch)) return
        // Only authoritative calls with a positive game id try the repository; a true result means
        // it handled the pictures.
        if (
            authoritative && gameId > 0 &&
            DesktopArtworkRepository.registerFresh(
                context,
                gameId,
                pictures.orEmpty(),
                expectedEpoch
            )
        ) {
            return
        }
        if (expectedEpoch != null && !DesktopArtworkRepository.isCurrent(context, expectedEpoch)) return
        registerSources(context, gameId, pictures, authoritative)
    }

    fun registerDetail(
        context: Context,
        gameId: Int,
        pictures: List<GamePic>?,
        expectedEpoch: DesktopArtworkRepository.Epoch? = null
    ) {
        // A null list registers nothing and leaves the resolver uninstalled.
        pictures ?: return
        if (expectedEpoch != null && !DesktopArtworkRepository.isCurrent(context, expectedEpoch)) return
        if (
            !DesktopArtworkRepository.registerDetailFresh(
                context,
                gameId,
                pictures,
                expectedEpoch
            )
        ) {
            if (expectedEpoch != null && !DesktopArtworkRepository.isCurrent(context, expectedEpoch)) return
            // Detail data is treated as authoritative in the fallback.
            registerSources(context, gameId, pictures, authoritative = true)
        }
    }

    fun registerHistory(
        context: Context,
        game: GameHistoryItem,
        authoritative: Boolean = false,
        expectedEpoch: DesktopArtworkRepository.Epoch? = null
    ) {
        if (expectedEpoch != null && !DesktopArtworkRepository.isCurrent(context, expectedEpoch)) return
        // The repository path is tried only for authoritative history with at least one non-blank
        // picture whose position_type is 5.
        val hasDesktopBackground = authoritative && (game.pics ?: emptyList()).any {
            it.position_type == 5 && !it.url.isNullOrBlank()
        }
        if (
            hasDesktopBackground &&
            DesktopArtworkRepository.registerFresh(
                context,
                game.id,
                (game.pics ?: emptyList()).map {
                    // History pictures are copied into GamePic with null url, desc and tag
                    // replaced by empty strings.
                    GamePic(
                        it.id,
                        it.img_type,
                        it.position_type,
                        it.url ?: "",
                        it.desc ?: "",
                        it.tag ?: ""
                    )
                },
                expectedEpoch
            )
        ) {
            return
        }
        if (expectedEpoch != null && !DesktopArtworkRepository.isCurrent(context, expectedEpoch)) return
        // The resolver is installed even when the game id is invalid and nothing is registered.
        ensureResolver(context)
        if (game.id <= 0) return
        val applicationContext = context.applicationContext
        val store = ImageCachePolicy.store(applicationContext)
        game.pics.orEmpty().asSequence().filter {
            it.id > 0 && !it.url.isNullOrBlank()
        }.forEach { picture ->
            store.registerAsset(
                "${AppConfig.appId}:game:${game.id}:picture:${picture.id}",
                picture.url,
                authoritative
            )
        }
    }

    /**
     * Registers each picture with a positive id and non-blank URL under an id built from appId,
     * which defaults to AppConfig.appId.
     */
    internal fun registerSources(
        context: Context,
        gameId: Int,
        pictures: List<GamePic>?,
        authoritative: Boolean = false,
        appId: String = AppConfig.appId
    ) {
        ensureResolver(context)
        if (gameId <= 0) return
        val applicationContext = context.applicationContext
        val store = ImageCachePolicy.store(applicationContext)
        pictures.orEmpty().asSequence().filter {
            it.id > 0 && !it.url.isNullOrBlank()
        }.forEach { picture ->
            store.registerAsset(
                "$appId:game:$gameId:picture:${picture.id}",
                picture.url,
                authoritative
            )
        }
    }
}
