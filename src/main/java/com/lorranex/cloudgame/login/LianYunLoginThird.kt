/*
 * Receives a third-party login outcome: a failure code with message, or the user.
 */
package com.lorranex.cloudgame.login

import com.lorranex.cloudgame.login.model.LianYunUserLoginModel

/** 第三方登录的结果 */
interface LianYunLoginThird {
    fun lianYunLoginFail(code: Int, message: String?)
    fun lianYunLoginResultThird(userModel: LianYunUserLoginModel)
}
