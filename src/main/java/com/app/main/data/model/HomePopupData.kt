/*
 * Wraps the home popup list, exposing popup_list through a camelCase getter.
 */
package com.app.main.data.model

/**
 * 首页弹窗数据
 */
data class HomePopupData(
    val popup_list: List<HomePopupDataModel>
) {
    val popupList: List<HomePopupDataModel> get() = popup_list
}
