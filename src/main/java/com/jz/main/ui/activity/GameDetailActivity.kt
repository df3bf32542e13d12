/*
 * Runs a game's detail page. applyStatusBarStyle reads the id and name extras, wires the toolbar
 * buttons, adds the detail fragment once, and attaches observers to the detail view model and the
 * user session before it starts the first load. onResume reloads the detail when
 * refreshEnvironment() reports true for a known game, then re-reads the like state. The like icon
 * takes cachedGame's id, or else the id extra parsed as an Int, and checks it against the
 * session's favorites, which are read under the UserSession lock.
 */
package com.jz.main.ui.activity

import app.account.UserSession
import android.content.Context
import android.content.Intent
import android.view.View
import com.jz.common.utils.ActivityStarter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseBindingActivity
import app.binding.GameDetailToolbarBindingBase
import com.jz.main.data.FavoriteGame
import com.jz.main.data.FavoritesUtil
import com.jz.main.ui.fragment.GameDetailFragment
import androidx.lifecycle.Observer
import com.jz.main.viewmodel.GameDetailViewModel
import com.jz.main.viewmodel.GameDetailViewModelFactory
import com.jz.main.viewmodel.UserInfoRefreshViewModel
import com.jz.main.viewmodel.ViewModelFactory2
import app.res2.ViewIds
import com.jz.main.R

class GameDetailActivity : BaseBindingActivity<ViewDataBinding, ViewModel>() {

    @JvmField
    var cachedGame: FavoriteGame? = null

    /**
     * Built lazily on first access, which happens when applyStatusBarStyle attaches the
     * refreshState observer.
     */
    private val detailViewModel: UserInfoRefreshViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory2(applicationContext, 4)).get(UserInfoRefreshViewModel::class.java)
    }

    override fun createBinding(): ViewDataBinding {
        return GameDetailToolbarBindingBase.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<*> = GameDetailViewModel::class.java

    override fun getViewModelStoreOwner(): ViewModelProvider.Factory {
        return GameDetailViewModelFactory(applicationContext)
    }

    override fun applyStatusBarStyle() {
        super.applyStatusBarStyle()

        // A missing id extra becomes an empty string here. A missing name leaves gameName null,
        // and the title then falls back to an empty string.
        val gameId = intent.getStringExtra("extra_game_id").orEmpty()
        val gameName = intent.getStringExtra("extra_game_name")

        setTitle(gameName ?: "")
        disableStatusBarSpacing()

        (binding as GameDetailToolbarBindingBase).toolbarView.setOnBackClickListener(GameDetailClickListener(this, 0))
        (binding as GameDetailToolbarBindingBase).toolbarView.setOnLikeClickListener(GameDetailClickListener(this, 1))
        (binding as GameDetailToolbarBindingBase).toolbarView.setOnShareClickListener { shareGame() }

        (viewModel as GameDetailViewModel).let { vm ->
            val currentId = vm.currentGameId
            // refreshEnvironment() is the left operand, so it always runs, even when currentId is
            // null. The reload with true needs both a true result and a known id; otherwise the
            // only load is the plain one at the end of this method.
            if (vm.refreshEnvironment() && currentId != null) {
                vm.loadGameDetail(currentId, true)
            }
        }

        // The fragment manager restores fragments after recreation. Adding only into an empty
        // container keeps a second GameDetailFragment from being stacked on the first.
        if (supportFragmentManager.findFragmentById(ViewIds.fragment_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(ViewIds.fragment_container, GameDetailFragment())
                .commit()
        }

        (viewModel as GameDetailViewModel).gameDetail.observe(this, FunctionObserver(GameDetailFunction1(this, 1), 0))

        // The time check's failure text is shown by the fragment; the page only keeps it observed.
        (viewModel as GameDetailViewModel).userTime.observe(this, Observer { })

        // A refresh result is taken once here; every outcome leaves the page as it is.
        detailViewModel.refreshState.observe(this, Observer { it.getContentIfNotHandled() })
        UserSession.userInfoState.observe(this, FunctionObserver(GameDetailFunction1(this, 0), 0))

        (viewModel as GameDetailViewModel).loadGameDetail(gameId, false)
    }

    override fun onResume() {
        super.onResume()
        (viewModel as GameDetailViewModel).let { vm ->
            val gameId = vm.currentGameId
            if (vm.refreshEnvironment() && gameId != null) {
                vm.loadGameDetail(gameId, true)
            }
        }
        // 确保每次回到页面都更新收藏状态
        if (created) {
            updateLikeState()
        }
    }

    /** Offers the loaded game's share link to the system share sheet. */
    fun shareGame() {
        // With no loaded detail, no games or no share_url, the chain yields null. A null or blank
        // url returns without opening anything.
        val url = (viewModel as GameDetailViewModel).gameDetail.value?.games?.share_url
        if (url.isNullOrBlank()) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(send, getString(R.string.action_share)))
    }

    fun updateLikeState() {
        // cachedGame's id wins. Otherwise the extra is parsed: "42" gives 42, while a missing or
        // non-numeric extra such as "abc" ends the method and leaves the like icon unchanged.
        val id = cachedGame?.id
            ?: intent.getStringExtra("extra_game_id")?.toIntOrNull()
            ?: return

        val session = UserSession.stateLock.session
        // The store is read while holding the UserSession monitor, the same lock
        // GameFavoritesActivity takes for its list read.
        val favorites = synchronized(UserSession) {
            FavoritesUtil.createFavoriteStore(this).getFavorites(session)
        }

        // The game counts as liked when any favorite has the same id; an empty list gives false.
        val isFav = favorites.any { it.id == id }

        (binding as GameDetailToolbarBindingBase).toolbarView.setLikeState(isFav)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** The toolbar's back and like buttons: FavoriteClickListener holds both actions (like asks a signed-out player to sign in). */
        @JvmStatic
        fun onBackClick(activity: GameDetailActivity, view: View) = FavoriteClickListener(activity, 0).onClick(view)

        @JvmStatic
        fun onActionClick(activity: GameDetailActivity, view: View) = FavoriteClickListener(activity, 1).onClick(view)

        /** Opens a game's detail; the id travels as a String, the form the screen reads. */
        @JvmStatic
        fun start(context: Context, gameId: String, gameName: String?) {
            ActivityStarter.startThrottled(
                context,
                Intent(context, GameDetailActivity::class.java)
                    .putExtra("extra_game_id", gameId)
                    .putExtra("extra_game_name", gameName)
            )
        }
    }
}
