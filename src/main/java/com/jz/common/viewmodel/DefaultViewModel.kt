/*
 * A BaseViewModel subclass with no state of its own that only logs when it is created and cleared.
 */
package com.jz.common.viewmodel

import com.jz.common.utils.ComLoggerUtils

/**
 * 默认的ViewModel实现
 * 当项目不需要特殊的ViewModel时使用
 */
class DefaultViewModel : BaseViewModel() {
    
    init {
        ComLoggerUtils.d("DefaultViewModel", "DefaultViewModel initialized")
    }
    
    /**
     * Logs only after super.onCleared() has returned.
     */
    override fun onCleared() {
        super.onCleared()
        ComLoggerUtils.d("DefaultViewModel", "DefaultViewModel cleared")
    }
}
