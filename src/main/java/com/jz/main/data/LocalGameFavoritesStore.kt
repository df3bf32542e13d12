/*
 * Keeps one favorites list per user as JSON through the injected read and write functions. The
 * owner is checked against the current session before a read, again after decoding, and once more
 * before a write. If the account changes during a call, the result is dropped. Decoding drops
 * entries whose id is not positive or whose name is blank, and keeps the first entry for each id.
 */
package com.jz.main.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jz.common.sp.AccountSession
import java.lang.reflect.Type

class LocalGameFavoritesStore(
    private val read: (Long) -> String?,
    private val write: (Long, String) -> Boolean,
    private val currentSession: () -> AccountSession?,
    private val gson: Gson = Gson(),
) {
    /**
     * The TypeToken keeps the element type, so Gson builds FavoriteGame objects and not plain
     * maps.
     */
    private val listType: Type = object : TypeToken<List<FavoriteGame>>() {}.type
    // Only a signed-in owner that is still the current session may read or write favorites.
    private fun current(owner: AccountSession?) = owner != null && owner.userId > 0 && currentSession() == owner

    fun list(owner: AccountSession?): List<FavoriteGame> = stored(owner).orEmpty()

    // Returns null when the stored favorites cannot be decoded, so callers do not overwrite them.
    private fun stored(owner: AccountSession?): List<FavoriteGame>? {
        // A non-current owner gets an empty list, not null, so toggle and remove check current
        // first.
        if (!current(owner)) return emptyList()
        return try {
            // A missing value becomes an empty string. Gson returns null for it, and orEmpty turns
            // that into an empty list.
            gson.fromJson<List<FavoriteGame>>(read(owner!!.userId).orEmpty(), listType).orEmpty()
                .filter { it.id > 0 && !it.name.isNullOrBlank() }
                .distinctBy { it.id }
        } catch (ignored: Exception) {
            null
        }?.takeIf { current(owner) }
    }

    fun getFavorites(owner: AccountSession?): List<FavoriteGame> = list(owner)

    fun toggle(owner: AccountSession?, game: FavoriteGame): Boolean? {
        // null means nothing was written.
        if (!current(owner) || game.id <= 0 || game.name.isBlank()) return null
        val items = stored(owner) ?: return null
        val active = items.none { it.id == game.id }
        // With [A(1), B(2)], toggling B gives [A] and returns false. Toggling C(3) gives [C, A, B]
        // and returns true.
        val next = if (active) listOf(game) + items else items.filterNot { it.id == game.id }
        return next.takeIf { current(owner) }?.let {
            if (write(owner!!.userId, gson.toJson(it))) active else null
        }
    }

    fun remove(owner: AccountSession?, gameId: Int): Boolean {
        if (!current(owner)) return false
        // An id that is not stored still rewrites the decoded list and returns true.
        val next = (stored(owner) ?: return false).filterNot { it.id == gameId }
        return current(owner) && write(owner!!.userId, gson.toJson(next))
    }
}
