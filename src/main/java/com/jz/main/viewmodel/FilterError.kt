/*
 * Failure case of FilterBase holding a message, printed as Error(message=...).
 */
package com.jz.main.viewmodel

data class FilterError(
        val message: String,
) : com.jz.main.viewmodel.FilterBase() {
    override fun toString(): String = "Error(message=$message)"
}
