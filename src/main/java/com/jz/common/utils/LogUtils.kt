/*
 * Wraps android.util.Log with two switches. loggingEnabled gates all output. enabled is a separate
 * flag whose setter notifies enabledListener on change, and analyticsEnabled and trackingEnabled
 * read it back. Every log helper goes through printChunked, which splits messages longer than 4000
 * characters into numbered parts.
 */
package com.jz.common.utils

import android.util.Log
import kotlin.math.ceil

object LogUtils {
    private const val LOG_MAX_CHUNK_SIZE = 4000

    @Volatile
    var enabled = false
        @Synchronized // 🔒 核心锁：保证同一时间只有一个线程能进入enabled的setter
        //* 然后这里的 = true/false的语法糖底层= ”使用setter 来赋值“
        set(enabled) {
            if ( field == enabled) {
                return
            }
            field = enabled
            enabledListener ?.invoke(enabled)
        }
    var enabledListener : ((Any?) -> Any?)? = null
    var loggingEnabled = true  // 只负责Log输出的开关
        /**
         * The JvmName keeps the generated setter from clashing on the JVM with the explicit
         * setLoggingEnabled function.
         */
        @JvmName("changeLoggingEnabled") set

    fun setLoggingEnabled(enabled: Boolean) {
        loggingEnabled = enabled
    }

    fun isLoggingEnabled(): Boolean = loggingEnabled
    val isDebug: Boolean get() = loggingEnabled
    val debugEnabled: Boolean get() = loggingEnabled
    val analyticsEnabled: Boolean get() = enabled
    val trackingEnabled: Boolean get() = enabled

    fun d(tag: String, msg: String) = logDebug(tag, msg)
    fun e(tag: String, msg: String) = logError(tag, msg)
    fun w(tag: String, msg: String) = logWarn(tag, msg)
    fun dShort(tag: String, msg: String) = logDebug(tag, msg)
    fun eShort(tag: String, msg: String) = logError(tag, msg)
    fun logDebug(tag: String, msg: String) = printChunked(Log.DEBUG, tag, msg)
    fun logError(tag: String, msg: String) = printChunked(Log.ERROR, tag, msg)
    fun logWarn(tag: String, msg: String) = printChunked(Log.WARN, tag, msg)

    private fun printChunked(priority: Int, tag: String, msg: String?) {
        try {
            if (!loggingEnabled) return
            // Null or empty messages print nothing.
            if (msg.isNullOrEmpty()) return

            if (msg.length <= LOG_MAX_CHUNK_SIZE) {
                printLog(priority, tag, msg)
                return
            }

            // 分段打印
            val chunkCount = ceil(msg.length.toDouble() / LOG_MAX_CHUNK_SIZE).toInt()
            for (i in 0 until chunkCount) {
                val start = i * LOG_MAX_CHUNK_SIZE
                val end = minOf(msg.length, start + LOG_MAX_CHUNK_SIZE)
                val chunk = msg.substring(start, end)
                printLog(priority, tag, "[part ${i + 1}/$chunkCount] $chunk")
            }
        } catch (e: Exception) {
            Log.e("ComLoggerUtils", "Log splitting failed", e)
        }
    }

    /**
     * Priorities not listed fall back to debug output.
     */
    private fun printLog(priority: Int, tag: String, msg: String) = when (priority) {
        Log.DEBUG -> Log.d(tag, msg)
        Log.ERROR -> Log.e(tag, msg)
        Log.INFO -> Log.i(tag, msg)
        Log.VERBOSE -> Log.v(tag, msg)
        Log.WARN -> Log.w(tag, msg)
        else -> Log.d(tag, msg)
    }
}
