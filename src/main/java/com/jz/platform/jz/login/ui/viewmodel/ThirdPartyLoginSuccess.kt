package com.jz.platform.jz.login.ui.viewmodel

import membership.UserInfo

/**
 * 第三方登录成功状态
 */
data class ThirdPartyLoginSuccess(
    val userInfo: UserInfo
) : LoginViewModel2()
