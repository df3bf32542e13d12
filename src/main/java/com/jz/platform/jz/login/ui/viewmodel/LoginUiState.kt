/*
 * Defines the closed set of states the login ViewModel posts. Success variants carry the returned
 * user or registration data, and Error carries a message for display.
 */
package com.jz.platform.jz.login.ui.viewmodel

import com.jz.common.model.user.UserInfo
import com.jz.platform.common.login.RegisterFastData

/**
 * 登录页面UI状态定义
 */
sealed class LoginUiState {
    object Loading : LoginUiState()
    data class AccountLoginSuccess(val userInfo: UserInfo) : LoginUiState()
    data class FastRegistSuccess(val data: RegisterFastData) : LoginUiState()
    data class ThirdPartyLoginSuccess(val userInfo: UserInfo) : LoginUiState()
    data class Error(val message: String) : LoginUiState()
}
