/*
 * Creates view models for two activities: the chosen constructor fixes kind, and create builds a
 * GameHistoryViewModel or a MainHomeViewModel from the host's application context.
 */
package com.jz.main.ui.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseBindingActivity
import com.jz.main.viewmodel.GameHistoryViewModel
import com.jz.main.viewmodel.MainHomeViewModel

class ViewModelFactory : ViewModelProvider.Factory {

    /**
     * Set to 0 for the history screen and 1 for the main screen; create branches on it.
     */
    val kind: Int
    val host: BaseBindingActivity<*, *>

    constructor(host: GameHistoryActivity) {
        kind = 0
        this.host = host
    }

    constructor(context: MainActivity) {
        kind = 1
        this.host = context
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        when (kind) {
            0 -> {
                val appContext = ((host as GameHistoryActivity)).applicationContext
                return GameHistoryViewModel(appContext) as T
            }
            else -> {
                // Accepts only classes that MainHomeViewModel can be assigned to, such as
                // MainHomeViewModel or a supertype, and throws otherwise.
                if (!modelClass.isAssignableFrom(MainHomeViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                val appContext = ((host as MainActivity)).applicationContext
                return MainHomeViewModel(appContext) as T
            }
        }
    }
}
