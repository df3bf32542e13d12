/*
 * One click listener class serving seven kinds of view, chosen by kind. It casts holder to the
 * matching type and passes position to it. A holder of the wrong type throws ClassCastException;
 * kinds 0 to 5 have their own branches, and every other value, including negatives, goes to
 * GameStoreItemAdapter.
 */
package com.jz.main.ui.fragment

import android.view.View
import com.jz.main.ui.profile.ProfileEditDialog
import com.jz.main.ui.view.GameDetailTabsView
import com.jz.main.viewmodel.DetailSection
import com.lorranex.cloudgame.game.adapter.GameFeedbackLabelItemAdapter
import com.lorranex.cloudgame.game.adapter.GameRechargeItemAdapter
import com.lorranex.cloudgame.game.adapter.GameStatusBarDialogItemAdapter
import com.lorranex.cloudgame.game.adapter.GameStoreItemAdapter

class ViewClickHandler(
    val position: Int,
    val kind: Int,
    val holder: Any
) : View.OnClickListener {
    // 分类
    // 0: HomeFragment banner
    // 1: ProfileEditDialog avatar
    // 2: GameDetailTabsView callback
    // 3: GameFeedbackLabelItemAdapter callback
    // 4: GameRechargeItemAdapter callback
    // 5: GameStatusBarDialogItemAdapter callback
    // 6: GameStoreItemAdapter callback
    override fun onClick(view: View) {
        when (kind) {
            0 -> (holder as HomeFragment).apply {
                // Auto-scroll is cancelled before the jump and restarted afterwards, so its timer
                // starts from the manually chosen banner.
                autoScrollJob?.cancel()
                binding.bannerPager.setCurrentItem(position, true)
                startAutoScroll()
            }
            1 -> (holder as ProfileEditDialog).apply {
                // Picking a preset avatar drops any pending upload and clears the error text
                // before the preview is redrawn.
                pendingUpload = null
                avatarId = position
                errorView.text = ""
                refreshPreview()
            }
            2 -> (holder as GameDetailTabsView).apply {
                // position indexes DetailSection.entries; a value outside the enum's range throws
                // IndexOutOfBoundsException.
                onSection?.invoke(DetailSection.entries[position])
            }
            3 -> GameFeedbackLabelItemAdapter.onItemClicked(holder as GameFeedbackLabelItemAdapter, position, view)
            4 -> GameRechargeItemAdapter.onItemClicked(holder as GameRechargeItemAdapter, position, view)
            5 -> GameStatusBarDialogItemAdapter.onItemClicked(holder as GameStatusBarDialogItemAdapter, position, view)
            else -> GameStoreItemAdapter.onItemClicked(holder as GameStoreItemAdapter, position, view)
        }
    }
}
