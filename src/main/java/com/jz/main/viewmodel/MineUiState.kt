/*
 * Loading, success or error state for the Mine screen; success data may be null.
 */
package com.jz.main.viewmodel

import com.jz.main.data.model.HomeMyData

sealed class MineUiState {
    object Loading : MineUiState()
    data class Success(val data: HomeMyData?) : MineUiState()
    data class Error(val message: String) : MineUiState()
}
