/*
 * Base for game screens: it owns a Timer that is cancelled on destroy, and it records whether the
 * soft keyboard was last shown or hidden through its two helpers.
 */
package com.lorranex.cloudgame.game

import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import com.lorranex.cloudgame.common.base.ComJZBaseActivity

import java.util.Timer

abstract class GameBaseActivity : ComJZBaseActivity() {
    var inputKeyBoardIsShow = false
    val timerDetec = Timer()

    public override fun onDestroy() {
        super.onDestroy()
        // After cancel the Timer runs no further tasks and rejects new schedule calls.
        timerDetec.cancel()
    }
    fun showInput(et: EditText) {
        inputKeyBoardIsShow = true
        et.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideInput() {

        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val v = window.peekDecorView()
        // With no decor view there is nothing to hide, but the flag is still cleared.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
        inputKeyBoardIsShow = false
    }


}
