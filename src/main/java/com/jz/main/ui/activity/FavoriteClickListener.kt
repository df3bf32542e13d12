/*
 * Handles the game detail toolbar's clicks: kind 0 goes back, and any other kind toggles the shown
 * game as a favourite. The toggle needs a signed-in account and a loaded game; if either is
 * missing, a message is shown, and a missing account also starts login. Every message goes through
 * showToast, which first cancels the toast still on screen.
 */
package com.jz.main.ui.activity

import app.account.UserSession
import android.view.View
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import com.jz.main.data.FavoritesUtil
import com.jz.platform.main.PlatformLoginManager
import app.res2.StringResources
import app.binding.GameDetailToolbarBindingBase

class FavoriteClickListener(
    private val activity: GameDetailActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // 返回
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            // 收藏 / 取消收藏
            else -> {
                // With no account the toggle is not attempted; the user is told why and sent to
                // the login flow.
                val account = UserSession.state.account
                if (account == null) {
                    showToast(activity.getString(StringResources.favorite_login_required))
                    PlatformLoginManager.getInstance().actionLogin(activity, "")
                } else {
                    val game = activity.cachedGame
                    if (game == null) {
                        showToast(activity.getString(StringResources.game_info_load_failed))
                    } else {
                        // The toggle runs while holding the UserSession monitor, so it cannot
                        // interleave with other code that synchronizes on UserSession; it yields
                        // the new liked state, or null when saving failed.
                        val liked = synchronized(UserSession) {
                            FavoritesUtil.from(activity).toggle(account, game)
                        }
                        if (liked == null) {
                            // On a null result the toolbar is not set directly; the activity's
                            // updateLikeState is called before the error toast.
                            activity.updateLikeState()
                            showToast(activity.getString(StringResources.favorite_save_failed))
                        } else {
                            (activity.binding as GameDetailToolbarBindingBase).toolbarView.setLikeState(liked)
                            showToast(
                                activity.getString(
                                    if (liked) StringResources.favorite_added else StringResources.favorite_removed
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // 取消上一条提示后再显示新的提示
    private fun showToast(message: String) {
        // The last toast is kept in m0_2.b_2 so the next call can cancel it; the safe call skips
        // cancel when none was stored.
        m0_2.b_2?.cancel()
        val toast = Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT)
        m0_2.b_2 = toast
        toast?.show()
    }
}
