package com.jz.main.ui.view

import com.app.main.data.model.ReviewStatistics

/**
 * 评分解析结果：所属对象、加载时间、标签、评分及评分版本。
 */
internal data class Resolution(
    val owner: Any,
    val loadedAt: Long,
    val tags: List<*>?,
    val score: ReviewStatistics?,
    val scoreRevision: Long
)
