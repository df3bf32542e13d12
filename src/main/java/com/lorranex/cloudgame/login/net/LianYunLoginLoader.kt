/*
 * Sends a third-party sign-in request and reports the outcome through a callback. thirdLogin first
 * rejects calls that lack a channel, app id, openid or client type. It then builds a field map
 * with the stored device id, turns it into a request body and posts it through the lazily created
 * Retrofit service. The response passes through getObservable into a ComObserver: transport
 * errors, non-zero codes and empty data all become onFail, and only code 0 with data becomes
 * onSuccess. Every callback carries the same type tag.
 */
package com.lorranex.cloudgame.login.net

import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.network.ObjectLoader
import com.lorranex.cloudgame.common.network.RetrofitServiceManager
import com.lorranex.cloudgame.common.network.Utils.RetrofitRequestByPostJson
import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.lianyun.login.net.LianYunLoginResponse
import com.lorranex.cloudgame.lianyun.net.LianYunApiCallback
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

object LianYunLoginLoader : ObjectLoader() {

    /**
     * Created on first use, so the Retrofit service manager is only touched once a login is
     * actually attempted.
     */
    private val mLianYunService: LianYunService by lazy {
        RetrofitServiceManager.getInstance().createService(LianYunService::class.java)
    }

    fun thirdLogin(
        platFormId: String?,
        appId: String?,
        openid: String?,
        token: String?,
        clientType: String?,
        callback: LianYunApiCallback
    ) {
        // The token is not part of this check, so a null token is still sent as access_token.
        if (platFormId.isNullOrEmpty()
            || appId.isNullOrEmpty()
            || openid.isNullOrEmpty()
            || clientType.isNullOrEmpty()
        ) {
            callback.onFail(
                "LY_CLIENT_USER_THIRDLOGIN_TYPE",
                ComBaseUtils.getString(
                    R.string.aar_error_third_party_login
                )
            )
            return
        }
        val map = mutableMapOf<String, String?>()
        // The device id comes from ComSPHelper rather than from the caller.
        map["device_id"] = ComSPHelper.getComDeviceId()
        map["channel_code"] = platFormId
        map["app_id"] = appId
        map["openid"] = openid
        map["access_token"] = token
        map["d3_type"] = clientType
        val requestRoot: RequestBody = RetrofitRequestByPostJson.getRequestByEntry(map.toMap())
        getObservable(mLianYunService.thirdLogin(requestRoot))
            .subscribe(object : ComObserver<LianYunLoginResponse>() {
                // Request-level failures forward the observer's message unchanged, and that
                // message may be null.
                override fun onRequestDataError(errCode: Int, errSubCode: Int, errMsg: String?) {
                    callback.onFail("LY_CLIENT_USER_THIRDLOGIN_TYPE", errMsg)
                }

                override fun onRequestDataReady(
                    requestID: Int,
                    msg: String?,
                    response: LianYunLoginResponse
                ) {
                    // Code 0 with non-null data is the only success; any other code replaces the
                    // server's message with a local string.
                    if (response.code != 0 || response.data == null) {
                        callback.onFail(
                            "LY_CLIENT_USER_THIRDLOGIN_TYPE",
                            ComBaseUtils.getString(R.string.aar_error_get_data_failed)
                        )
                    } else {
                        val entry = response.data!!
                        callback.onSuccess(
                            "LY_CLIENT_USER_THIRDLOGIN_TYPE",
                            entry
                        )
                    }
                }
            })
    }


    interface LianYunService {

        // 第三方登陆
        @POST("/api/v1/client/login/thirdparty")
        fun thirdLogin(
            @Body body: RequestBody
        ): Observable<Response<LianYunLoginResponse>>
    }
}
