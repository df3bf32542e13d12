package com.jz.main.data.model

// 解析后的配置数据类
data class ParsedConfigData(
    val qq: String? = null,
    val survey: String? = null,
    val fullPackage: FullPackageConfig? = null,
    val dlMulti: DlMultiConfig? = null,
    val qqGroupKey: String? = null,
    val noSave: Int? = null,
    val quickAd: String? = null,
    val loginServiceProtocol: String? = null,
    val loginPrivacyPolicy: String? = null,
    val couponExplain: String? = null,
    val freeStartGame: String? = null,
    val deletedItems: Set<String> = emptySet()
)
