/*
 * Runs the login screen's three flows (account/password login, fast registration and third-party
 * login) by calling ThirdPartyLoginRepository inside the base class's executeWithLoading and
 * turning each ResponseResult into a LoginUiState on uiState. Each entry point returns at once
 * while isLoading() reports true, so a repeated tap during a request starts nothing new. Both
 * login flows save the returned user through UserManager before emitting success. Fast
 * registration also keeps its payload in registerFastData. Failures become LoginUiState.Error,
 * with a flow-specific fallback message when the exception has none.
 */
package com.jz.platform.jz.login.ui.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jz.common.base.model.ResponseResult
import com.jz.common.sp.UserManager
import com.jz.common.viewmodel.BaseViewModel
import com.jz.platform.common.login.RegisterFastData
import com.jz.platform.common.login.ThirdPartyLoginRepository

/**
 * JZ平台登录页面 ViewModel
 *
 * 职责：
 * 1. 管理登录页面的状态和数据
 * 2. 调用仓库进行登录操作
 *
 * 架构设计：
 * - UI层：负责显示和用户交互
 * - ViewModel层：状态管理（本类）
 * - 仓库层：数据获取（ThirdPartyLoginRepository）
 */
class JZLoginViewModel(context: Context) : BaseViewModel() {

    /**
     * Only the application context is kept in this property, so the ViewModel does not hold the
     * Activity that constructed it.
     */
    private val context: Context = context.applicationContext
    private val repository = ThirdPartyLoginRepository(context)

    // UI状态LiveData，用于通知UI更新
    private val _uiState = MutableLiveData<LoginUiState>()
    val uiState: LiveData<LoginUiState> = _uiState

    // 保存 registerFast 响应数据
    private val _registerFastData = MutableLiveData<RegisterFastData?>()
    /**
     * Set only on a successful fast registration and never cleared here, so it keeps the last
     * payload even after uiState moves on to an error or another state.
     */
    val registerFastData: LiveData<RegisterFastData?> = _registerFastData

    /**
     * 账号密码登录
     */
    fun accountLogin(username: String, password: String) {
        // ========== 防御性检查：如果正在加载，直接返回 ==========
        if (isLoading().value == true) return
        executeWithLoading {
            when (val result = repository.accountLogin(username, password)) {
                is ResponseResult.Success -> {
                    val userInfo = result.data
                    // The user is saved with the login type "account" before the state changes, so
                    // observers reacting to AccountLoginSuccess can already read the stored user.
                    UserManager.saveUserInfo(userInfo, "account")
                    _uiState.value = LoginUiState.AccountLoginSuccess(userInfo)
                }
                is ResponseResult.Error -> {
                    // A null exception message falls back to a fixed account-login text.
                    _uiState.value = LoginUiState.Error(
                        result.exception.message ?: "登录失败"
                    )
                }
                is ResponseResult.Loading -> Unit
            }
        }
    }

    /**
     * 快速注册
     */
    fun fastRegist() {
        // ========== 防御性检查：如果正在加载，直接返回 ==========
        if (isLoading().value == true) return

        executeWithLoading {
            when (val result = repository.fastRegist()) {
                is ResponseResult.Success -> {
                    val registerData = result.data
                    // The data is published in its own LiveData as well as in the state, so it
                    // stays readable after later state changes.
                    _registerFastData.value = registerData
                    _uiState.value = LoginUiState.FastRegistSuccess(registerData)
                }
                is ResponseResult.Error -> {
                    _uiState.value = LoginUiState.Error(
                        result.exception.message ?: "快速注册失败"
                    )
                }
                is ResponseResult.Loading -> Unit
            }
        }
    }

    /**
     * 基类错误处理回调
     */
    override fun handleError(throwable: Throwable) {
        // 这里统一处理异常，转为错误状态
        _uiState.value = LoginUiState.Error(throwable.message ?: "未知错误")
    }

    /**
     * 执行第三方登录（包含业务逻辑：保存信息）
     */
    fun performThirdPartyLogin(appId: String,openId: String, accessToken: String, d3Type: String) {
        // ========== 防御性检查：如果正在加载，直接返回 ==========
        if (isLoading().value == true){
            return
        }
        executeWithLoading {
            when (val result = repository.performThirdPartyLogin("1", appId, openId, accessToken,d3Type)) {
                is ResponseResult.Success -> {
                    val userInfo = result.data
                    // The stored login type is whatever d3Type the caller passed, unlike the fixed
                    // "account" used for password login.
                    UserManager.saveUserInfo(userInfo, d3Type)

                    // 状态流转：发出成功事件
                    _uiState.value = LoginUiState.ThirdPartyLoginSuccess(userInfo)
                }
                is ResponseResult.Error -> {
                    // A null exception message falls back to a fixed third-party text.
                    _uiState.value = LoginUiState.Error(result.exception.message ?: "第三方登录失败")
                }
                is ResponseResult.Loading -> {
                    // 忽略
                }
            }
        }
    }
}
