/*
 * Reacts to a game button being locked or unlocked. It swaps the button's background to the
 * drawable that matches its style, and for style 3 its name, then replaces the lock indicator in
 * the shared view.gamePadContent. The indicator work goes through view.gamePadLockManager, keyed
 * by the button id as a string, and the old status view is always removed before a new one is
 * requested.
 */
package com.lorranex.cloudgame.handler

import android.widget.RelativeLayout
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.handler.model.HandlerButtonParams
import com.lorranex.cloudgame.handler.view.HandlerGameButtonView
import kotlin.jvm.internal.Ref

class HandlerShowButtonsViewPutActionButton1ChildLockListener(
    private val dataParamsHandler: HandlerButtonParams,
    private val buttonView: HandlerGameButtonView,
    private val view: HandlerShowButtonsView,
    private val layoutParams: Ref.ObjectRef<RelativeLayout.LayoutParams?>,
) : HandlerGameButtonView.OnLockListener {
    override fun onLock(check: Boolean) {
        // Styles other than 1, 2 and 3 leave the background as it is but still refresh the
        // indicator below.
        when (dataParamsHandler.style) {
            1 -> {
                if (check) {
                    buttonView.setBackgroundResource(R.drawable.handler_icon_default_button_check)
                } else {
                    buttonView.setBackgroundResource(R.drawable.handler_icon_default_button)
                }
            }

            2 -> {
                if (check) {
                    buttonView.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button_check)
                } else {
                    buttonView.setBackgroundResource(R.drawable.handler_icon_default_rectangle_button)
                }
            }

            3 -> {
                // Bumpers and triggers get their own check and plain drawables; a null name or any
                // other name falls through to the selector.
                when (dataParamsHandler.name) {
                    "GAMEPAD_LEFT_BUMPER", "GAMEPAD_RIGHT_BUMPER" -> {
                        if (check) {
                            buttonView.setBackgroundResource(R.drawable.handler_icon_default_button_check_style_2)
                        } else {
                            buttonView.setBackgroundResource(R.drawable.handler_icon_default_button_style_2)
                        }
                    }

                    "GAMEPAD_RIGHT_TRIGGER", "GAMEPAD_LEFT_TRIGGER" -> {
                        if (check) {
                            buttonView.setBackgroundResource(R.drawable.handler_icon_default_button_check_style_1)

                        } else {
                            buttonView.setBackgroundResource(R.drawable.handler_icon_default_button_style_1)
                        }
                    }

                    else -> {
                        // This branch sets the same selector drawable whether check is true or
                        // false.
                        buttonView.setBackgroundResource(R.drawable.handler_selector_button_style_1)
                    }
                }


            }
        }


        // Runs on both lock and unlock, clearing the status view for this id before either new
        // view is requested.
        view.gamePadLockManager.rmGamePadStatusView(view.gamePadContent, dataParamsHandler.id.toString())

        if (check) {
            // layoutParams is a Ref, so element is read now and reflects its latest assignment,
            // which may be null.
            view.gamePadLockManager.showGamePadLockView(
                buttonView.context,
                dataParamsHandler.id.toString(),
                view.gamePadContent,
                layoutParams.element
            )
        } else {
            view.gamePadLockManager.showGamePadUnLockView(
                buttonView.context, dataParamsHandler.id.toString(), view.gamePadContent, layoutParams.element
            )
        }
    }

}
