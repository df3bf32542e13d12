package com.jz.platform.jz.login.ui.viewmodel

import membership.UserInfo

/**
 * 登录成功状态
 */
data class AccountLoginSuccess(
    val userInfo: UserInfo
) : LoginViewModel2()
