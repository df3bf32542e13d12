/*
 * Same sealed pattern, but success carries one HomePopupData and there is no empty state.
 */
package com.jz.main.viewmodel

import com.jz.main.data.model.HomePopupData

sealed class MainHomeUiState {
    object Loading : MainHomeUiState()
    data class Success(val data: HomePopupData) : MainHomeUiState()
    data class Error(val message: String) : MainHomeUiState()
}
