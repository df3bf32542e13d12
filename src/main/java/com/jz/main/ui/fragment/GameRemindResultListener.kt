package com.jz.main.ui.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.jz.common.base.fragment.DataBindingFragment
import app.account.PrefsUtils

class GameRemindResultListener(val fragment: DataBindingFragment) : FragmentResultListener {
  override fun onFragmentResult(requestKey: String, result: Bundle): Unit {
        // Any action other than "confirm", including a missing one, is ignored.
        if (result.getString("action") != "confirm") return
        val detailFragment = fragment as GameDetailFragment
        val viewModel = detailFragment.viewModel
        val currentDetail = viewModel.gameDetailLiveData.value ?: return
        val currentGame = currentDetail.games ?: return
        val gameId = currentGame.id.toString()
        // Results meant for a different game are dropped.
        if (gameId != result.getString("gameId")) return
        // The dismissal is stored per game only when checked is true. The book view is refreshed
        // either way.
        if (result.getBoolean("checked")) {
            if (gameId.isNotBlank()) {
                PrefsUtils.getPrefs("common_preferences").edit().putBoolean("game_remind_dismissed_$gameId", true).apply()
            }
        }
        detailFragment.updateBookView(currentDetail)
  }
}
