package com.app.main.data.model

/**
 * 解析后的配置数据结构
 */
data class ParsedConfigData(
    val qq: String? = null,
    val survey: String? = null,
    val fullPackage: FullPackageConfig? = null,
    val dlMulti: DlMultiConfig? = null,
    // QQ 群 key
    val qqGroupKey: String? = null,
    val noSave: Int? = null,
    // 快速广告配置
    val quickAd: String? = null,
    val loginServiceProtocol: String? = null,
    val loginPrivacyPolicy: String? = null,
    val couponExplain: String? = null,
    val freeStartGame: String? = null,
    /**
     * 已删除项的名称，默认为空集。
     */
    val deletedItems: Set<String> = emptySet()
)
