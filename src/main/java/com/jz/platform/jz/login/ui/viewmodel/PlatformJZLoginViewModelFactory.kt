package com.jz.platform.jz.login.ui.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds the login screens' [LoginViewModel] with the application context, so the view model
 * never holds an activity.
 */
class PlatformJZLoginViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginViewModel(context.applicationContext) as T
}
