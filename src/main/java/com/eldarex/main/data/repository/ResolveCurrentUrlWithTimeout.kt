/*
 * Caps resolveCurrentUrlBody at 10 seconds; on expiry withTimeout throws
 * TimeoutCancellationException instead of returning null, so callers must handle it.
 */
package com.eldarex.main.data.repository

import app.account.AccountSession
import android.content.Context
import com.jz.common.cache.CacheManager
import kotlinx.coroutines.withTimeout

internal suspend fun resolveCurrentUrlWithTimeout(context: Context, gameId: Int, session: AccountSession, epoch: Long, cacheKey: CacheManager, token: Epoch, pictureId: Int): String? = withTimeout(10_000L) {
    resolveCurrentUrlBody(context, gameId, session, epoch, cacheKey, token, pictureId)
}
