/*
 * Builds MemberViewModel instances from a stored context and homeType, and refuses any other
 * requested class.
 */
package com.jz.main.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * MemberViewModel 的工厂类
 */
class HomeViewModelFactory(
    private val context: Context,
    private val homeType: Int
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when the requested class is MemberViewModel or one of its supertypes;
        // any other class goes to the exception below.
        if (modelClass.isAssignableFrom(MemberViewModel::class.java)) {
            return MemberViewModel(context, homeType) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
