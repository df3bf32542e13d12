package com.jz.platform.main.model

/**
 * # 产品信息
 */
data class ProductInfo(
    val productId: Long,           // 产品ID
    val productName: String,       // 产品名称
    val productDetails: String,    // 产品描述
    val jzProductType: String,     // 产品类型
    val productAmount: Double,     // 产品当前价格
    val oriProductAmount: Double,  // 产品原价格
    val mallBuyCount: Int = 1,     // 购买数量
    val basePlanId: String? = null // 订阅计划ID
)
