package com.jz.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel工厂扩展函数
 * 提供便捷的ViewModel创建方式
 *
 * @param creator ViewModel创建器
 * @return ViewModelProvider.Factory
 */
fun <VM : ViewModel> createViewModelFactory(
    creator: () -> VM
): ViewModelProvider.Factory {
    // Every class requested from the factory gets whatever creator returns.
    return CommonViewModelFactory(creator)
}
