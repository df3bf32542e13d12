/*
 * Runnable that refreshes the buttons view's current control definition, but only while the view
 * is attached and its default handle layout is shown.
 */
package com.lorranex.cloudgame.handler.view.modify

import android.view.View

/**
 * 视图仍挂载且默认手柄布局未隐藏时，更新当前控件定义
 */
class DefaultLayoutCheckRunnable(
    private val view: HandlerModifyButtonsView
) : Runnable {

    override fun run() {
        // A detached view is skipped, so a run after removal does nothing.
        if (view.isAttachedToWindow) {
            // 尝试更新当前控件定义
            if (view.binding.defaultHandleLayout.visibility != View.GONE) {
                view.setCurrentViewDefine()
            }
        }
    }
}
