/*
 * Creates the view model chosen by the kind given at construction and always passes the
 * application context. Kind 0 returns the community view model without checking the requested
 * class. Kinds 1 to 4 and the fallback each build one class and throw IllegalArgumentException for
 * any other request. The activity constructor uses kind 5, which reaches the fallback.
 */
package com.jz.main.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jz.platform.jz.login.ui.viewmodel.LoginViewModel
import app.ui.base.BaseBindingActivity

class ViewModelFactory2(val context: Context, val kind: Int) : ViewModelProvider.Factory {

    constructor(context: BaseBindingActivity<*, *>) : this(context.applicationContext, 5)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (kind) {
        // Kind 0 ignores modelClass, so callers must request GameCommunityViewModel or one of its
        // supertypes.
        0 -> GameCommunityViewModel(context.applicationContext) as T
        1 -> when {
            // Because isAssignableFrom is used, a request for a supertype such as ViewModel also
            // returns this class.
            modelClass.isAssignableFrom(GameDetailViewModel::class.java) -> GameDetailViewModel(context.applicationContext) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        2 -> when {
            modelClass.isAssignableFrom(MineViewModel::class.java) -> MineViewModel(context.applicationContext) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
        3 -> when {
            modelClass.isAssignableFrom(RepositoryViewModel::class.java) -> RepositoryViewModel(context.applicationContext) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        4 -> when {
            modelClass.isAssignableFrom(UserInfoRefreshViewModel::class.java) -> UserInfoRefreshViewModel(context.applicationContext) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
        else -> when {
            modelClass.isAssignableFrom(LoginViewModel::class.java) -> LoginViewModel(context.applicationContext) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
