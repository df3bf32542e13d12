/*
 * Resolves desktop and icon artwork for games from picture metadata. It keeps one cache State per
 * app id and channel namespace, and every State shares one disk store. Each State wires a
 * DesktopArtworkCache to a disk reader, to a network fetch through GameDetailReads, and to an
 * onStored hook that registers sources and writes a versioned JSON payload back to disk. Callers
 * capture an Epoch (namespace plus cache generation) and later pass it to isCurrent or the seed
 * calls, so results from an outdated namespace or generation are dropped. clearCache clears every
 * State's cache and the disk, then records the disk's new generation for later writes.
 */
package com.jz.main.data.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jz.common.base.model.ResponseResult
import com.jz.common.cache.DiskReadCache
import app.identity.AppConfig
import com.jz.main.data.model.GamePic
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Caches game picture metadata per app namespace, in memory and on disk. */
object DesktopArtworkRepository {
    /**
     * Keys the states map and prefixes disk keys, so entries for different app ids or channels are
     * kept apart.
     */
    data class Namespace(val appId: String, val channel: String)

    data class Artwork(val url: String, val assetId: String?)

    /**
     * isCurrent treats this as valid only while namespace equals the current AppConfig namespace
     * and that namespace's cache generation is unchanged.
     */
    data class Epoch(val namespace: Namespace, val generation: Long)

    /**
     * Disk format written by onStored; the reader accepts it only when version is 2.
     */
    data class Payload(val version: Int = 2, val storedAt: Long, val pictures: List<GamePic>)

    /** Picture position type used for desktop artwork. */
    const val POSITION_TYPE = 5
    /**
     * The SupervisorJob keeps one failed disk write from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Read and written only inside synchronized(this), in state() and clearCache.
     */
    private val states = mutableMapOf<Namespace, State>()
    @Volatile
    private var disk: DiskReadCache? = null
    /**
     * Read without a lock in onStored and passed with each disk write; clearCache refreshes it
     * after clearing the disk.
     */
    @Volatile
    private var diskGeneration: Long = 0

    /**
     * Double-checked lazy creation: the outer read avoids locking once the store exists, and the
     * inner check stops two threads from each creating one.
     */
    private fun disk(context: Context): DiskReadCache = disk ?: synchronized(this) {
        disk ?: DiskReadCache(
            File(context.applicationContext.cacheDir, "artwork_metadata_v1"),
            200,
            2L * 1024 * 1024,
        ).also { disk = it }
    }

