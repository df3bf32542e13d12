/*
 * Runs deferred UI work for two callers, chosen by cmd. With cmd 0 it connects the Discover
 * ViewPager to tabAdapter, attaches a TabLayoutMediator that titles the tabs through
 * GameRemindResultListener, and registers a page callback that restyles the tabs and rerenders the
 * browse status. Any other cmd shows GameCommunityDialog for the CommunityDialogState passed as
 * binding, but only while that state is still the model's current dialog. Both branches re-check
 * the fragment's state first, because the Runnable can run after that state has changed.
 */
package com.jz.main.ui.fragment

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.app.main.ui.dialog.GameCommunityDialog
import com.jz.main.viewmodel.CommunityDialogState
import app.binding.TabPagerBinding

/**
 * binding is typed Any and is cast per cmd: to TabPagerBinding for 0, and to CommunityDialogState
 * otherwise.
 */
class DeferredFragmentTask(val fragment: Any, val cmd: Int, val binding: Any) : Runnable {
  override fun run(): Unit {
  when(this.cmd){
    0->{
      val expectedBinding = this.binding as TabPagerBinding
      (this.fragment as DiscoverFragment).apply {
        // Skips the setup if the fragment is detached, or if its view is no longer the root of the
        // binding captured when the task was built, for example after the view was recreated.
        if (!isAdded || isDetached || view !== expectedBinding.root) return@apply

        (binding as TabPagerBinding).viewPager.adapter = tabAdapter
        (binding as TabPagerBinding).viewPager.offscreenPageLimit = 1

        // attach() builds the tabs from the adapter at once, and the mediator is kept in
        // tabLayoutMediator.
        tabLayoutMediator = TabLayoutMediator(
          (binding as TabPagerBinding).tabLayout, 
          (binding as TabPagerBinding).viewPager, 
          GameRemindResultListener(this)
        ).apply { attach() }

        // 创建并保存页面变化回调
        val callback = object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
            updateTabStyles(position)
            renderBrowseStatus()
          }
        }
        (binding as TabPagerBinding).viewPager.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback

        // Styles the tab for the page already showing, without waiting for a page change.
        updateTabStyles((binding as TabPagerBinding).viewPager.currentItem)
      }

    }
    else->{
      (this.fragment as GameCommunityController).apply {
        // dialogShown is reset before any check, so it ends up false even when no dialog is shown.
        dialogShown = false
        if (fragment.isAdded && !fragment.childFragmentManager.isStateSaved) {
          // Flushing pending transactions lets the tag lookup below see a dialog added by an
          // earlier commit. This is done only while the state is not saved.
          fragment.childFragmentManager.executePendingTransactions()
        }
        if (!fragment.isAdded) return@apply
        val state = this@DeferredFragmentTask.binding as CommunityDialogState
        // If the model's current dialog state no longer equals the captured one, this stale task
        // shows nothing.
        if (model.uiState.value?.dialog != state) return@apply
        if (fragment.childFragmentManager.isStateSaved) return@apply
        // The tag check keeps a second copy of the dialog from being added.
        if (fragment.childFragmentManager.findFragmentByTag("gameCommunityDialog") != null) return@apply
        GameCommunityDialog().apply {
          arguments = Bundle().apply {
            // The mode is passed as its ordinal, so the reader has to map it back using the same
            // enum order.
            putInt("mode", state.mode.ordinal)
            putInt("target", state.target)
            putLong("epoch", state.epoch)
          }
        }.show(fragment.childFragmentManager, "gameCommunityDialog")
      }

    }
  }

  }
}
