/*
 * Each invoke builds a new HandlerMouseTouchManager from the view's context and root view; the
 * cast throws if that root is not a ViewGroup.
 */
package com.lorranex.cloudgame.handler

import android.view.ViewGroup
import com.lorranex.cloudgame.handler.view.mouse.HandlerMouseTouchManager

internal class HandlerShowButtonsViewHandMouseManagerProvider(private val view: HandlerShowButtonsView) :
    Function0<HandlerMouseTouchManager> {
    override fun invoke(): HandlerMouseTouchManager {
        return HandlerMouseTouchManager(
            view.context, view.rootView as ViewGroup
        )
    }
}
