package com.app.main.data.model

/**
 * Only type and user_level have defaults, both 0; every other field is a required non-null string,
 * and all fields stay mutable.
 */
data class StartGameRemind(
    /**
     * 图片
     */
    var Image: String,
    /*
    角标
     */
    var corner_mark:String,
    /**
     * 描述
     */
    var description: String,
    /*
    游戏详情默认提示内容
     */
    var game_detail_remind:String,
    /**
     * 游戏id
     */
    var game_id: String,
    /*
    SVIP 默认提示
     */
    var svip_default_remind:String,
    /**
     * 时间
     */
    var time: String,
    /**
     * 标题
     */
    var title: String,
    /**
     * 标题标签
     */
    var title_tag: String,
    /**
     * 游戏详情标签
     */
    var game_detail_tag: String,
    /*
    * 类型
    */
    var type:Int =0,
    /*
    用户等级
     */
    var user_level:Int =0

)
