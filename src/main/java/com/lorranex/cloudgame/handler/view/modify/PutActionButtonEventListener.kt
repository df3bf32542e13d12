/*
 * Changes the background of one HandlerCustomView when it reports action event type 0, choosing
 * the drawable by the view's tag. All gamepad stick tags and KEYBOARD_DIRECTION_JOYSTICK share one
 * joystick drawable, while OP_KEY_VK_STICK has its own keyboard joystick drawable. Start, back and
 * OP_KEY_VK_SPACE share the rectangle drawable. Triggers, bumpers, the gamepad cross, the arrow
 * characters and the keyboard D-pads each have their own group drawable.
 */
package com.lorranex.cloudgame.handler.view.modify

import com.lorranex.cloudgame.handler.HandlerCustomView

class PutActionButtonEventListener(private val thisApply: HandlerCustomView)  : HandlerCustomView.OnActionEvent {
    override fun setOnActionEvent(type: Int) {
        // Any other event type leaves the background unchanged.
        if (type == 0) {
            // The tag is matched with equals, so a null tag, or one that is none of these strings,
            // falls through to the default drawable.
            val tag = thisApply.tag
            when(tag) {
                "GAMEPAD_LEFT_STICK",
                "GAMEPAD_RIGHT_STICK",
                "GAMEPAD_LEFT_RESPONSIVE_STICK",
                "GAMEPAD_RIGHT_RESPONSIVE_STICK",
                "GAMEPAD_LEFT_FULLSCREEN_RESPONSIVE_STICK",
                "GAMEPAD_RIGHT_FULLSCREEN_RESPONSIVE_STICK" -> {
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_handler_button_joystick_on_left)
                }
                "GAMEPAD_CROSS_DIRECTION" -> {
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_button_shizi_bg_on)
                }
                "GAMEPAD_BUTTON_START",
                "GAMEPAD_BUTTON_BACK" -> {
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_icon_default_rectangle_button_check)
                }
                "GAMEPAD_RIGHT_TRIGGER",
                "GAMEPAD_LEFT_TRIGGER" -> {
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_icon_default_button_check_style_1)
                }
                "GAMEPAD_RIGHT_BUMPER" ,
                "GAMEPAD_LEFT_BUMPER" -> {
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_icon_default_button_check_style_2)
                }
                "\u2193",
                "\u2191",
                "\u2190",
                "\u2192"-> {
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_icon_default_keycode_button_check)
                }
                "OP_KEY_VK_STICK" -> {
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_handler_keyboard_button_joystick_on_left)
                }
                "KEYBOARD_DIRECTION_JOYSTICK" -> {
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_handler_button_joystick_on_left)
                }
                "OP_KEY_VK_SPACE" -> {
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_icon_default_rectangle_button_check)
                }
                "KEYBOARD_WASD_DPAD","KEYBOARD_DIRECTION_DPAD", "KEYBOARD_NUMBER_DPAD"-> {
                    // The three keyboard D-pad tags share one cross background.
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_button_shizi_bg)
                }
                else -> {
                    // Every unlisted tag, including null, gets the generic check drawable.
                    thisApply.setBackgroundResource(com.lorranex.cloudgame.R.drawable.handler_icon_default_button_check)
                }
            }
        }
    }
}
