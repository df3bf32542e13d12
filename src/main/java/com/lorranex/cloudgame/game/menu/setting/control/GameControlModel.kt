package com.lorranex.cloudgame.game.menu.setting.control

import com.lorranex.cloudgame.common.base.BaseModelEntry

/**
 * Control settings of the running game (stored as JSON by GameNativeParamsUtils): control type,
 * mouse options and stick sensitivities, seeded from the game's details.
 */
class GameControlModel : BaseModelEntry() {
    var game_default_control: String = ""
    var game_control_option: String = ""
    var game_default_mouse: Int = 0
    var game_mouse_model: String = ""
    var game_mouse_click: Int = 0
    var game_mouse_double_click: Int = 0
    var game_mouse_sensitivity: Int = 0
    var game_default_stick: Int = 1
    var game_move_stick_sensitivity: Int = 0
    var game_stick_sensitivity: Int = 0
}
