/*
 * Closed set of states: loading, loaded HomeItem list, error message, or empty, so `when` checks
 * can be exhaustive.
 */
package com.jz.main.viewmodel

import com.jz.main.data.model.HomeItem

sealed class HomeUiState {
    object Loading : HomeUiState()
    data class Success(val items: List<HomeItem>) : HomeUiState()
    data class Error(val message: String) : HomeUiState()
    object Empty : HomeUiState()
}
