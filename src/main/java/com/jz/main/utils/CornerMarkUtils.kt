/*
 * Data-binding adapter that turns a numeric corner-mark value into a badge on an ImageView: 1 and
 * 2 each select a drawable and a matching content description, while any other value or null hides
 * the view.
 */
package com.jz.main.utils

import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.jz.main.R

import kotlin.jvm.JvmStatic

/**
 * 角标工具类
 * 用于处理游戏角标的设置逻辑
 */
object CornerMarkUtils {
    
    /**
     * BindingAdapter：设置游戏角标图标
     * @param imageView 图标 ImageView
     * @param cornerMark 1=高级角标，2=标准角标，其他或空=无角标
     */
    @JvmStatic
    @BindingAdapter("membershipCornerMark")
    fun setVipCornerMark(imageView: ImageView, cornerMark: Int?) {
        val iconRes = when (cornerMark) {
            1 -> R.drawable.ic_premium_symbol
            2 -> R.drawable.ic_standard_symbol
            else -> null
        }
        
        // 清除 tint，确保图标原本颜色显示
        imageView.imageTintList = null
        imageView.clearColorFilter()
        imageView.visibility = if (iconRes != null) View.VISIBLE else View.GONE
        // In the hidden case, resource id 0 clears the drawable, so a view that showed a badge
        // earlier does not keep the old image.
        imageView.setImageResource(iconRes ?: 0)
        imageView.contentDescription = when (cornerMark) {
            1 -> imageView.context.getString(R.string.ui_premium_game_badge)
            2 -> imageView.context.getString(R.string.ui_standard_game_badge)
            else -> null
        }
    }
}
