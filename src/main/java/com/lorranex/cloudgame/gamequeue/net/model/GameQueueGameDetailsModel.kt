/*
 * A mutable holder for one game's details: identity and names, descriptive text, load figures, and
 * input settings for mouse, stick and gyroscope. It also holds screen orientation, video size and
 * bitrate, and nested lists of pictures and tags. Non-null fields start with fixed defaults, so an
 * unset value reads as that default rather than null.
 */
package com.lorranex.cloudgame.gamequeue.net.model

class GameQueueGameDetailsModel {
    var click: Int = 0
    var company: String? = null
    var contact: String? = null
    var control_type: String? = null
    var cpu_load: String? = null
    var default_mouse: Int = 0
    var desc: String? = null
    var double_click: Int = 0
    var free_time: String? = null
    var game_extra_id: String? = null
    var game_type: String? = null
    var gpu_load: String? = null

    /** 重力传感器灵敏度 */
    var gyroscope_sensitivity: Float = 0f

    var id: String? = null
    var keywords: String? = null

    /** 横竖屏模式 */
    var landscape_or_portrait: Int = 0
    var max_player: String? = null

    /**
     * Starts at 30, unlike cpu_load and gpu_load, which are nullable strings.
     */
    var memory_load: Int = 30

    var control_options: String = ""

    /** 鼠标模式 */
    var mouse_mode: String = ""

    /** 鼠标灵敏度 */
    var mouse_sensitivity: Int = 0

    /**
     * Defaults to 1, while default_mouse defaults to 0.
     */
    var default_stick: Int = 1

    /** 虚拟摇杆灵敏度 */
    var stick_sensitivity: Int = 0

    /** 移动方向键灵敏度 */
    var move_stick_sensitivity: Int = 0

    var name: String? = null
    var name_en: String? = null
    var name_py: String? = null
    var online_time: String? = null
    var pics: List<GamesPicsModel>? = null
    var process_mode: String? = null
    var profile_type: String? = null
    var publish_date: String? = null
    var status: String? = null
    var summary: String? = null
    var tags: List<GameTagModel>? = null
    var title: String? = null
    var use_client_resolution: String? = null
    var video_bitrate: String? = null
    /**
     * Video dimensions are ints defaulting to 0, while video_bitrate is kept as a string.
     */
    var video_height: Int = 0
    var video_width: Int = 0
    var website: String? = null

    /**
     * Each tag has an id, a name and a colors string, none of them null by default.
     */
    open class GameTagModel {
        var tag_id: Long = 0
        var tag_name: String = ""
        var tag_colors: String = ""
    }

    open class GamesPicsModel {
        var desc: String? = null
        var id: String? = null
        var img_type: String? = null
        var tag: String? = null
        var url: String? = null
        /**
         * Defaults to -1 when no position is set.
         */
        var position_type: Int = -1
    }
}
