/*
 * Error UI state holding a message, printed by toString as Error(message=...).
 */
package com.jz.main.viewmodel

/**
 * 错误状态，包含消息
 */
data class HomeErrorState(val message: String) : MemberUiState() {
    override fun toString(): String = "Error(message=$message)"
}
