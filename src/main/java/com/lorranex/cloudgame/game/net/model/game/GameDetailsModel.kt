/*
 * Describes one game as mutable fields on top of BaseModelEntry, with nested picture and tag
 * classes kept in nullable lists. Most text fields start null and need null checks before use,
 * while the numeric settings and a few strings start with non-null defaults.
 */
package com.lorranex.cloudgame.game.net.model.game

import com.lorranex.cloudgame.common.base.BaseModelEntry

class GameDetailsModel : BaseModelEntry() {
    var click: Int = 0
    var company: String? = null
    var contact: String? = null
    var control_type: String? = null
    var cpu_load: String? = null
    var default_mouse: Int = 0
        /**
         * The bare set keeps the public default setter, so this behaves like any other var.
         */
        set

    /**
     * Starts at 1, unlike the other integer input settings, which all start at 0.
     */
    var default_stick: Int = 1

    var desc: String? = null
    var double_click: Int = 0
        set
    var free_time: String? = null
    var game_extra_id: String? = null
    var game_type: String? = null
    var gpu_load: String? = null
    var gyroscope_sensitivity: Float = 0.toFloat()
    var id: String? = null
    var keywords: String? = null
    var max_player: String? = null
    var mouse_sensitivity: Int = 0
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
    var stick_sensitivity: Int = 0
    var summary: String? = null
    var tags: List<GameTagModel>? = null
    var title: String? = null
    var use_client_resolution: String? = null
    var video_bitrate: String? = null
    var video_height: String? = null
    var video_width: String? = null
    var website: String? = null

    /**
     * Unlike cpu_load and gpu_load, which are nullable strings, this load value is an Int that
     * defaults to 30.
     */
    var memory_load: Int = 30

    var control_options: String = ""
    var mouse_mode: String = ""


    var landscape_or_portrait: Int = 2


    open class GameTagModel {
        var tag_id: Long = 0
        var tag_name: String = ""
        var tag_colors: String = ""
    }

    open class GamesPicsModel {
        var desc: String? = null
        var id: String? = null
        var img_type: String? = null
        var position_type: String? = null
        var tag: String? = null
        var url: String? = null
    }
}
