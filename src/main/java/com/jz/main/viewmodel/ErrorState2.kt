/*
 * A SortOption variant holding an error message, printed as Error(message=…) by toString.
 */
package com.jz.main.viewmodel

data class ErrorState2(
    val message: String
) : SortOption() {
    override fun toString(): String = "Error(message=$message)"
}
