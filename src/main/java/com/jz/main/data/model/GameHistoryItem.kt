package com.jz.main.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 玩过的游戏
 */
// 数据模型
@Parcelize
data class GameHistoryItem(
    val id: Int,
    val name: String, // 游戏名称
    val name_en: String?, // 游戏英文名
    val name_py: String?, // 游戏拼音
    val status: Int, // 状态
    val online_time: String?, // 上线时间
    val title: String?, // 标题
    val summary: String?, // 摘要
    val desc: String?, // 描述
    val keywords: String?, // 关键词
    val free_time: Int, // 免费时间
    val company: String?, // 公司
    val website: String?, // 网站
    val publish_date: String?, // 发布日期
    val contact: String?, // 联系方式
    val video_width: Int, // 视频宽度
    val video_height: Int, // 视频高度
    val video_bitrate: Int, // 视频比特率
    val game_type: Int, // 游戏类型
    val max_player: Int, // 最大玩家数
    val cpu_load: Int, // CPU负载
    val gpu_load: Int, // GPU负载
    val memory_load: Int, // 内存负载
    val process_mode: Int, // 进程模式
    val profile_type: Int,  // 配置类型
    val control_type: Int, // 控制类型
    val use_client_resolution: Int, // 使用客户端分辨率
    val game_extra_id: Int, // 游戏额外信息ID
    val position: Int, // 位置
    val pics: List<GameHistoryPic>? = null, // 图片列表
    val tags: List<GameHistoryTag>? = null, // 游戏标签
    val time: Double? = null, // 游戏时间
    val landscape_or_portrait: Int, // 横向或纵向
    val gs_start_game_limit: Int, // GS开始游戏限制
    val score: String?, // 评分
    val score_media: String?, // 媒体评分
    val language: String?, // 语言
    val corner_mark:Int = 0,
) : Parcelable
