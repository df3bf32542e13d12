/*
 * Success gives untyped data, and failure gives an optional message.
 */
package com.lorranex.cloudgame.lianyun.net

/** 登录接口的结果：code 为接口标识 */
interface LianYunApiCallback {
    fun onSuccess(code: String, data: Any)
    fun onFail(code: String, msg: String?)
}
