/*
 * Home UI state that carries an error message, printed as Error(message=...).
 */
package com.jz.main.viewmodel


data class ErrorState(val message: String) : MainHomeUiState() {
    override fun toString(): String = "Error(message=$message)"
}
