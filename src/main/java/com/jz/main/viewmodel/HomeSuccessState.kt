/*
 * Success UI state for the home screen that wraps the loaded popup data; toString prints it as
 * Success(data=...).
 */
package com.jz.main.viewmodel

import com.app.main.data.model.HomePopupData

/**
 * 首页状态：成功，包含数据
 */
data class HomeSuccessState(val data: HomePopupData) : MainHomeUiState() {
    override fun toString(): String = "Success(data=$data)"
}
