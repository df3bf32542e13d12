/*
 * Holds click, mouse, stick and gyroscope settings; only gyroscope sensitivity is fractional, and
 * the rest are integers or strings.
 */
package com.app.main.data.model

data class MouseConfig(
    val click: Int,
    val control_options: String,
    val default_mouse: Int,
    val double_click: Int,
    val gyroscope_sensitivity: Double,
    val mouse_mode: String,
    val mouse_sensitivity: Int,
    val stick_sensitivity: Int,
    val default_stick:Int,
    val move_stick_sensitivity:Int
)
