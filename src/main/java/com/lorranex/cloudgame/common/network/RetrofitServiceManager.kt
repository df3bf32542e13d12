/*
 * Builds one shared Retrofit instance whose OkHttp client carries fixed identity headers, an
 * injectable request policy, dispatch timing, optional body logging and cache and response
 * interceptors. Connection and header values are read from ComSPHelper in the constructor. They
 * therefore reflect whatever JZCloudGameInitializer saved before getInstance is first called, and
 * they stay fixed for the life of the singleton. Every call is routed through a custom call
 * factory that sets a Language header, and callers obtain API interfaces through createService.
 */
package com.lorranex.cloudgame.common.network

import adapters.CallAdapterFactory
import builders.MagazineItemBinding
import com.lorranex.cloudgame.common.network.Converter.ComGsonConverterFactory
import com.lorranex.cloudgame.common.network.cache.HttpRequestCacheUtils
import com.lorranex.cloudgame.common.network.interceptor.HttpCacheCustomInterceptor
import com.lorranex.cloudgame.common.network.interceptor.HttpCommonInterceptor
import com.lorranex.cloudgame.common.network.interceptor.HttpLogInterceptor
import com.lorranex.cloudgame.common.network.interceptor.HttpReplaceResponseInterceptor
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import interception.InterceptorChain
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit
import logging.LoggingInterceptor
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * http请求
 */
open class RetrofitServiceManager private constructor() {

    companion object {
        private const val DEFAULT_TIME_OUT = 15
        private const val DEFAULT_READ_TIME_OUT = 20
        /**
         * These fields hold a snapshot of SP values taken in init; nothing in this class rewrites
         * them after the singleton exists.
         */
        private var strBaseUrl = ""
        private var strToken = ""
        private var versionCode = ""
        private var strDevice = ""
        private var strAppID = ""
        private var strChannel = ""

        @Volatile
        private var retrofitServiceManager: RetrofitServiceManager? = null


        @JvmStatic
        fun getInstance(): RetrofitServiceManager {
            // The outer null check skips the lock once the instance is built. The inner check
            // stops two threads that both saw null from constructing it twice, and @Volatile makes
            // the finished instance visible across threads.
            if (retrofitServiceManager == null) {
                synchronized(RetrofitServiceManager::class.java) {
                    if (retrofitServiceManager == null) {
                        retrofitServiceManager = RetrofitServiceManager()
                    }
                }
            }
            return retrofitServiceManager!!
        }

        // 标记请求已派发后继续执行
        private fun proceedWithTiming(chain: Interceptor.Chain): Response {
            val realChain = chain as InterceptorChain
            val request = realChain.request
            // The timing tag is optional; a request built without a ComRequestTiming tag simply
            // proceeds unmarked.
            val requestTiming = request.tag(ComRequestTiming::class.java)
            requestTiming?.markDispatched()
            return realChain.proceed(request)
        }

        @Volatile
        private var apiRequestPolicy: Interceptor? = null

        /**
         * 由 Application 注入挡板 / 签名等策略；null 表示直连真实网络。
         */
        @JvmStatic
        fun setApiRequestPolicy(policy: Interceptor?) {
            // This can be called at any time, including after getInstance, and it takes effect for
            // later requests because the interceptor reads the field on each request.
            apiRequestPolicy = policy
        }

        private fun applyRequestPolicy(chain: Interceptor.Chain): Response {
            // Copying the volatile field into a local means a concurrent setApiRequestPolicy
            // cannot change it between the null check and the intercept call.
            val policy = apiRequestPolicy
            return if (policy != null) {
                policy.intercept(chain)
            } else {
                val realChain = chain as InterceptorChain
                realChain.proceed(realChain.request)
            }
        }

        // 未带 Language 请求头时补充接口语言后发起请求
        private fun languageInterceptor(client: OkHttpClient, request: Request): Call {
            val requestBuilder: MagazineItemBinding = request.b()
            // The header value is request.a("Language") when that is non-null, otherwise
            // ComBaseUtils.getApiLanguage(). It is looked up on each call rather than once at
            // startup.
            requestBuilder.header(
                "Language", if (request.a("Language") != null) request.a("Language")
                else ComBaseUtils.getApiLanguage()
            )
            return client.newCall(requestBuilder.buildRequest())
        }
    }

