/*
 * Error list state holding a message, printed as Error(message=...).
 */
package com.jz.main.viewmodel

data class ErrorState3(val message: String) : ListState() {
    override fun toString(): String = "Error(message=$message)"
}
