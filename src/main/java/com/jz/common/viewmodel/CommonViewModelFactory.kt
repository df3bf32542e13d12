/*
 * Wraps a creator lambda as a ViewModelProvider.Factory so ViewModels with constructor arguments
 * can be built.
 */
package com.jz.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 通用的ViewModel工厂
 * 用于创建需要依赖注入的ViewModel实例
 *
 * @param creator ViewModel创建器函数
 */
class CommonViewModelFactory<VM : ViewModel>(
    private val creator: () -> VM
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored: each call runs creator anew, and the cast is not checked against
        // the requested class.
        return creator() as T
    }
}
