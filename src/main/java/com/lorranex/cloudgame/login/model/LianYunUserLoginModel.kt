/*
 * Holds the user profile returned by sign-in, including the token, VIP entries and status flags;
 * every field is mutable and starts as null or a fixed default, for example is_real_name and
 * teenager start at 2.
 */
package com.lorranex.cloudgame.login.model

import com.lorranex.cloudgame.common.base.BaseModelEntry

class LianYunUserLoginModel : BaseModelEntry() {
    var mobile: String? = null
    var id: Long? = null
    var username: String? = null
    //头像
    var avatar: String? = null
    //token
    var token: String? = null
    //显示名称
    var nickname: String? = null
    //是否屏蔽
    var is_shield = 0
    //vip等级
    var vip_type = 0
    //VIP信息
    var vip: List<LianYunUserVipLoginModel>? = null
    //创建时间
    var create_time = ""
    // 实名状态
    var is_real_name = 2

    // 青少用户标记
    var teenager = 2
    var gender: String? = null
}
