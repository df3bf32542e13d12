/*
 * A sealed set of four exclusive UI states, letting a `when` over them be exhaustive without an
 * else branch.
 */
package com.jz.main.viewmodel

import com.jz.main.data.model.HomeItem

sealed class DiscoverUiState {
    object Loading : DiscoverUiState()
    object Empty : DiscoverUiState()
    data class Success(val items: List<HomeItem>) : DiscoverUiState()
    data class Error(val message: String) : DiscoverUiState()
}
