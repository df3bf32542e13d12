/*
 * Result of the third-party login call: the base response plus the user data.
 */
package com.lorranex.cloudgame.lianyun.login.net

import com.lorranex.cloudgame.common.network.response.ComBaseResponse
import com.lorranex.cloudgame.login.model.LianYunUserLoginModel

/** POST /login/thirdparty 的返回 */
class LianYunLoginResponse : ComBaseResponse() {
    /**
     * Null when the body carries no data.
     */
    var data: LianYunUserLoginModel? = null
}
