/*
 * Routes a dialog item click to one of two static GameActivity handlers, passing on the activity,
 * the shared reference, the clicked item and its position.
 */
package com.lorranex.cloudgame.game

import com.lorranex.cloudgame.alertview.OnItemClickListener

import kotlin.jvm.internal.Ref

class GameActivityItemClickListener(private val activity : GameActivity,private val ref : Ref.ObjectRef<Any?>,private val mode: Int) : OnItemClickListener {
    override fun onItemClick(o: Any?, position: Int) {
        when(mode){
            // Mode 0 goes to handleConnectGsError; any other mode, such as 1, goes to
            // handleOsErrorDialog.
            0 -> {
                GameActivity.handleConnectGsError(activity,ref,o,position)
            }
            else -> {
                GameActivity.handleOsErrorDialog(activity,ref,o,position)
            }
        }

    }
}
