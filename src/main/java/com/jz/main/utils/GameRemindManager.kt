/*
 * Stores a per-game "do not remind again" flag as a Boolean in the common preferences, under
 * KEY_PREFIX followed by the game id. Blank ids are ignored: reads return false, and writes or
 * removals do nothing.
 */
package com.jz.main.utils

import android.content.SharedPreferences

import com.jz.common.sp.ComSpUtils

/**
 * 游戏提醒状态管理器
 * 用于管理游戏提醒的不再提醒状态
 */
object GameRemindManager {
    private const val KEY_PREFIX = "game_remind_dismissed_"
    
    private fun getPreferences(): SharedPreferences {
        return ComSpUtils.getCommonPreferences()
    }
    
    private fun getKey(gameId: String): String {
        return "$KEY_PREFIX$gameId"
    }
    
    /**
     * 检查游戏是否设置了不再提醒
     */
    fun isRemindDismissed(gameId: String): Boolean {
        if (gameId.isBlank()) return false
        val preferences = getPreferences()
        // An id that was never set reads as false, the same as one that was cleared or set to
        // false.
        return ComSpUtils.getBoolean(preferences, getKey(gameId), false)
    }
    
    /**
     * 设置游戏的不再提醒状态
     */
    fun setRemindDismissed(gameId: String, dismissed: Boolean) {
        if (gameId.isBlank()) return
        val preferences = getPreferences()
        ComSpUtils.putBoolean(preferences, getKey(gameId), dismissed)
    }
    
    /**
     * 清除游戏的不再提醒状态
     */
    fun clearRemindDismissed(gameId: String) {
        if (gameId.isBlank()) return
        val preferences = getPreferences()
        ComSpUtils.remove(preferences, getKey(gameId))
    }
    
    /**
     * 清除通用偏好存储（含所有游戏的不再提醒状态）
     */
    fun clearAllRemindDismissed() {
        val preferences = getPreferences()
        // No filtering by KEY_PREFIX happens here; the whole common preferences object is handed
        // to ComSpUtils.clear.
        ComSpUtils.clear(preferences)
    }
}
