/*
 * Mutable holder for a game start reminder, with its text, image, tag, id and time fields kept as
 * strings.
 */
package com.jz.main.data.model

/**
 * type and user_level fall back to zero when not supplied.
 */
data class StartGameRemind(
    var Image: String,
    var corner_mark: String,
    var description: String,
    var game_detail_remind: String,
    var game_id: String,
    var svip_default_remind: String,
    var time: String,
    var title: String,
    var title_tag: String,
    var game_detail_tag: String,

    var type: Int = 0,
    var user_level: Int = 0,
)
