/*
 * Forwards subscribe and unsubscribe calls for a game ID directly to a HomeRepository built from
 * the application context, and returns its ResponseResult unchanged. The nested Factory lets
 * ViewModelProvider build the ViewModel, since the constructor needs a Context.
 */
package com.jz.main.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jz.common.base.model.ResponseResult
import com.jz.common.viewmodel.BaseViewModel
import com.jz.main.data.model.SubscribeOperateResponse
import com.jz.main.data.repository.HomeRepository

/**
 * 即将上线页面 ViewModel
 * 处理订阅/取消订阅相关的业务逻辑
 */
class UpcomingViewModel(context: Context) : BaseViewModel() {

    /**
     * Keeping only the application context keeps this ViewModel from holding an Activity beyond
     * that Activity's lifecycle.
     */
    private val appContext = context.applicationContext
    private val repository = HomeRepository(appContext)

    /**
     * 订阅游戏
     * @param gameId 游戏ID
     * @return 订阅操作结果
     */
    suspend fun subscribeGame(gameId: Int): ResponseResult<SubscribeOperateResponse> {
        return repository.subscribeGame(gameId)
    }

    /**
     * 取消订阅游戏
     * @param gameId 游戏ID
     * @return 取消订阅操作结果
     */
    suspend fun unSubscribeGame(gameId: Int): ResponseResult<SubscribeOperateResponse> {
        return repository.unSubscribeGame(gameId)
    }

    /**
     * ViewModel 工厂类
     * 用于创建 UpcomingViewModel 实例
     */
    class Factory(private val context: Context) : ViewModelProvider.Factory {
        /**
         * T is erased at runtime, so the cast cannot be checked; the isAssignableFrom test guards
         * it.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(UpcomingViewModel::class.java)) {
                return UpcomingViewModel(context.applicationContext) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
