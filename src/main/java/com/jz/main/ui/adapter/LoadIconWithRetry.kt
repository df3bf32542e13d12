/*
 * Loads a game's icon artwork for a view holder and keeps retrying until a load succeeds or the
 * holder no longer shows this request. On success it stores the artwork on the request, marks the
 * request resolved and shows the artwork. A retry-later error waits the time the repository asks
 * for and does not count as a failure. Other errors back off.
 */
package com.jz.main.ui.adapter

import android.content.Context
import com.eldarex.main.data.repository.Artwork
import com.eldarex.main.data.repository.ArtworkRepositoryProvider
import com.eldarex.main.data.repository.DesktopArtworkCache.RetryLaterException
import com.eldarex.main.data.repository.Namespace
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

internal suspend fun loadIconWithRetry(
    holder: GameRankViewHolder,
    request: IconBinding,
    loader: suspend (Context, Int, Namespace) -> Artwork,
) {
    var failureCount = 0

    while (true) {
        // This check runs before every attempt, so a holder that has been rebound stops retrying
        // the old request.
        if (!holder.isBindingCurrent(request)) {
            return
        }

        try {
            val artwork = loader(
                holder.itemView.context.applicationContext,
                request.gameId,
                request.namespace,
            )
            // The binding is checked again because the holder may have been rebound while the
            // loader was suspended.
            if (holder.isBindingCurrent(request)) {
                request.artwork = artwork
                request.resolved = true
                holder.showArtwork(artwork)
            }
            return
        } catch (throwable: Exception) {
            if (throwable is CancellationException) {
                // Rethrowing lets cancelling the coroutine end the loop instead of starting
                // another retry.
                throw throwable
            }
            if (throwable is RetryLaterException) {
                // The wait is kept at 1 ms or more even if retryAfterMillis is zero or negative.
                delay(throwable.retryAfterMillis.coerceAtLeast(1L))
                continue
            }

            // 1s backoff, 30s from the third failure on, unless the repository asks to wait longer
            failureCount = (failureCount + 1).coerceAtMost(3)
            val retryDelayMillis = if (failureCount >= 3) 30_000L else 1_000L
            val remainingTtlMillis = ArtworkRepositoryProvider.getRemainingTtl(
                context = holder.itemView.context.applicationContext,
                gameId = request.gameId,
                namespace = request.namespace,
            )
            // For example, on the first failure a 5000 ms remaining TTL makes the wait 5000 ms,
            // and a TTL of 0 makes it 1000 ms.
            delay(maxOf(retryDelayMillis, remainingTtlMillis))
        }
    }
}
