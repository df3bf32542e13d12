/*
 * Mutable balance holder; every field has a default, so no-argument construction works.
 */
package com.app.main.data.model

data class UserTimeBalance(
    var balance: String = "",
    var reminder: Reminder? = null,
    var play_time: ArrayList<PlayTime>? = null
)
