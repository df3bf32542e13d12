/*
 * Wraps MainApi calls for version checks and the home popup, returning ResponseResult values
 * through apiCallData or apiCall. Both popup methods compare UserManager session snapshots around
 * the request and throw CancellationException when they differ, so a response or report belonging
 * to one account is never passed on under another.
 */
package com.jz.main.data.repository

import android.content.Context
import com.jz.common.base.model.ResponseResult
import com.jz.common.network.ApiBusinessException
import com.jz.common.network.RetrofitClientManager
import com.jz.common.network.apiCall
import com.jz.common.network.apiCallData
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import com.jz.main.data.api.MainApi
import com.jz.main.data.model.HomePopupData
import com.jz.main.data.model.VersionCheckData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * 首页模块仓库：负责版本检测、首页弹窗
 */
open class MainHomeRepository(
    context: Context, // 应用上下文
    private val injectedApi: MainApi? = null,
) {

    private val appContext: Context = context.applicationContext

    /**
     * A non-null injectedApi replaces the Retrofit client; lazy, so the client is built only on
     * first use.
     */
    private val api: MainApi by lazy { injectedApi ?: RetrofitClientManager.createRetrofit(appContext).create(MainApi::class.java) }

    /**
     * 检查版本更新
     */
    suspend fun checkVersion(): ResponseResult<VersionCheckData> = appContext.apiCallData {
        api.checkVersion()
    }

    /**
     * 获取首页弹窗信息
     */
    open suspend fun getHomePopup(): ResponseResult<HomePopupData> {
        val requestSession = UserManager.sessionSnapshot()
        val result = appContext.apiCallData {
            api.getHomePopup()
        }
        // Compared after the request because the account can switch while it is in flight.
        if (requestSession != UserManager.sessionSnapshot()) {
            throw CancellationException("Account changed")
        }
        return result
    }

    /**
     * 上报首页弹窗操作。
     *
     * @param popup_id 弹窗 ID
     * @param operate 操作类型
     * @param session 发起请求时采样的会话快照
     */
    open suspend fun operateHomePopup(popup_id: Int, operate: Int, session: AccountSession): ResponseResult<String> {
        val currentSession = UserManager.sessionSnapshot()
        // A null current session counts as AccountSession.ANONYMOUS, so a logged-out caller
        // passing ANONYMOUS passes this check.
        if (session != (currentSession ?: AccountSession.ANONYMOUS)) {
            throw CancellationException("Account changed")
        }
        return appContext.apiCall {
            val body = JSONObject(
                mapOf(
                    "popup_id" to popup_id,
                    "operate" to operate
                )
            ).toString().toRequestBody("application/json".toMediaType())
            val res = api.operateHomePopup(body, session)
            val currentSession = UserManager.sessionSnapshot()
            // Checked again after the response, since the session may have changed during the
            // request.
            if (session != (currentSession ?: AccountSession.ANONYMOUS)) {
                throw CancellationException("Account changed")
            }
            // On success a null data becomes an empty string; otherwise the server code and
            // message are thrown as ApiBusinessException.
            if (res.isSuccess) (res.data ?: "") else throw ApiBusinessException(
                res.code,
                res.errorMessage
            )
        }
    }

}
