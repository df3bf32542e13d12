package com.app.main.data.model

import com.jz.main.data.model.AdvertImage

/**
 * 广告数据模型。
 */
data class Advert(
    /** 广告 id */
    val id: Int,
    /** 广告名 */
    val name: String,
    /** 所属公司 */
    val company: String,
    /** 分类 */
    val category: Int,
    /** 广告描述 */
    val description: String,
    /** 应用包名 */
    val app_package: String,
    /** 广告图列表 */
    val images: List<AdvertImage>?,
    /** 广告链接 */
    val url: String,
    /** 广告显示位置 */
    val position: Int,
)
