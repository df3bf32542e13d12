/*
 * Fetches the game's detail and takes the first non-blank URL of the picture with the given id. It
 * returns that URL only if the detail matches gameId and the session and account epoch are
 * unchanged, and it force-preloads the game's pictures first. Any failure or mismatch yields null.
 */
package com.eldarex.main.data.repository

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import com.jz.common.cache.CacheManager

internal suspend fun resolveCurrentUrlBody(context: Context, gameId: Int, session: AccountSession, epoch: Long, cacheKey: CacheManager, token: Epoch, pictureId: Int): String? {
    val detail = GameDetailRepository.getDetail(context, gameId.toString(), null).getOrNull()?.games ?: return null
    if (detail.id != gameId) return null
    val url = detail.pics.firstOrNull { it.id == pictureId && it.url.isNotBlank() }?.url
    if (url == null || session != UserSession.instance.accountLock || epoch != cacheKey.accountEpoch) return null
    PictureCacheRepository.backgroundInstance.preloadPicturesForced(context, gameId, detail.pics, token)
    return url
}
