package com.jz.main.data.model

/**
 * 更新版本号比较策略。
 * 目标版本号以 String 形式传入, 通过 [isNewer] 将其解析为长整型后与已安装版本号比较。
 */
object VersionUpdatePolicy {
    /**
     * Null, non-numeric or out-of-Long-range targets give false; only strictly greater counts,
     * e.g. "120" vs 119 is true.
     */
    fun isNewer(target: String?, installed: Long): Boolean =
        target?.toLongOrNull()?.let { it > installed } ?: false
}
