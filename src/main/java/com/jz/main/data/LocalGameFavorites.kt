/*
 * Stores favorites in a private SharedPreferences file, with one JSON string per account under an
 * account-prefixed key. Each call builds a LocalGameFavoritesStore over that file and runs while
 * holding the UserManager monitor, so calls made through here run one at a time.
 */
package com.jz.main.data

import android.content.Context
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager

object LocalGameFavorites {
    private const val PREFERENCES = "hyfun_local_game_favorites"

    private fun store(context: Context): LocalGameFavoritesStore {
        val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        return LocalGameFavoritesStore(
            { account -> preferences.getString("account_$account", null) },
            { account, value ->
                preferences.edit().putString("account_$account", value).apply()
                // apply writes asynchronously and reports no result, so the store is always told
                // the write succeeded.
                true
            },
            UserManager::sessionSnapshot,
        )
    }

    /**
     * Defaults to the signed-in session, so a caller with no owner sees that account's favorites.
     */
    fun list(context: Context, owner: AccountSession? = UserManager.sessionSnapshot()) = synchronized(UserManager) {
        store(context).list(owner)
    }

    /**
     * Goes through list, so it returns false for an owner that is not the current session.
     */
    fun contains(context: Context, owner: AccountSession?, gameId: Int) = list(context, owner).any { it.id == gameId }

    fun toggle(context: Context, owner: AccountSession?, game: FavoriteGame): Boolean? = synchronized(UserManager) {
        store(context).toggle(owner, game)
    }

    fun remove(context: Context, owner: AccountSession?, gameId: Int): Boolean = synchronized(UserManager) {
        store(context).remove(owner, gameId)
    }
}
