package app.analytics

import com.jz.common.network.BackendVersionInterceptor
import com.jz.main.app.App
import com.lorranex.cloudgame.common.network.interceptor.HttpCommonInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 网络请求拦截器
 */
class NetworkInterceptor(
    val app: App,
) : Interceptor {

    /**
     * All logic lives in BackendVersionInterceptor; this only passes the app and the session check
     * of this chain's request.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        BackendVersionInterceptor.intercept(
            app,
            chain,
            false
        ) { HttpCommonInterceptor.checkSession(chain.request()) }
}
