/*
 * Shows the signed-in player's favorite games. onBeforeContent inflates the layout by hand and
 * fails fast if the empty view, list or toolbar is missing. It then closes the screen unless the
 * intent names the current session's user and, for an intent built in this process, the current
 * generation. loadFavorites re-checks the captured session, reads favorites under the UserSession
 * lock and switches between the list and the empty view. onResume repeats that once the adapter
 * exists.
 */
package com.jz.main.ui.activity

import app.account.AccountSession
import app.account.UserSession
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import com.jz.main.dailygift.FunctionObserver
import com.jz.main.data.FavoritesUtil
import com.jz.main.ui.adapter.GameFavoritesAdapter
import app.res2.LayoutIds
import app.res2.StringResources
import app.res2.UiDrawables
import app.res2.ViewIds
import app.resources.ColorRes
import com.jz.main.databinding.ActivityGameFavoritesBinding
import java.util.UUID

class GameFavoritesActivity : BaseActivity() {

    lateinit var binding: ActivityGameFavoritesBinding
    lateinit var favoritesAdapter: GameFavoritesAdapter
    /**
     * Captured once in onBeforeContent. loadFavorites checks it against the live state, so a
     * session that is no longer current closes the screen instead of listing favorites.
     */
    var session: AccountSession? = null

    override fun onBeforeContent() {
        val root = layoutInflater.inflate(LayoutIds.activity_game_favorites, null, false)
        val layoutEmpty = root.findViewById<LinearLayout?>(ViewIds.favorites_empty)
        if (layoutEmpty == null) {
            // Each required view is checked before the cast and bind below. A layout without it
            // fails with the missing id's resource name rather than with a later null error.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.favorites_empty))
        } else {
            val listFavorites = root.findViewById<RecyclerView?>(ViewIds.favorites_list)
            if (listFavorites == null) {
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.favorites_list))
            } else {
                val toolbar = root.findViewById<MaterialToolbar?>(ViewIds.favorites_toolbar)
                if (toolbar == null) {
                    throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(ViewIds.favorites_toolbar))
                }
                val rootLayout = root as LinearLayout
                binding = ActivityGameFavoritesBinding.bind(rootLayout)
                setContentView(rootLayout)
                
                val activeSession = UserSession.stateLock.session
                session = activeSession
                // Only the current owner may open the list; a token from this process must also match the session generation
                if (activeSession != null && intent.getLongExtra("favorites_owner", -1) == activeSession.userId) {
                    // processToken is a random UUID made once per process. An intent redelivered
                    // after a process restart carries an old token, fails this match and skips the
                    // generation check, so only the owner check applies to it.
                    val passedFromActivity = intent.getStringExtra("favorites_process") == GameFavoritesActivity.processToken
                    // For example, an intent from this process stamped with generation 3, opened
                    // while the session is at generation 4, finishes here.
                    val noContext = intent.getLongExtra("favorites_generation", -1) != activeSession.generation
                    if (passedFromActivity && noContext) {
                        finish()
                        return
                    }
                    val favoritesToolbar = binding.favoritesToolbar
                    setupToolbar(
                        this,
                        favoritesToolbar,
                        StringResources.favorite_title,
                        UiDrawables.ic_arrow_back,
                        ColorRes.color_text_primary
                    )
                    favoritesAdapter = GameFavoritesAdapter(
                        GameFavoritesClickHandler(this, 0),
                        GameFavoritesClickHandler(this, 1)
                    )
                    // PREVENT_WHEN_EMPTY holds back restoring the list's saved scroll state until
                    // the adapter has items.
                    favoritesAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
                    listFavorites.setLayoutManager(LinearLayoutManager(this))
                    listFavorites.setAdapter(favoritesAdapter)
                    val userInfoState = UserSession.userInfoState
                    userInfoState.observe(this, FunctionObserver(GameFavoritesClickHandler(this, 2)))
                    loadFavorites()
                    return
                }
                // Reached when there is no session, or when the owner extra (-1 when absent)
                // differs from the session's userId.
                finish()
            }
        }
    }

    companion object {
        @JvmField
        val processToken = UUID.randomUUID().toString()
    }

    fun loadFavorites() {
        val currentSession = session
        // When the captured session is no longer current, the screen clears itself and closes
        // without reading favorites.
        if (!UserSession.stateLock.isCurrent(currentSession)) {
            finishWithEmpty()
            return
        }
        val items = synchronized(UserSession) {
            val list = FavoritesUtil.createFavoriteStore(this).getFavorites(currentSession)
            list
        }
        favoritesAdapter.submitGames(items)
        // 8 is View.GONE and 0 is View.VISIBLE. An empty result hides the list and shows
        // favoritesEmpty; any item does the reverse.
        var value = if (items.isEmpty()) 8 else 0
        binding.favoritesList.visibility = value
        value = if (!items.isEmpty()) 8 else 0
        binding.favoritesEmpty.visibility = value
    }

    fun finishWithEmpty() {
        // Reading an uninitialized lateinit throws, so the adapter is cleared only if it was ever
        // built.
        if (::favoritesAdapter.isInitialized) {
            favoritesAdapter.submitGames(emptyList())
        }
        // Both views are hidden rather than swapped, so neither the list nor the empty message
        // shows while the activity finishes.
        binding.favoritesList.visibility = 8
        binding.favoritesEmpty.visibility = 8
        finish()
    }

    override fun onResume() {
        super.onResume()
        // The adapter is set only after the owner checks pass, so a screen that was closed by them
        // never loads here.
        if (::favoritesAdapter.isInitialized) {
            loadFavorites()
        }
    }
}
