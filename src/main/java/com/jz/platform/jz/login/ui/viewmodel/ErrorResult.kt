/*
 * Carries a login failure message; toString labels it Error.
 */
package com.jz.platform.jz.login.ui.viewmodel

/**
 * 错误状态
 */
data class ErrorResult(
    val message: String
) : LoginViewModel2() {
    override fun toString(): String = "Error(message=$message)"
}