    /**
     * Retrofit
     */
    private lateinit var mRetrofit: Retrofit

    init {
        // These reads need initializeConfig to have saved values first; the base URL in particular
        // is passed to builder1.baseUrl below.
        strBaseUrl = ComSPHelper.getSPComBaseUrl()
        versionCode = ComSPHelper.getVersionCode()
        strDevice = ComSPHelper.getComDeviceId()
        strAppID = ComSPHelper.getSpComClientAppId()
        strToken = ComSPHelper.getSPComToken()
        strChannel = ComSPHelper.getChannel()
        //OkhttpClient配置
        val httpClientBuilder = OkHttpClient.Builder()
        //时间配置
        httpClientBuilder.b(DEFAULT_TIME_OUT.toLong())
        httpClientBuilder.e(DEFAULT_READ_TIME_OUT.toLong())
        httpClientBuilder.c(DEFAULT_READ_TIME_OUT.toLong(), TimeUnit.SECONDS)
        //缓存
        httpClientBuilder.k = Cache(
            HttpRequestCacheUtils.getCacheFilePath(
                ComBaseUtils.getAppContext(),
                "httpCache"
            )
        )
        //添加通用拦截器
        httpClientBuilder.a(
            HttpCommonInterceptor.Builder()
                .addHeaderParams("Authorization", strToken)
                .addHeaderParams("App-Id", strAppID)
                .addHeaderParams("App-Channel", strChannel)//渠道
                .addHeaderParams("Device-Id", strDevice)
                .addHeaderParams("Device-TYPE", "android")
                .addHeaderParams("Version-Code", versionCode)//版本
                .addHeaderParams("Content-Type", "application/json;charset=utf-8")
                .build()
        )
        // Both lambdas delegate to companion functions, so the current policy is looked up on each
        // request rather than captured here.
        httpClientBuilder.a(Interceptor { chain -> applyRequestPolicy(chain) })
        httpClientBuilder.a(Interceptor { chain -> proceedWithTiming(chain) })


        // The log flag is read once here, so changing it in SP later does not add or remove
        // logging on this client.
        if (ComSPHelper.getSPComLogDebug()) {
            //添加日志拦截器，设置日志级别
            val httpLoggingInterceptor = LoggingInterceptor(HttpLogInterceptor())
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            httpClientBuilder.a(httpLoggingInterceptor)
        }
        httpClientBuilder.a(HttpCacheCustomInterceptor())
        httpClientBuilder.a(HttpReplaceResponseInterceptor())


        //用OKHttp建立请求
        val mOkHttpClient = OkHttpClient(httpClientBuilder)
        //Retrofit构造器配置
        val builder1: MagazineItemBinding = MagazineItemBinding(5)
        //用上面的OKHttpClient实例发起请求，并补充 Language 请求头
        builder1.callFactory = Call.Factory { request -> languageInterceptor(mOkHttpClient, request) }
        //添加 CallAdapter 工厂
        (builder1.callAdapterFactories as ArrayList<Any?>).add(CallAdapterFactory(0))
        //设置Gson解析器
        val factory = ComGsonConverterFactory.create()
        // Fails fast with "factory == null" if ComGsonConverterFactory.create() returns null.
        Objects.requireNonNull(factory, "factory == null")
        (builder1.converterFactories as ArrayList<Any?>).add(factory)
        //设置BaseURL,传入动态BaseUrl
        builder1.baseUrl(strBaseUrl)
        //开始建造
        mRetrofit = builder1.build()

    }

    /**
     * 创建 service 服务
     *
     * @param tClass 具体服务接口
     * @param T      对应的泛型
     * @return 具体服务实例
     */
    open fun <T> createService(tClass: Class<T>): T {
        // Each call asks Retrofit for a proxy of tClass; all such proxies share the one client and
        // base URL.
        return mRetrofit.create(tClass)
    }


}
