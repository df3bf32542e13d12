/*
 * Hands the coordinator UserSession's current user info, untyped as Any?.
 */
package com.jz.main.data.repository

import app.account.UserSession

/** 协调器读取当前用户信息。 */
internal object CoordinatorUserInfoSource {
    operator fun invoke(): Any? = UserSession.getCurrentUserInfo()
}
