/*
 * Keeps a most-recent-first list of up to ten search keywords per user, stored as a Gson JSON
 * array in a private preferences file under a key built from the current session's user id, or
 * "guest" when there is no session. init must run first; before it, reads return an empty list and
 * writes are dropped. Each change reads the full list, edits it and writes it back, so whichever
 * user is active at the time of the call decides which list is touched.
 */
package com.jz.main.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jz.common.sp.UserManager

/**
 * 搜索历史管理器
 * 用于管理用户的搜索历史记录，按用户隔离
 */
object SearchHistoryManager {
    
    private const val PREF_NAME = "search_history_preferences"
    private const val KEY_PREFIX = "search_history_"
    private const val MAX_HISTORY_COUNT = 10 // 最多保存 10 条搜索历史
    
    @JvmField
    var preferences: SharedPreferences? = null
    private var context: Context? = null
    
    /**
     * 初始化
     */
    fun init(context: Context) {
        this.context = context.applicationContext
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // 清除旧的通用搜索历史（如果存在）
        preferences?.edit()?.remove("search_history")?.apply()
    }
    
    /**
     * 获取当前用户的搜索历史 Key
     */
    fun historyKey(): String {
        // The key is rebuilt on every call, so after a user switch the same methods work on the
        // new user's list; user id 42, for example, uses search_history_42.
        val userId = UserManager.sessionSnapshot()?.userId ?: "guest"
        return "$KEY_PREFIX$userId"
    }
    
    /**
     * 保存搜索历史到 SharedPreferences
     */
    private fun saveSearchHistory(history: List<String>) {
        val preferences = this.preferences ?: return
        
        val historyJson = Gson().toJson(history)
        preferences.edit()
            .putString(historyKey(), historyJson)
            .apply()
    }
    
    /**
     * 从 SharedPreferences 加载搜索历史
     */
    fun getSearchHistory(): List<String> {
        val preferences = this.preferences ?: return emptyList()
        
        val historyJson = preferences.getString(historyKey(), null) ?: return emptyList()
        
        return try {
            val type = object : TypeToken<List<String>>() {}.type
            // A null result from Gson and malformed JSON both give an empty list, so a corrupt
            // entry is replaced on the next add.
            Gson().fromJson(historyJson, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }
    
    /**
     * 添加搜索历史
     * @param keyword 搜索关键词
     */
    fun addSearchHistory(keyword: String) {
        // Only blank input is rejected. The keyword is not trimmed and matching is exact, so "abc"
        // and "abc " are kept as separate entries.
        if (keyword.isBlank()) return
        
        // Example: with [a, b, c], adding b first removes it to give [a, c] and then inserts it to
        // give [b, a, c].
        val history = getSearchHistory().toMutableList()
        
        // 如果已存在，先移除（将其移到最前面）
        history.remove(keyword)
        
        // 添加到最前面
        history.add(0, keyword)
        
        // 限制历史记录数量
        if (history.size > MAX_HISTORY_COUNT) {
            // Each add grows the list by at most one, so dropping only the last, oldest entry
            // keeps it at MAX_HISTORY_COUNT; with ten entries and a new keyword, the eleventh is
            // cut.
            history.removeAt(history.size - 1)
        }
        
        saveSearchHistory(history)
    }
    
    /**
     * 清除搜索历史
     */
    fun clearSearchHistory() {
        val preferences = this.preferences ?: return
        preferences.edit()
            .remove(historyKey())
            .apply()
    }
    
    /**
     * 删除单条搜索历史
     * @param keyword 要删除的搜索关键词
     */
    fun removeSearchHistory(keyword: String) {
        val history = getSearchHistory().toMutableList()
        // Removing an absent keyword leaves the list unchanged but still rewrites it, which stores
        // an empty array for a user who had no entry.
        history.remove(keyword)
        saveSearchHistory(history)
    }
}
