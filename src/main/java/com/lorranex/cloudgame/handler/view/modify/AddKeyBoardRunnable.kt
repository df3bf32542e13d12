/*
 * Calls setCurrentViewDefine on the view only while the view is attached to a window and its
 * default handle layout isn't GONE.
 */
package com.lorranex.cloudgame.handler.view.modify

import android.view.View

internal class AddKeyBoardRunnable(private val view: HandlerModifyButtonsView) :Runnable {
    override fun run() {
        if (view.isAttachedToWindow) {
            if (view.binding.defaultHandleLayout.visibility == View.GONE){
                return
            }
            view.setCurrentViewDefine()
        }
    }
}
