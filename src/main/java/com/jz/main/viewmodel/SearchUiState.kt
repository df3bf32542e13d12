/*
 * Search states: idle, searching, result available (no payload here), or an error message.
 */
package com.jz.main.viewmodel

sealed class SearchUiState {
    object Idle : SearchUiState()
    object Searching : SearchUiState()
    object SearchResult : SearchUiState()
    data class Error(val message: String) : SearchUiState()
}
