/*
 * Serves two fragments: it is the result listener for GameDetailFragment and the tab configuration
 * strategy for DiscoverFragment, and each callback casts to its own fragment type. The result path
 * acts only on a confirm for the game currently shown. It can store a per-game dismissal in
 * preferences, then redraws the detail.
 */
package com.jz.main.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentResultListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jz.common.base.fragment.DataBindingFragment
import app.account.PrefsUtils

class GameRemindResultListener(val fragment: DataBindingFragment<*, *>) : FragmentResultListener,
    TabLayoutMediator.TabConfigurationStrategy {
  override fun onFragmentResult(requestKey: String, result: Bundle): Unit {
        if (result.getString("action") != "confirm") return
        val detailFragment = fragment as GameDetailFragment
        val viewModel = detailFragment.activityViewModel
        val currentDetail = viewModel.gameDetail.value ?: return
        val currentGame = currentDetail.games ?: return
        val gameId = currentGame.id.toString()
        // A result for another game is ignored. For example, gameId "12" against a result gameId
        // "15" returns here.
        if (gameId != result.getString("gameId")) return
        if (result.getBoolean("checked")) {
            if (gameId.isNotBlank()) {
                // The preference key includes the game id, so dismissing one game leaves the keys
                // of other games unset.
                PrefsUtils.getPrefs("common_preferences").edit().putBoolean("game_remind_dismissed_$gameId", true).apply()
            }
        }
        // The detail is redrawn after any matching confirm, whether checked is true or false.
        detailFragment.displayGameDetail(currentDetail)
  }

  /** Discover tabs: the tab's title from its TabInfo, shown in a one-line TextView at least 56dp high. */
  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val discoverFragment = fragment as DiscoverFragment
        val tabInfo = discoverFragment.tabAdapter.items.getOrNull(position)
        // A position outside items gives an empty title and leaves contentDescription unset.
        val title = if (tabInfo != null) discoverFragment.getString(tabInfo.title) else ""
        if (title.isNotEmpty()) tab.contentDescription = title
        tab.text = title
        val textView = TextView(discoverFragment.requireContext())
        textView.text = tab.text
        textView.textSize = 14f
        textView.maxLines = 1
        textView.includeFontPadding = false
        textView.gravity = Gravity.CENTER
        // A font scale below 1 is ignored so the tab never drops under 56dp.
        val fontScale = textView.resources.configuration.fontScale.coerceAtLeast(1.0f)
        // For example, density 2.0 and font scale 1.3 give 56 × 2.0 × 1.3 = 145.6, which is
        // truncated to 145 px.
        textView.minHeight = (56 * textView.resources.displayMetrics.density * fontScale).toInt()
        tab.customView = textView
  }
}
