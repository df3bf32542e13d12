/*
 * Each invoke creates a new HandlerTouchManager from the view's context and root view; a root that
 * is not a ViewGroup makes the cast throw.
 */
package com.lorranex.cloudgame.handler

import android.view.ViewGroup
import com.lorranex.cloudgame.handler.view.touch.HandlerTouchManager

internal class HandlerShowButtonsViewHandTouchManagerProvider(private val view: HandlerShowButtonsView) :
    Function0<HandlerTouchManager> {
    override fun invoke(): HandlerTouchManager {
        return HandlerTouchManager(
            view.context,
            view.rootView as ViewGroup
        )
    }
}
