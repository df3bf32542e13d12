package com.jz.main.data.model

/**
 * 轮播图数据项
 * @property title 标题
 * @property subtitle 副标题
 * @property imageUrl 网络图片URL
 * @property imageResId 本地图片资源ID
 * @property detail 详情
 * @property itemType 类型
 */
data class BannerItem(
    val title: String,
    val subtitle: String,
    val imageUrl: String? = null,
    val imageResId: Int = 0,
    val detail: String? = null,
    val itemType: Int = 0
)
