/*
 * Mutable reminder whose fields all default to empty strings or zero.
 */
package com.jz.main.data.model

data class Reminder(var message: String = "", var category: Int = 0, var sub_message: String = "", var time_left: String = "")
