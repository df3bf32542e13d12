package com.jz.main.data.model

import com.jz.common.base.model.BaseResponse
import com.jz.common.model.user.UserInfo

/**
 * 用户信息响应对象
 */
data class UserInfoResponse(
    override val code: Int,
    override val data: UserInfo?,
    override val msg: String,
    override val detail: String = ""
) : BaseResponse<UserInfo>
