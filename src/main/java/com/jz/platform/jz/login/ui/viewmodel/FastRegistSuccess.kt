package com.jz.platform.jz.login.ui.viewmodel

import com.jz.platform.common.login.RegisterFastData

/**
 * 快速注册成功状态
 */
data class FastRegistSuccess(
    val data: RegisterFastData
) : LoginViewModel2()
