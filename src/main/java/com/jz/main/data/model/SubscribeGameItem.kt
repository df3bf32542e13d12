package com.jz.main.data.model

/**
 * 订阅游戏条目
 */
data class SubscribeGameItem(
    val id: Int = 0,
    val name: String? = null,
    val name_en: String? = null,
    val name_py: String? = null,
    val status: Int = 0,
    val online_time: String? = null,
    val title: String? = null,
    val summary: String? = null,
    val desc: String? = null,
    val keywords: String? = null,
    val free_time: Int = 0,
    val company: String? = null,
    val website: String? = null,
    val publish_date: String? = null,
    val contact: String? = null,
    val video_width: Int = 0,
    val video_height: Int = 0,
    val video_bitrate: Int = 0,
    val game_type: Int = 0,
    val max_player: Int = 0,
    val cpu_load: Int = 0,
    val gpu_load: Int = 0,
    val memory_load: Int = 0,
    val process_mode: Int = 0,
    val profile_type: Int = 0,
    val control_type: Int = 0,
    val use_client_resolution: Int = 0,
    val game_extra_id: Int = 0,
    val position: Int = 0,
    val pics: List<GamePic>? = null,
    val subcribe: Int = 0,
    val grade: Int = 0,
    val corner_mark: Int = 0,
    val landscape_or_portrait: Int = 0,
    val gs_start_game_limit: Int = 0
) {
    /** The same item with another subscription status (1 subscribed, 0 not). */
    fun copyWithSubcribe(status: Int): SubscribeGameItem = copy(subcribe = status)
}
