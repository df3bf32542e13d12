/*
 * Chooses how the status and navigation bars look for an Activity: whether content is drawn under
 * them, whether their backgrounds are transparent, and whether their icons are light or dark. The
 * combined setup methods call the lower-level setters in a fixed order: first edge-to-edge layout
 * through WindowCompat, then a transparent bar color, then the light or dark icon flag. The icon
 * flags are changed by reading and rewriting the decor view's systemUiVisibility bit mask, so the
 * status bar and navigation bar setters can be mixed without undoing each other. A separate inset
 * listener moves chosen bottom views up by the bottom system bar inset.
 */
package com.jz.main.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/**  
 * 系统栏状态管理工具类  
 * 统一管理状态栏和导航栏的显示效果  
 * 支持沉浸式状态栏、导航栏样式设置  
 */
object  SystemBarManager {

    /**
     * 根据背景色判断是否为暗色
     * @param color 背景色
     * @return true表示暗色背景，false表示明亮背景
     */
    private fun isColorDark(color: Int): Boolean {
        // Weighted brightness of the color, scaled 0–255; each channel is read from the packed
        // ARGB int and alpha is ignored.
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // Example: pure red (255,0,0) gives 255*299/1000 = 76, so it counts as dark; mid grey
        // (128,128,128) gives exactly 128, so it counts as light.
        val darkness = (r * 299 + g * 587 + b * 114) / 1000
        return darkness < 128
    }


