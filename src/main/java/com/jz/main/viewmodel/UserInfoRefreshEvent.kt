package com.jz.main.viewmodel

import com.jz.common.model.user.UserInfo

/**
 * 用户信息刷新事件
 */
sealed class UserInfoRefreshEvent {
    /** 刷新成功，携带最新用户信息 */
    data class Refreshed(val reason: RefreshReason, val userInfo: UserInfo) : UserInfoRefreshEvent()
    /** 本次跳过（未登录或节流） */
    data class Skipped(val reason: RefreshReason, val type: SkipType) : UserInfoRefreshEvent()
    /** 刷新失败 */
    data class Failed(val reason: RefreshReason, val message: String) : UserInfoRefreshEvent()
}