    class State(
        val context: Context,
        val namespace: Namespace,
        val metadata: DiskReadCache,
    ) {
        /**
         * The onStored lambda reads cache, so it must not run before the init assignment below
         * completes.
         */
        internal lateinit var cache: DesktopArtworkCache<List<GamePic>>
            private set
        /**
         * Serializes this State's disk writes, so the isCurrent check and the write happen as one
         * step.
         */
        private val persistence = Mutex()
        private val gson = Gson()
        private val picturesType = object : TypeToken<List<GamePic>>() {}.type

        init {
            cache = DesktopArtworkCache(
                scope,
                readCached = {
                    withContext(Dispatchers.IO) {
                        // The age passed is seven days, 7*24*60*60*1000 = 604,800,000 ms; a null
                        // entry returns null.
                        val entry = metadata.readEntry(key(it), 7L * 24 * 60 * 60 * 1000)
                            ?: return@withContext null
                        try {
                            // A bare JSON array is the format without a wrapper and takes its
                            // storedAt from the entry, while a Payload object carries its own
                            // storedAt.
                            if (JsonParser().parse(entry.value).isJsonArray) {
                                DesktopArtworkCache.Stored<List<GamePic>>(
                                    gson.fromJson(entry.value, picturesType),
                                    entry.storedAt,
                                )
                            } else {
                                gson.fromJson(entry.value, Payload::class.java)
                                    .takeIf { it.version == 2 && it.pictures != null }
                                    ?.let { DesktopArtworkCache.Stored(it.pictures, it.storedAt) }
                            }
                        } catch (e: Exception) {
                            // A parse failure returns null, the same result as a missing entry.
                            null
                        }
                    }
                },
                onStored = { id, value, token ->
                    if (cache.isCurrent(id, token)) {
                        // Sources are registered only while the token is still current for this
                        // id.
                        GameImageAssets.registerSources(
                            context,
                            id,
                            value.value,
                            authoritative = true,
                            appId = namespace.appId,
                        )
                    }
                    val write = diskGeneration
                    scope.launch {
                        // The disk generation is captured before launching, so a write queued
                        // before clearCache carries the older generation. The isCurrent check is
                        // repeated under the lock because the cache may have moved on while the
                        // coroutine waited.
                        persistence.withLock {
                            if (cache.isCurrent(id, token)) {
                                // A null value is stored as an empty list.
                                metadata.write(
                                    key(id),
                                    gson.toJson(Payload(storedAt = value.storedAt, pictures = value.value ?: emptyList())),
                                    write,
                                )
                            }
                        }
                    }
                },
                requestOwner = GameDetailReads::ownerSnapshot,
                fetch = { id ->
                    val result = GameDetailReads.get(context, id.toString())
                    val detail = result.getOrNull()?.games
                    if (result is ResponseResult.Error) throw result.exception
                    if (detail?.id != id) {
                        // Rejecting a detail whose id differs from the request keeps one game's
                        // pictures from being cached under another id.
                        error("Artwork metadata is missing or mismatched")
                    }
                    detail.pics ?: error("Artwork pictures are missing")
                },
            )
        }

        /**
         * Example: appId "a", channel "c", game 42 gives "a:c:game:42".
         */
        fun key(gameId: Int) = "${namespace.appId}:${namespace.channel}:game:$gameId"
    }

    /**
     * Holding the object lock keeps state() from creating a new State mid-clear; the result is the
     * disk clear's result.
     */
    suspend fun clearCache(context: Context): Boolean = withContext(Dispatchers.IO) {
        synchronized(this@DesktopArtworkRepository) {
            states.values.forEach { it.cache.clear() }
            disk(context).clear().also {
                diskGeneration = disk(context).generation()
            }
        }
    }

    fun epoch(context: Context): Epoch {
        val namespace = namespace()
        return Epoch(namespace, state(context, namespace).cache.generation())
    }

    /**
     * Example: appId "a", game 42, picture 7 gives asset id "a:game:42:picture:7". The channel is
     * not part of it, and a non-positive game or picture id gives a null asset id.
     */
    fun findArtwork(gameId: Int, pics: List<GamePic>?, namespace: Namespace = namespace()): Artwork? {
        val picture = pics?.firstOrNull {
            it.position_type == POSITION_TYPE && it.url.isNotBlank()
        } ?: return null
        return Artwork(
            picture.url,
            if (gameId > 0 && picture.id > 0) "${namespace.appId}:game:$gameId:picture:${picture.id}"
            else null,
        )
    }

    /**
     * Same matching and asset id as findArtwork, but picks position type 2.
     */
    fun findIconArtwork(gameId: Int, pics: List<GamePic>?, namespace: Namespace = namespace()): Artwork? {
        val picture = pics?.firstOrNull {
            it.position_type == 2 && it.url.isNotBlank()
        } ?: return null
        return Artwork(
            picture.url,
            if (gameId > 0 && picture.id > 0) "${namespace.appId}:game:$gameId:picture:${picture.id}"
            else null,
        )
    }

    fun findUrl(pics: List<GamePic>?): String? = pics?.firstOrNull {
        it.position_type == POSITION_TYPE && it.url.isNotBlank()
    }?.url

    suspend fun getArtwork(context: Context, gameId: Int, namespace: Namespace = namespace()): Artwork? {
        if (gameId <= 0) return null
        // Non-positive ids return null before any State is created.
        return state(context, namespace).let { findArtwork(gameId, it.cache.getUrl(gameId), namespace) }
    }