    /**
     * 设置底部导航栏自动调整
     * @param rootView 根视图
     * @param bottomViews 需要避开导航栏的底部视图数组
     */
    fun setupBottomNavigationBar(rootView: View, vararg bottomViews: View) {
        // Replaces any listener already set on rootView, and the margins change again on each new
        // insets pass.
        rootView.setOnApplyWindowInsetsListener { _, windowInsets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Only runs from API 30 (R) up; on older versions the views' margins stay as they
                // are.
                val systemBarsMask = WindowInsetsCompat.Type.systemBars()
                val insets = windowInsets.getInsets(systemBarsMask)
                for (view in bottomViews) {
                    val layoutParams = view.layoutParams
                    if (layoutParams is ViewGroup.MarginLayoutParams) {
                        // Overwrites whatever bottom margin the view had; views without margin
                        // layout params are skipped.
                        layoutParams.bottomMargin = insets.bottom
                        // Setting the params again makes the view request a new layout so the new
                        // margin takes effect.
                        view.layoutParams = layoutParams
                    }
                }
            }
            // Insets are returned unconsumed, so child views still receive them.
            windowInsets
        }
    }

    /**
     * 设置底部导航栏自动调整 - 单视图版本
     * @param rootView 根视图
     * @param bottomView 需要避开导航栏的底部视图
     */
    fun setupBottomNavigationBar(rootView: View, bottomView: View) {
        // Passes the one view to the vararg overload, so the single-view and many-view calls set
        // up the same kind of listener.
        setupBottomNavigationBar(rootView, *arrayOf(bottomView))
    }

    /**
     * 设置全屏沉浸式状态栏和导航栏
     * @param activity Activity实例
     */
    fun setupFullscreenImmersive(
        activity: Activity,
        statusBarDark: Boolean = true,
        navigationBarDark: Boolean = true
    ) {
        // Both calls turn off decor fitting, so content is drawn under both bars.
        setupImmersiveStatusBar(activity, true, statusBarDark)
        setupImmersiveNavigationBar(activity, true, navigationBarDark)
    }

    /**
     * 设置沉浸式导航栏
     * @param activity Activity实例
     * @param extendToNavigationBar 是否让内容延伸到导航栏
     * @param navigationBarDark 导航栏背景色是否为深色
     */
    fun setupImmersiveNavigationBar(
        activity: Activity,
        extendToNavigationBar: Boolean = true,
        navigationBarDark: Boolean = true
    ) {
        // When false, decor fitting is left as it was, unlike setExtendToStatusBar, which
        // explicitly turns it back on.
        if (extendToNavigationBar) {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
        setNavigationBarTransparent(activity, true)
        setNavigationBarDayNightMode(activity, navigationBarDark)
    }

    /**
     * 设置沉浸式状态栏
     * @param activity Activity实例
     * @param extendToStatusBar 是否让内容延伸到状态栏
     * @param statusBarDark 状态栏背景色是否为深色 
     */
    fun setupImmersiveStatusBar(
        activity: Activity, 
        extendToStatusBar: Boolean = true,
        statusBarDark: Boolean = true
    ) {
        // Layout mode first, then color, then icon flag; each step is independent, so only the
        // flag and color values must match.
        setExtendToStatusBar(activity, extendToStatusBar)
        setStatusBarTransparent(activity, true)
        setStatusBarDayNightMode(activity, statusBarDark)
    }

    /**
     * 设置状态栏为指定背景颜色样式
     * @param activity Activity实例
     * @param backgroundColor 背景颜色
     * @param extendToStatusBar 是否让内容延伸到状态栏
     */
    fun setupStatusBarByBackground(
        activity: Activity,
        backgroundColor: Int,
        extendToStatusBar: Boolean = true
    ) {
        setExtendToStatusBar(activity, extendToStatusBar)
        setStatusBarTransparent(activity, true)
        // 根据背景色来决定状态栏模式
        val isDarkBackground = isColorDark(backgroundColor) // 背景色是暗色时传入 true
        // A dark background passes true, which clears the light-status-bar flag so the icons turn
        // light. Example: black (0,0,0) scores 0, so it is dark and the icons are light.
        setStatusBarDayNightMode(activity, isDarkBackground)
    }

    /**
     * 设置是否让内容延伸到状态栏区域 
     * @param activity Activity实例 
     * @param extendToStatusBar true=内容延伸到状态栏，false=内容在状态栏下方 
     */
    fun setExtendToStatusBar(activity: Activity, extendToStatusBar: Boolean) {
        if (extendToStatusBar) {
            // 让内容延伸到状态栏区域(沉浸式效果) 
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        } else {
            // 内容在状态栏下方开始(传统效果) 
            WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        }
    }

    /**
     * 设置状态栏日夜模式
     * @param activity Activity实例
     * @param isDark true=深色状态栏背景（浅色图标和文字），false=浅色状态栏背景（深色图标和文字）
     */
    fun setStatusBarDayNightMode(activity: Activity, isDark: Boolean) {
        // Only the light-status-bar bit is changed; the other bits in the mask, such as the
        // navigation bar flag, are kept.
        if (isDark) {
            // 深色状态栏背景（设置状态栏图标和文字为浅色）
            activity.window.decorView.systemUiVisibility = 
                activity.window.decorView.systemUiVisibility and 
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            // 浅色状态栏背景（设置状态栏图标和文字为深色）
            activity.window.decorView.systemUiVisibility = 
                activity.window.decorView.systemUiVisibility or 
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
    
    /**
     * 设置导航栏日夜模式
     * @param activity Activity实例
     * @param isDark true=深色导航栏背景（浅色图标），false=浅色导航栏背景（深色图标）
     */
    fun setNavigationBarDayNightMode(activity: Activity, isDark: Boolean) {
        // The light-navigation-bar flag exists only from API 26 (O); below that this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isDark) {
                // 深色导航栏背景（设置导航栏按钮浅色）
                activity.window.decorView.systemUiVisibility = 
                    activity.window.decorView.systemUiVisibility and 
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                // 浅色导航栏背景（设置导航栏按钮深色）
                activity.window.decorView.systemUiVisibility = 
                    activity.window.decorView.systemUiVisibility or 
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    /**
     * 设置状态栏透明度
     * @param activity Activity实例
     * @param transparent 两种取值下状态栏都设为透明
     */
    fun setStatusBarTransparent(activity: Activity, transparent: Boolean) {
        if (transparent) {
            activity.window.statusBarColor = Color.TRANSPARENT
        } else {
            activity.window.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * 设置导航栏透明度
     * @param activity Activity实例
     * @param transparent 两种取值下导航栏都设为透明
     */
    fun setNavigationBarTransparent(activity: Activity, transparent: Boolean) {
        if (transparent) {
            activity.window.navigationBarColor = Color.TRANSPARENT
        } else {
            activity.window.navigationBarColor = Color.TRANSPARENT
        }
    }

}
