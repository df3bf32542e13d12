/*
 * Maps a subscription VIP type, or failing that a catalog type, to a product category key.
 */
package com.jz.main.data.model

/**
 * 根据订阅会员类型或目录类型解析展示用商品分类键。
 * 优先 [subscriptionVipType]；为空或不是 1/2 时回退 [catalogType]。
 * @return `vip` / `svip`，无法识别时 null
 */
object MemberProductCategory {
    fun resolve(subscriptionVipType: Int?, catalogType: Int?): String? {
        val fromSub =
            subscriptionVipType?.takeIf { it == 1 || it == 2 }
        val fromCatalog =
            catalogType?.takeIf { it == 1 || it == 2 }
        // For example, resolve(3, 2) drops 3 and returns svip from the catalog, while resolve(1,
        // 2) returns vip.
        return when (fromSub ?: fromCatalog) {
            1 -> "vip"
            2 -> "svip"
            else -> null
        }
    }
}
