/*
 * Holds one consent flag and tells at most one listener the new value whenever it changes.
 */
package com.jz.common.utils

/**
 * 中文注释：分析数据采集的同意状态开关。
 * - 状态变化时通过回调通知监听器。
 */
object AnalyticsConsent {
    @Volatile
    private var granted: Boolean = false

    private var listener: ((Boolean) -> Unit)? = null

    /**
     * 中文注释：安装监听器，立即回调一次当前状态。
     */
    fun installListener(onChanged: ((Boolean) -> Unit)?) {
        // Shares the lock with setGranted, so this first callback cannot interleave with a change.
        synchronized(this) {
            listener = onChanged
            onChanged?.invoke(granted)
        }
    }

    fun isGranted(): Boolean = granted

    fun setGranted(value: Boolean) {
        synchronized(this) {
            // Setting the same value again notifies nobody.
            if (granted == value) return
            granted = value
            listener?.invoke(granted)
        }
    }
}
