/*
 * Runs account login, fast registration and third-party login through ThirdPartyLoginRepository
 * and reports each result by setting loginState to a LoginViewModel2 subclass. Each entry point
 * returns at once while the inherited loading value is true, and otherwise runs inside
 * executeWithLoading. A successful login records the user in UserSession with a source tag before
 * posting the success state. A failure posts ErrorResult with the exception message or a fixed
 * fallback text.
 */
package com.jz.platform.jz.login.ui.viewmodel

import app.account.UserSession
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.jz.common.viewmodel.BaseViewModel
import com.jz.platform.common.login.RegisterFastData
import com.jz.platform.common.login.ThirdPartyLoginRepository
import app.response.DataResult

/**
 * 登录业务ViewModel
 * 负责处理各种登录方式的业务逻辑
 */
class LoginViewModel(context: Context) : BaseViewModel() {

    init {
        context.applicationContext
    }

    /**
     * Built from the constructor's context, and used by all three entry points.
     */
    private val loginRepository = ThirdPartyLoginRepository(context)

    // 业务相关状态
    private val _loginState = MutableLiveData<LoginViewModel2>()
    val loginState: MutableLiveData<LoginViewModel2> = _loginState

    val fastRegistData = MutableLiveData<RegisterFastData>()

    override fun onError(throwable: Throwable) {
        // A throwable with a null message becomes ErrorResult("未知错误").
        _loginState.value = ErrorResult(throwable.message ?: "未知错误")
    }

    // 账号密码登录
    fun loginWithAccount(username: String, password: String) {
        // While loading is true the call is dropped silently and no state is posted.
        if (loading.value == true) return

        executeWithLoading {
            when (val result = loginRepository.accountLogin(username, password)) {
                is DataResult.Success -> {
                    val userInfo = result.data
                    // The "account" tag marks this path, while loginWithThirdParty passes
                    // "google".
                    UserSession.instance.onLogin(userInfo, "account")
                    // The session is updated before this assignment, so observers that react to
                    // AccountLoginSuccess already see the logged-in user.
                    _loginState.value = AccountLoginSuccess(userInfo)
                }
                is DataResult.Error -> {
                    val errorMessage = result.exception.message ?: "登录失败"
                    _loginState.value = ErrorResult(errorMessage)
                }
                is DataResult.Loading -> {
                    // 不处理loading状态
                }
            }
        }
    }

    // 快速注册
    fun registerFast() {
        if (loading.value == true) return

        executeWithLoading {
            when (val result = loginRepository.fastRegist()) {
                is DataResult.Success -> {
                    val registerData = result.data
                    // fastRegistData gets the data first, and FastRegistSuccess then carries the
                    // same object to loginState observers.
                    fastRegistData.value = registerData
                    _loginState.value = FastRegistSuccess(registerData)
                }
                is DataResult.Error -> {
                    val errorMessage = result.exception.message ?: "快速注册失败"
                    _loginState.value = ErrorResult(errorMessage)
                }
                is DataResult.Loading -> {
                    // 不处理loading状态
                }
            }
        }
    }

    // 第三方登录
    fun loginWithThirdParty(appId: String, openId: String, accessToken: String) {
        if (loading.value == true) return

        executeWithLoading {
            when (val result = loginRepository.performThirdPartyLogin(appId, openId, accessToken)) {
                is DataResult.Success -> {
                    val userInfo = result.data
                    UserSession.instance.onLogin(userInfo, "google")
                    _loginState.value = ThirdPartyLoginSuccess(userInfo)
                }
                is DataResult.Error -> {
                    val errorMessage = result.exception.message ?: "第三方登录失败"
                    _loginState.value = ErrorResult(errorMessage)
                }
                is DataResult.Loading -> {
                    // 不处理loading状态
                }
            }
        }
    }


}
