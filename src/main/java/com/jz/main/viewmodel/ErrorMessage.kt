/*
 * A member state that holds an error text and prints it as Error(message=...).
 */
package com.jz.main.viewmodel

data class ErrorMessage(val message: String) : MemberState() {
    override fun toString(): String {
        return "Error(message=$message)"
    }
}
