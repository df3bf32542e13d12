/*
 * Hands out one ArtworkRepository per namespace, all backed by one lazily built DiskCache, and
 * routes artwork reads, writes and listener registration to that repository's cache. An epoch
 * pairs a namespace with a generation snapshot taken under cache.lock, and a write is dropped once
 * the generation has moved on. getIconArtwork tries the cache first, then GameDetailReads, and
 * stores the fetched list only if neither the request owner nor the generation changed meanwhile.
 * clearCache empties every repository cache and the disk together.
 */
package com.eldarex.main.data.repository

import android.content.Context
import app.identity.AppConfig
import app.response.DataResult
import com.app.main.data.model.GamePic
import com.jz.common.cache.DiskCache
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

object ArtworkRepositoryProvider {

    /**
     * Guarded by synchronized(this); entries are created on first use and never removed, so each
     * namespace keeps one cache for the life of the process.
     */
    private val repositories = mutableMapOf<Namespace, ArtworkRepository>()

    
    @Volatile
    private var sharedMetadata: DiskCache? = null
    
    @Volatile
    private var sharedEpoch: Long = 0L


    /**
     * Shared by every repository's cache; SupervisorJob keeps one failed child from cancelling the
     * others.
     */
    val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )
    private fun getMetadata(context: Context): DiskCache {
        // Double-checked locking: the volatile read skips the lock once the DiskCache exists, and
        // the second read inside the lock stops two threads from building two instances.
        return sharedMetadata ?: synchronized(this) {
            sharedMetadata ?: DiskCache(
                directory = File(context.applicationContext.cacheDir, "artwork_metadata_v1"),
                maxSizeMb = 8
            ).also { sharedMetadata = it }
        }
    }

    /** 当前运行时应用命名空间。 */
    private fun getAppNamespace(): Namespace {
        // Default namespace arguments call this, so any call that omits the namespace throws
        // IllegalStateException before AppConfig.init().
        check(AppConfig.initialized) { "AppConfig 未初始化，请在 Application.onCreate() 中调用 AppConfig.init()" }
        return Namespace(AppConfig.appId, AppConfig.channel)
    }

    /**
     * 获取或创建当前命名空间对应的仓库。
     *
     * @param context Android context
     * @param namespace 当前命名空间
     * @return 当前命名空间对应的仓库实例
     */
    private fun getRepository(context: Context, namespace: Namespace): ArtworkRepository {
        return synchronized(this) {
            repositories.getOrPut(namespace) {
                ArtworkRepository(context.applicationContext, namespace, getMetadata(context))
            }
        }
    }

    /**
     * 获取当前命名空间的失效屏障。
     *
     * @param context Android context
     * @return 当前命名空间的失效屏障
     */
    fun getEpochSnapshot(context: Context): Epoch {
        val namespace = getAppNamespace()
        val repository = getRepository(context, namespace)
        // The generation is read under cache.lock, as every other access in this object does.
        val generation = synchronized(repository.cache.lock) { repository.cache.generation }
        return Epoch(namespace, generation)
    }

    /** 获取指定游戏插图，内部委托统一数据层。 */
    suspend fun getArtwork(
        context: Context, 
        gameId: Int, 
        namespace: Namespace = getAppNamespace()
    ): Artwork? {
        if (gameId <= 0) return null
        val repository = getRepository(context, namespace)
        return selectIconPicture(
            gameId = gameId,
            pictures = repository.cache.get(gameId),
            namespace = namespace
        )
    }

    /**
     * 获取游戏图标对应的封面图。
     * 只从缓存或详情接口返回的封面中选择图标图片；没有封面时返回 null，不扫描截图或其他 position。
     *
     * @param context Android context
     * @param gameId 游戏 ID
     * @return 封面图；没有有效封面时返回 null
     * @throws IllegalStateException 详情缺失、不匹配或没有图片列表时
     */
    suspend fun getIconArtwork(
        context: Context,
        gameId: Int,
        namespace: Namespace = getAppNamespace()
    ): Artwork? {
        if (gameId <= 0) return null
        val repository = getRepository(context, namespace)
        val cachedPictures = repository.cache.get(gameId)
        // A cached cover returns at once, with no detail request.
        selectCoverPicture(gameId, cachedPictures, namespace)?.let { return it }
        // The generation and the request owner are captured before the fetch, so a clear or an
        // owner switch while it runs can be detected afterwards.
        val generation = synchronized(repository.cache.lock) { repository.cache.generation }
        val epoch = Epoch(namespace, generation)
        val owner = GameDetailReads.ownerSnapshot()
        val result = GameDetailReads.getDetail(context, gameId.toString())
        // A failed detail read is rethrown rather than mapped to null.
        if (result is DataResult.Error) throw result.exception
        val detail = result.getOrNull()?.games
        if (detail == null || detail.id != gameId) {
            throw IllegalStateException("Icon metadata is missing or mismatched")
        }
        val pictures = detail.pics ?: throw IllegalStateException("Icon pictures are missing")
        // Any change during the fetch aborts with a cancellation, so stale pictures are neither
        // cached nor returned.
        if (owner != GameDetailReads.ownerSnapshot() || !isGenerationCurrent(context, epoch)) {
            throw CancellationException("Icon metadata owner changed")
        }
        // Writes only when the fetched list differs from the cached one; force = true lets a list
        // with a cover but no position-5 icon still be stored.
        if (pictures != cachedPictures) {
            cacheArtwork(context, gameId, pictures, force = true, epoch = epoch)
        }
        return selectCoverPicture(gameId, pictures, namespace)
    }

    /**
     * 判断失效屏障是否仍属于当前命名空间。
     *
     * @param context Android context
     * @param epoch 外部持有的失效屏障
     * @return 是否仍然有效
     */
    fun isEpochCurrent(context: Context, epoch: Epoch): Boolean {
        // Unlike isGenerationCurrent, this never treats an epoch from a namespace other than the
        // current AppConfig one as current.
        if (epoch.namespace != getAppNamespace()) return false
        val cache = getRepository(context, epoch.namespace).cache
        val generation = synchronized(cache.lock) { cache.generation }
        return generation == epoch.generation
    }

    /** 判断失效屏障的代次是否仍与其命名空间的缓存一致。 */
    private fun isGenerationCurrent(context: Context, epoch: Epoch): Boolean {
        val cache = getRepository(context, epoch.namespace).cache
        val generation = synchronized(cache.lock) { cache.generation }
        return generation == epoch.generation
    }

    /**
     * 注册插图变更监听。
     * 缓存补齐成功后按游戏 ID 回调监听器；取消注册后不再接收回调。
     *
     * @param context Android context
     * @param gameId 游戏 ID
     * @param callback 回调函数
     * @return 注册句柄
     */
    fun addListener(
        context: Context,
        gameId: Int,
        callback: () -> Unit,
        namespace: Namespace = getAppNamespace()
    ): ListenerRegistration {
        val repository = getRepository(context, namespace)
        val cache = repository.cache
        synchronized(cache.lock) {
            // The set ignores a callback added twice for the same game.
            cache.listeners.getOrPut(gameId) { LinkedHashSet() }.add(callback)
        }
        return ListenerRegistration(cache, gameId, callback)
    }

    /**
     * 查询某个游戏插图补齐的剩余冷却时间。
     *
     * @param context Android context
     * @param gameId 游戏 ID
     * @return 剩余毫秒数；未冷却时返回 0
     */
    fun getRemainingTtl(context: Context, gameId: Int, namespace: Namespace = getAppNamespace()): Long {
        val cache = getRepository(context, namespace).cache
        return synchronized(cache.lock) {
            // 冷却记录只对同一请求归属者有效
            val cooldown = cache.cooldowns[gameId]?.takeIf { it.owner == cache.requestOwner() }
            // With no matching cooldown the target is now, giving 0; a retryAt 3000 ms ahead gives
            // 3000, and one already past is clamped to 0.
            val until = cooldown?.retryAt ?: cache.clock()
            (until - cache.clock()).coerceAtLeast(0L)
        }
    }

    /**
     * 写入游戏插图缓存。
     * 只在强制写入或包含有效图标图时写入；失效屏障过期时不写入；写入成功后按游戏ID回调监听器。
     *
     * @param context Android context
     * @param gameId 游戏 ID
     * @param pictures 图片列表
     * @param force 是否跳过图标图检查
     * @param epoch 写入时要求仍然有效的失效屏障
     */
    fun cacheArtwork(
        context: Context,
        gameId: Int,
        pictures: List<GamePic>,
        force: Boolean = false,
        epoch: Epoch? = null
    ): Boolean {
        if (gameId <= 0) return false
        // Without force, only lists holding a position-5 picture with a non-blank URL are
        // accepted.
        val canCache = when {
            force -> true
            else -> pictures.firstOrNull { it.position == 5 && it.url.isNotBlank() } != null
        }
        if (!canCache) return false
        // A stale epoch is rejected early; the generation is compared again under the lock because
        // it can change in between.
        if (epoch != null && !isGenerationCurrent(context, epoch)) return false
        val repository = getRepository(context, epoch?.namespace ?: getAppNamespace())
        val cache = repository.cache
        // Without an epoch the current generation is snapshotted here, so a change before the
        // locked check still drops the write.
        val generation = epoch?.generation ?: synchronized(cache.lock) { cache.generation }
        val stored = Stored(pictures.toList(), cache.clock())
        val update = synchronized(cache.lock) {
            // This return exits cacheArtwork itself, since synchronized is inline.
            if (generation != cache.generation) return false
            cache.replaceEntry(gameId, stored)
        }
        // The disk enqueue and the listener callbacks run outside cache.lock, after the in-memory
        // entry has been replaced.
        cache.writer.enqueue(gameId, stored, update)
        cache.notifyListeners(gameId)
        return true
    }

    suspend fun clearCache(context: Context) {
        withContext(Dispatchers.IO) {
            // Uses the same lock as getRepository, so no repository can be created or handed out
            // partway through the clear.
            synchronized(this@ArtworkRepositoryProvider) {
                repositories.values.forEach { it.cache.clear() }
                // The repositories' caches and disk are cleared together under one lock. The
                // repositories and sharedMetadata themselves are kept and reused.
                getMetadata(context).clear()
            }
        }
    }

    /** 从详情图片列表中优先选择 position=2 的封面图。 */
    fun selectCoverPicture(gameId: Int, pictures: List<GamePic>?, namespace: Namespace): Artwork? {
        // The first match in list order wins; position 2 is the cover, and blank URLs are skipped.
        return pictures?.firstOrNull { it.position == 2 && it.url.isNotBlank() }?.toArtwork(gameId, namespace)
    }

    /** 从图片列表中优先选择 position=5 的图标图。 */
    fun selectIconPicture(gameId: Int, pictures: List<GamePic>?, namespace: Namespace): Artwork? {
        // Same rule as selectCoverPicture but with position 5; getArtwork uses this, while
        // getIconArtwork uses the cover.
        return pictures?.firstOrNull { it.position == 5 && it.url.isNotBlank() }?.toArtwork(gameId, namespace)
    }

    /** 统一构建带上下文排版的插图对象。 */
    private fun GamePic.toArtwork(gameId: Int, namespace: Namespace) =
        Artwork(url = url, assetId = id.takeIf { gameId > 0 && it > 0 }?.let { "${namespace.appId}:game:$gameId:picture:$it" })
}
