package com.app.main.data.model

/**
 * 游戏详情数据类
 */
data class GameDetail(
    val id: Int,
    val name: String,
    val name_en: String,
    val name_py: String,
    val title: String,
    val desc: String,
    val company: String,
    val contact: String,
    val control_type: Int,                       // 控制类型
    val cpu_load: Int,                           // CPU 负载
    val gpu_load: Int,                           // GPU 负载
    val memory_load: Int,                        // 内存负载
    val grade: Int,                              // 游戏等级
    val gs_start_game_limit: Int,                // 启动游戏限制
    val is_copyright: Int,                       // 是否有版权
    val is_hide: Int,                            // 是否隐藏
    val is_hide_video: Int,                      // 是否隐藏视频
    val keywords: String,
    val landscape_or_portrait: Int,              // 横竖屏方向
    val language: String,
    val limit_level: Int,                        // 限制等级
    val max_player: Int,                         // 最大玩家数
    val mouse_config: String,                    // 鼠标配置
    val online_time: String,                     // 在线时间
    val pics: List<GamePic>,
    val process_mode: Int,                       // 进程模式
    val profile_type: Int,                       // 配置类型
    val publish_date: String,                    // 发布日期
    val publish_user_id: Int,                    // 发布用户 ID
    val publish_user_name: String,               // 发布用户名
    val remind: String,                          // 提醒信息
    val score: String,
    val score_media: String,
    val share_url: String,                       // 分享链接
    val status: Int,                             // 状态
    val summary: String,                         // 概述
    val tags: List<GameTag>,                     // 标签列表
    val use_client_resolution: Int,              // 使用客户端分辨率
    val video_bitrate: Int,                      // 视频比特率
    val video_height: Int,                       // 视频高度
    val video_width: Int,                        // 视频宽度
    val website: String,
    val cadpa: Int = 0,
    val game_extra_id: Long = 0,                 // 游戏额外信息 ID
    val game_type: Int = 0,                      // 游戏类型
    val free_time: Int = 0,                      // 免费时间
    val corner_mark: Int = 0                     // 角标
)
