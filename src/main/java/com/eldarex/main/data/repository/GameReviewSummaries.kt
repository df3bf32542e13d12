/*
 * Caches per-game review summaries, each valid for 60 seconds and only while its stored revision
 * equals the game's current one. read returns a fresh cached summary, or else takes one of eight
 * striped locks by game id, checks the cache again and loads under a two-permit semaphore. A
 * result is stored only if the game's revision did not change during the load, and any
 * non-cancellation failure yields null.
 */
package com.eldarex.main.data.repository

import android.content.Context
import android.os.SystemClock
import android.util.LruCache
import app.account.UserSession
import com.app.main.data.model.ReviewStatistics
import com.jz.common.base.model.ResponseResult
import com.jz.main.data.repository.GameCommunityRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit
import java.util.concurrent.CancellationException

internal object GameReviewSummaries {

  private const val CACHE_TTL_MS = 60_000L
  /**
   * Keyed by game id; past 128 entries the least recently used one is evicted.
   */
  internal val summaryCache = LruCache<Int, ReviewSummaryEntry>(128)
  internal val revisionCache = LruCache<Int, Long>(128)
  internal val revisionFlow = MutableStateFlow(0L)
  val revisionState: StateFlow<Long> = revisionFlow.asStateFlow()

  private val loadMutex = Semaphore(2)
  private val loadLocks = Array(8) { Mutex() }
  private var loader: GameCommunityRepository? = null

  fun getCachedSummary(gameId: Int): ReviewStatistics? {
    val entry = summaryCache.get(gameId) ?: return null
    // Example: loaded at 10_000 ms and read at 69_999 ms gives 59_999 < 60_000, so fresh; at
    // 70_000 ms it is stale.
    val isFresh = entry.revision == getRevision(gameId) &&
      SystemClock.elapsedRealtime() - entry.loadedAt < CACHE_TTL_MS
    return entry.summary.takeIf { isFresh }
  }

  /**
   * A game with no recorded revision counts as revision 0.
   */
  fun getRevision(gameId: Int): Long = revisionCache.get(gameId) ?: 0L

  @Suppress("TooGenericExceptionCaught")
  suspend fun read(context: Context, gameId: Int): ReviewStatistics? {
    getCachedSummary(gameId)?.let { return it }

    // mod keeps negative ids in 0..7 (-3 maps to 5), and ids 5 and 13 share a lock.
    val lock = loadLocks[gameId.mod(loadLocks.size)]
    return lock.withLock {
      // Second check, so a caller that waited here reuses what the previous lock holder just
      // stored.
      getCachedSummary(gameId)?.let { return@withLock it }

      // At most two loads run at once across all games.
      loadMutex.withPermit {
        try {
          // Built from the first caller's context and reused afterwards.
          val dataLoader = loader ?: GameCommunityRepository(context).also { loader = it }
          val startedRevision = getRevision(gameId)
          // Page 1 of one review: only its counts are turned into the summary.
          val page = (dataLoader.reviews(gameId, 1, 0, UserSession.state.session) as? ResponseResult.Success)?.data
          val summary = page?.let { com.jz.main.data.model.ReviewStatistics.from(it) }
            ?.let { ReviewStatistics(it.count, it.percent, it.positive, it.negative) }

          // A revision change during the load discards the result.
          if (summary != null && startedRevision == getRevision(gameId)) {
            summaryCache.put(
              gameId,
              ReviewSummaryEntry(
                loadedAt = SystemClock.elapsedRealtime(),
                revision = startedRevision,
                summary = summary,
              ),
            )
            summary
          } else {
            null
          }
        } catch (exception: CancellationException) {
          // Rethrown so coroutine cancellation is not turned into a null result.
          throw exception
        } catch (exception: Exception) {
          null
        }
      }
    }
  }
}
