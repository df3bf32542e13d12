/*
 * Plain membership record. Every field is mutable and starts at 0 or null.
 */
package com.lorranex.cloudgame.login.model

import com.lorranex.cloudgame.common.base.BaseModelEntry

/** 登录返回的会员信息：会员类型、状态（1 有效）和到期时间 */
class LianYunUserVipLoginModel : BaseModelEntry() {
    var vip_type = 0
    var status = 0
    var expire_time: String? = null
}
