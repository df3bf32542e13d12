/*
 * Shows a small non-focusable popup with one line of guide text. The text given to the constructor
 * is placed in tv_guide of the game_setting_guide_popup layout.
 */
package com.lorranex.cloudgame.game.menu.setting

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.lorranex.cloudgame.R

class GameSettingGuidePopWindow : PopupWindow {

    constructor(context: Context?, content: String) : super(context) {
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = false
        // A background drawable is set so the popup can be dismissed by outside touches. Because
        // it is transparent, only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = LayoutInflater.from(context).inflate(R.layout.game_setting_guide_popup, null, false)
        contentView.findViewById<TextView>(R.id.tv_guide).text = content
    }
}
