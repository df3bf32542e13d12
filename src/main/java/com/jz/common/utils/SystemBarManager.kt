/*
 * Configures the activity window's status and navigation bars: edge-to-edge layout through
 * WindowCompat, transparent bar colors, and light or dark bar icons through the systemUiVisibility
 * flags. The setup helpers combine these setters in a fixed order: layout extension, then color,
 * then icon mode. setupStatusBarByBackground picks the icon mode from the background's brightness.
 * setupBottomNavigationBar installs an insets listener that lifts the given views above the system
 * bars through their bottom margin.
 */
package com.jz.common.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.jz.common.R

object SystemBarManager {

    /**
     * A dark background gives isDark = true, which clears the light-status-bar flag so the icons
     * are drawn light.
     */
    fun setupStatusBarByBackground(
        activity: Activity,
        backgroundColor: Int,
        extendToStatusBar: Boolean = true
    ) {
        setExtendToStatusBar(activity, extendToStatusBar)
        setStatusBarTransparent(activity, true)
        
        val isDarkMode = isColorDark(backgroundColor)
        setStatusBarDayNightMode(activity, isDarkMode)
    }
    
    /**
     * Makes both bars edge-to-edge; the default true values give light icons on both.
     */
    fun setupFullscreenImmersive(
        activity: Activity, 
        statusBarDark: Boolean = true,
        navigationBarDark: Boolean = true
    ) {
        setupImmersiveStatusBar(activity, true, statusBarDark)
        setupImmersiveNavigationBar(activity, true, navigationBarDark)
    }



    /**
     * statusBarDark describes the bar's background, so true clears the light flag and the icons
     * are light.
     */
    fun setupImmersiveStatusBar(
        activity: Activity,
        extendToStatusBar: Boolean = true,
        statusBarDark: Boolean = true
    ) {
        setExtendToStatusBar(activity, extendToStatusBar)
        setStatusBarTransparent(activity, true)
        setStatusBarDayNightMode(activity, statusBarDark)
    }



    fun setupImmersiveNavigationBar(
        activity: Activity,
        extendToNavigationBar: Boolean = true,
        navigationBarDark: Boolean = true
    ) {
        // Only ever turns edge-to-edge on; false leaves the current setting, unlike
        // setExtendToStatusBar, which sets it either way.
        if (extendToNavigationBar) {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
        setNavigationBarTransparent(activity, true)
        setNavigationBarDayNightMode(activity, navigationBarDark)
    }

    fun setStatusBarTransparent(activity: Activity, transparent: Boolean) {
        if (transparent) {
            activity.window.statusBarColor = Color.TRANSPARENT
        } else {
            activity.window.statusBarColor = Color.TRANSPARENT
        }
    }

    fun setStatusBarDayNightMode(activity: Activity, isDark: Boolean) {
        // The and-not keeps every other visibility bit, including the navigation-bar flag, intact.
        if (isDark) {
            activity.window.decorView.systemUiVisibility = 
                activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            activity.window.decorView.systemUiVisibility = 
                activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun setNavigationBarTransparent(activity: Activity, transparent: Boolean) {
        // Below API 26 the bar keeps the resource color even when transparency is requested.
        activity.window.navigationBarColor = if (transparent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Color.TRANSPARENT
        } else {
            activity.getColor(R.color.color_navigation_bar)
        }
    }



    fun setNavigationBarDayNightMode(activity: Activity, isDark: Boolean) {
        // The light navigation-bar flag exists from API 26; older versions are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isDark) {
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                activity.window.decorView.systemUiVisibility =
                    activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    fun setExtendToStatusBar(activity: Activity, extendToStatusBar: Boolean) {
        if (extendToStatusBar) {
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        } else {
            WindowCompat.setDecorFitsSystemWindows(activity.window, true)
        }
    }

    /**
     * Replaces any earlier insets listener on rootView; the captured views are adjusted again on
     * each insets dispatch.
     */
    fun setupBottomNavigationBar(rootView: View, vararg bottomViews: View) {
        rootView.setOnApplyWindowInsetsListener { v, insets ->
            applyBottomInsets(bottomViews, v, insets)
        }
    }

    /**
     * Wraps the single view in an array for the vararg overload.
     */
    fun setupBottomNavigationBar(rootView: View, bottomView: View) {
        setupBottomNavigationBar(rootView, *arrayOf(bottomView))
    }

    // Perceived brightness with BT.601 weights, in integer arithmetic.
    private fun isColorDark(color: Int): Boolean {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        
        // Pure red (255, 0, 0) gives 255*299/1000 = 76, so it is dark; mid gray (128, 128, 128)
        // gives exactly 128, so it is not. Alpha is ignored.
        val luminance = (blue * 114 + (green * 587 + red * 299)) / 1000
        
        return luminance < 128
    }

    fun applyBottomInsets(
        boundViews: Array<out View>,
        view: View,
        insets: WindowInsets
    ): WindowInsets {
        // Below API 30 no margins change and the insets pass through.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            boundViews.forEach { bottomView ->
                val params = bottomView.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    // Only views with margin params move. The margin replaces any earlier bottom
                    // margin instead of adding to it, and reassigning the params requests a new
                    // layout.
                    params.bottomMargin = systemBars.bottom
                    bottomView.layoutParams = params
                }
            }
        } 
        // Returned unconsumed so the root's children still receive the insets.
        return insets
    }
}
