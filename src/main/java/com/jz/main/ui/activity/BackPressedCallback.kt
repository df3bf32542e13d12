/*
 * Handles the system back press for four screens in one callback, with kind choosing the
 * behaviour: double-press-to-exit on the main activity, popping page history on the member
 * activity, handing off to the community dialog's view model, or returning the game detail to its
 * overview section. target is cast to the type that kind expects, so a mismatched pair throws
 * ClassCastException on the first back press.
 */
package com.jz.main.ui.activity

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.datastore.preferences.protobuf.m0_2
import com.app.main.ui.dialog.GameCommunityDialog
import com.jz.main.ui.fragment.GameCommunityController
import com.jz.main.viewmodel.DetailSection
import app.res2.StringResources

// kind 区分返回键处理的目标：0 主页、1 会员页、2 社区弹窗、其余为游戏详情
class BackPressedCallback : OnBackPressedCallback {
    val target: Any
    val kind: Int

    /**
     * Passing true to super starts the callback enabled, so it intercepts back presses as soon as
     * it is registered.
     */
    constructor(target: Any, kind: Int) : super(true) {
        this.target = target
        this.kind = kind
    }

    // 通过此构造方法创建的回调始终为禁用状态
    constructor(target: Any, kind: Int, disabled: Boolean) : super(false) {
        this.target = target
        this.kind = kind
    }

    override fun handleOnBackPressed() { when (kind) {
            0 -> {
                val activity = target as MainActivity
                val currentTime = System.currentTimeMillis()
                // lastPopupTime changes only when the toast is shown. Example: with intervalMillis
                // 2000 and the last toast at t=4000, a press at t=5000 finishes the activity,
                // while a press at t=7000 shows the toast again and restarts the window.
                if (currentTime - activity.lastPopupTime > activity.intervalMillis) {
                    activity.lastPopupTime = currentTime
                    val message = activity.getString(StringResources.press_back_again_to_exit)
                    // Any toast still stored from an earlier press is cancelled before the new one
                    // replaces it, so repeated presses don't queue up toasts.
                    m0_2.b_2?.cancel()
                    val toast = Toast.makeText(
                        activity.applicationContext, message, Toast.LENGTH_SHORT
                    )
                    m0_2.b_2 = toast
                    toast.show()
                } else {
                    activity.finish()
                }
            }
            1 -> {
                val activity = target as MemberActivity
                // An empty history falls back to the store page; otherwise the most recent page is
                // popped. addToStack = false keeps this return step from being pushed back onto
                // the stack.
                val targetPage = if (activity.pageStack.isEmpty()) {
                    "store"
                } else {
                    activity.pageStack.removeLast()
                }
                activity.navigateToPage(targetPage, addToStack = false)
            }
            2 -> (target as GameCommunityDialog).viewModel.onBackPressed()
            else -> (target as GameCommunityController).model.select(DetailSection.OVERVIEW)
        } }
}
