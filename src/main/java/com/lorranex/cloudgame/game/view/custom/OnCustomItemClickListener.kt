/*
 * Callback contract for reporting a clicked item and its position.
 */
package com.lorranex.cloudgame.game.view.custom

interface OnCustomItemClickListener {
    /**
     * The item arrives untyped and nullable, so implementers must check and cast it.
     */
    fun onItemClick(o: Any?, position: Int)
}
