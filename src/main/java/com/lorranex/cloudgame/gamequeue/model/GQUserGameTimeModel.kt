/*
 * Holds a user's game-time data as mutable fields with empty or zero defaults: overall balances,
 * an optional Reminder, and an optional list of per-game PlayTime entries, each nested class
 * carrying its own defaults.
 */
package com.lorranex.cloudgame.gamequeue.model

import com.lorranex.cloudgame.common.base.BaseModelEntry

class GQUserGameTimeModel : BaseModelEntry() {
    var forever_balance: String =""
    var today_balance: String =""
    var balance: String =""
    var reminder: Reminder? = null
    var play_time:ArrayList<PlayTime>?=null
    class PlayTime{
        var no_queue_time:Int=0
        var game_id:Long=0L
        var image:String=""
        var play_time:Int=0
        var game_name:String=""
        var is_forever_no_queue_time:Int=0
        var is_forver_play_time:Int=0
    }
    class Reminder{
        var time_left:String=""
        var category:Int=0
        var sub_message:String=""
        var message:String=""
    }
}
