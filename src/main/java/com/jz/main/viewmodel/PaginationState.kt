/*
 * Paging states: loading more, no more pages, more available, or an error message.
 */
package com.jz.main.viewmodel

sealed class PaginationState {
    object LoadingMore : PaginationState()
    object NoMore : PaginationState()
    data class Error(val message: String) : PaginationState()
    object HasMore : PaginationState()
}
