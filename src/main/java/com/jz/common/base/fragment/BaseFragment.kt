/*
 * Logs lifecycle events, tracks readiness flags and moves the root view below the status bar.
 * onViewCreated clears both flags, runs the onBeforeViewReady hook and then applies the top margin
 * unless spacing was disabled. It sets isReady last, and onDestroyView reverses the flags. onStart
 * and onStop are final, so subclasses cannot override them.
 */
package com.jz.common.base.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jz.common.utils.LogUtils

abstract class BaseFragment : Fragment() {
    
    var isReady: Boolean = false
    var isDestroyed: Boolean = false

    var isStatusBarSpacingEnabled: Boolean = true

    open fun onBeforeViewReady() {}

    fun disableStatusBarSpacing() {
        isStatusBarSpacingEnabled = false
    }

    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        var statusBarHeight = 0
        isDestroyed = false
        isReady = false

        // The hook runs before the spacing check, so a subclass can call disableStatusBarSpacing
        // here to skip the margin.
        onBeforeViewReady()

        if (isStatusBarSpacingEnabled) {
            if (context != null) {
                val res = requireContext().resources
                val identifier = res.getIdentifier("status_bar_height", "dimen", "android")
                // If the resource id is missing, the fallback is 24 raw pixels; with no context
                // the height stays 0.
                statusBarHeight = if (identifier > 0) res.getDimensionPixelSize(identifier) else 24
            }
            LogUtils.logDebug(this::class.simpleName ?: TAG, "Setting up status bar spacing: $statusBarHeight")
            // Pushes the root view below the status bar.
            val rootView = this.view
            if (rootView != null) {
                // Only a root with margin layout params gets the offset; any other root is left
                // unchanged.
                val params = rootView.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.topMargin = statusBarHeight
                    rootView.layoutParams = params
                }
            }
        }
        
        isReady = true
        LogUtils.logDebug(this::class.simpleName ?: TAG, "Fragment is ready to receive data")
    }

    override fun onDestroyView() {
        // Cleared before super so code that checks these flags treats the view as gone during
        // teardown.
        isReady = false
        isDestroyed = true
        super.onDestroyView()
        
        LogUtils.logDebug(TAG, "onDestroyView: ${javaClass.simpleName}")
    }

    final override fun onStart() {
        super.onStart()
        LogUtils.logDebug(TAG, "onStart: ${javaClass.simpleName}")
    }

    final override fun onStop() {
        super.onStop()
        LogUtils.logDebug(TAG, "onStop: ${javaClass.simpleName}")
    }

    override fun onResume() {
        super.onResume()
        LogUtils.logDebug(TAG, "onResume: ${javaClass.simpleName}")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.logDebug(TAG, "onPause: ${javaClass.simpleName}")
    }

    companion object {
        private const val TAG = "BaseFragment"
    }
}
