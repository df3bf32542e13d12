/*
 * Singleton that runs a third-party login through LianYunLoginLoader. It turns that loader's
 * string-coded callback into LianYunLoginThird calls. getInstance returns the one eagerly built
 * instance, and the private constructor prevents others.
 */
package com.lorranex.cloudgame.login

import com.lorranex.cloudgame.lianyun.net.LianYunApiCallback
import com.lorranex.cloudgame.login.model.LianYunUserLoginModel
import com.lorranex.cloudgame.login.net.LianYunLoginLoader

/** 第三方登录：结果交给 LianYunLoginThird（失败时 code 为 -1） */
class LianYunLoginUtils private constructor() {

    fun actLianYunLoginByThird(
        channel: String?,
        appId: String?,
        openId: String?,
        token: String?,
        d3Type: String?,
        callback: LianYunLoginThird
    ) {
        LianYunLoginLoader.thirdLogin(channel, appId, openId, token, d3Type, object : LianYunApiCallback {
            override fun onSuccess(code: String, data: Any) {
                // The loader's success data must be a LianYunUserLoginModel, since it is cast
                // directly.
                callback.lianYunLoginResultThird(data as LianYunUserLoginModel)
            }

            override fun onFail(code: String, msg: String?) {
                // The loader's string code is not passed on, only its message.
                callback.lianYunLoginFail(-1, msg)
            }
        })
    }

    companion object {
        private val instance = LianYunLoginUtils()

        @JvmStatic
        fun getInstance(): LianYunLoginUtils = instance
    }
}