    suspend fun getIconArtwork(context: Context, gameId: Int, namespace: Namespace = namespace()): Artwork? {
        if (gameId <= 0) return null
        val cached = state(context, namespace)
        val list = cached.cache.getUrl(gameId)
        // Uses the cached list when it already holds an icon; otherwise it fetches details
        // directly.
        findIconArtwork(gameId, list, namespace)?.let { return it }
        // Epoch and owner are captured before the fetch, so a namespace switch, cache clear or
        // owner change during it throws CancellationException instead of seeding stale data.
        val expected = Epoch(namespace, cached.cache.generation())
        val owner = GameDetailReads.ownerSnapshot()
        val result = GameDetailReads.get(context, gameId.toString())
        if (result is ResponseResult.Error) throw result.exception
        val detail = result.getOrNull()?.games
        if (detail?.id != gameId) error("Icon metadata is missing or mismatched")
        val pics = detail.pics ?: error("Icon pictures are missing")
        if (owner != GameDetailReads.ownerSnapshot() || !isCurrent(context, expected)) {
            throw CancellationException("Icon metadata owner changed")
        }
        // Seed the cache only when the fetched pictures differ from the cached ones.
        if (pics != list) registerDetailFresh(context, gameId, pics, expected)
        // Returns from the fetched pictures whether or not seeding was accepted.
        return findIconArtwork(gameId, pics, namespace)
    }

    suspend fun getUrl(context: Context, gameId: Int): String? {
        return getArtwork(context, gameId)?.url
    }

    /**
     * Both parts must match; an epoch from another namespace is false even when its generation
     * equals the current one.
     */
    fun isCurrent(context: Context, epoch: Epoch) =
        epoch.namespace == namespace() && state(context, epoch.namespace).cache.generation() == epoch.generation

    fun namespace() = Namespace(AppConfig.appId, AppConfig.channel)

    fun observe(
        context: Context,
        gameId: Int,
        callback: () -> Unit,
        namespace: Namespace = namespace(),
    ): AutoCloseable = state(context, namespace).cache.observe(gameId, callback)

    /**
     * allowMissing = true accepts lists with no desktop artwork, such as icon-only details.
     */
    fun registerDetailFresh(
        context: Context,
        gameId: Int,
        pictures: List<GamePic>,
        expectedEpoch: Epoch? = null,
    ) = seedFresh(context, gameId, pictures, allowMissing = true, expectedEpoch)

    /**
     * Rejects lists without a non-blank desktop URL at POSITION_TYPE.
     */
    fun registerFresh(
        context: Context,
        gameId: Int,
        pictures: List<GamePic>,
        expectedEpoch: Epoch? = null,
    ) = seedFresh(context, gameId, pictures, allowMissing = false, expectedEpoch)

    fun retryAfterMillis(context: Context, gameId: Int, namespace: Namespace = namespace()) =
        state(context, namespace).cache.retryAfterMillis(gameId)

    fun sizeBytes(context: Context) = disk(context).sizeBytes()

    private fun seedFresh(
        context: Context,
        gameId: Int,
        pictures: List<GamePic>,
        allowMissing: Boolean,
        expectedEpoch: Epoch?,
    ): Boolean {
        // Example: registerFresh with only position-2 pictures returns false, while
        // registerDetailFresh continues.
        if (gameId <= 0 || (!allowMissing && findUrl(pictures) == null)) {
            return false
        }
        // A supplied epoch must still be current, and its namespace and generation are then used
        // instead of the live ones.
        if (expectedEpoch != null && !isCurrent(context, expectedEpoch)) return false
        val namespace = expectedEpoch?.namespace ?: namespace()
        val cached = state(context, namespace)
        val generation = expectedEpoch?.generation ?: cached.cache.generation()
        return cached.cache.seed(gameId, pictures.toList(), expectedGeneration = generation)
    }

    /**
     * The first caller's context creates the State, stored as the application context.
     */
    private fun state(context: Context, namespace: Namespace) = synchronized(this) {
        states.getOrPut(namespace) { State(context.applicationContext, namespace, disk(context)) }
    }
}
