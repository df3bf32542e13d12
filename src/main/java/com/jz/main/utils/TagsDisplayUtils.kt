/*
 * Turns a list of tags into one line of text, with the names joined by "·" and cut off at the last
 * whole tag that fits the TextView's width. The two public entry points differ only in how they
 * get the names: from GameTag objects or from plain strings. Both use the default tag when the
 * list is null or empty, drop empty names, and hide the view when no names remain. If the view has
 * not been measured yet, the fitting step is posted to run after layout.
 */
package com.jz.main.utils

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.jz.main.R
import com.jz.main.data.model.GameTag

/**  
 * 标签显示工具类  
 * 用于将游戏标签转换为用 "·" 分隔的字符串，并处理显示和隐藏逻辑  
 */
object TagsDisplayUtils {

    
    /**
     * 设置标签显示 - 宽度未知时延迟处理
     * @param tagsView 标签显示的TextView
     * @param tagsList 原始标签列表
     * @param defaultTag 当标签列表为空时显示的默认值，为null时使用 R.string.default_game_tag
     */
    fun setupTagsDisplay(
        tagsView: TextView, 
        tagsList: List<GameTag>?, 
        defaultTag: String? = null
    ) {
        // 获取默认值
        val actualDefaultTag = defaultTag ?: tagsView.context.getString(R.string.default_game_tag)
        
        // 快速准备标签数据
        val tagNames = if (!tagsList.isNullOrEmpty()) {
            // If every name is empty this list is empty and the view is hidden; the default tag is
            // only used for a null or empty input list.
            tagsList.map { it.tag_name }.filter { it.isNotEmpty() }
        } else {
            listOf(actualDefaultTag)
        }
        
        // 如果标签为空，直接隐藏
        if (tagNames.isEmpty()) {
            // Only the fitting step sets the view back to VISIBLE.
            tagsView.visibility = View.GONE
            return
        }
        
        // 检查TextView是否已经有宽度
        val width = tagsView.width
        // The paint is captured now and reused in the posted block, so the text is measured with
        // the view's current text settings.
        val paint = tagsView.paint
        
        if (width <= 0) {
            // 如果没有宽度，延迟到下一次布局后执行
            tagsView.post {
                // Width is read again when the block runs; if it is still 0, the fitting step
                // joins every tag without measuring.
                setupTagsDisplayWithWidth(tagsView, tagNames, "·", tagsView.width, paint)
            }
        } else {
            // 已经有宽度，直接计算显示
            setupTagsDisplayWithWidth(tagsView, tagNames, "·", width, paint)
        }
    }
    
    /**
     * 设置字符串标签显示
     */
    fun setupTagsDisplayFromStrings(
        tagsView: TextView, 
        tagsList: List<String>?, 
        defaultTag: String? = null
    ) {
        // 获取默认值
        val actualDefaultTag = defaultTag ?: tagsView.context.getString(R.string.default_game_tag)
        
        // 快速准备标签数据
        val tagNames = if (!tagsList.isNullOrEmpty()) {
            tagsList.filter { it.isNotEmpty() }
        } else {
            listOf(actualDefaultTag)
        }
        
        // 如果标签为空，直接隐藏
        if (tagNames.isEmpty()) {
            tagsView.visibility = View.GONE
            return
        }
        
        // 检查TextView是否已经有宽度
        val width = tagsView.width
        val paint = tagsView.paint
        
        if (width <= 0) {
            // 如果没有宽度，延迟到下一次布局后执行
            tagsView.post {
                setupTagsDisplayWithWidth(tagsView, tagNames, "·", tagsView.width, paint)
            }
        } else {
            // 已经有宽度，直接计算显示
            setupTagsDisplayWithWidth(tagsView, tagNames, "·", width, paint)
        }
    }
    
    /**
     * 根据宽度设置标签显示
     */
    private fun setupTagsDisplayWithWidth(
        tagsView: TextView,
        tagNames: List<String>,
        separator: String,
        maxWidth: Int,
        paint: Paint
    ) {
        if (maxWidth <= 0) {
            // 如果还是没有宽度，简单显示
            tagsView.text = tagNames.joinToString(separator)
            tagsView.visibility = View.VISIBLE
            return
        }
        
        var accumulatedWidth = 0f
        var fitText = ""
        
        // 逐步添加标签，直到超过宽度
        for (index in tagNames.indices) {
            val tagName = tagNames[index]
            // The separator is counted as part of every tag after the first, so its width is
            // included in the total.
            val textToAdd = if (index == 0) tagName else "$separator$tagName"
            accumulatedWidth += paint.measureText(textToAdd)
            
            // Example: maxWidth 100, with "A"=30, "·B"=35 and "·C"=40 px; the totals 30 and 65
            // fit, but 105 does not, so the result is "A·B".
            if (accumulatedWidth <= maxWidth) {
                fitText += textToAdd
            } else {
                // Stops at the first tag that overflows, even if a shorter tag later in the list
                // would still fit.
                break // 停止添加更多标签
            }
        }
        
        // 设置显示结果
        if (fitText.isNotEmpty()) {
            // The text is changed only when at least one tag fits; otherwise the old text stays on
            // the view while it is hidden.
            tagsView.text = fitText
            tagsView.visibility = View.VISIBLE
        } else {
            // 如果第一个标签就放不下，隐藏
            tagsView.visibility = View.GONE
        }
    }
}
