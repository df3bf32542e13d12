package com.jz.platform.common.login

import android.content.Context

import app.response.DataResult
import membership.UserInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so getInstance is the only way to create one; it passes the
 * application context, so no Activity is retained.
 */
class ThirdLoginManager private constructor(
    private val context: Context
) {
    private val repository = ThirdPartyLoginRepository(context)

    companion object {
        // 类似 Java 里的 private static ThirdLoginManager instance = null;
        // @Volatile 类似于 Java 里的 volatile，保证内存可见性
        @Volatile
        private var instance: ThirdLoginManager? = null

        // 类似于 Java 里的单例获取方法：public static ThirdLoginManager getInstance(Context context)
        fun getInstance(context: Context): ThirdLoginManager {
            // 先判断 instance 是否为 null，如果不是 null 就直接返回，避免加锁的开销
            return instance ?: synchronized(this) {
                // 再次检查 instance 是否为 null（双重检查），因为加锁前可能已经被其他线程创建了
                instance ?: ThirdLoginManager(context.applicationContext).also { instance = it }
            }
            // 解释：
            // - ?: 是 Kotlin 的 Elvis 运算符，意思是"如果左边为 null，就用右边的值"
            // - synchronized 是 Kotlin/Java 的同步关键字，防止多线程同时创建多个实例
            // - also 是作用域函数，相当于把创建的对象赋值给 instance，并返回这个对象
        }
    }

    /**
     * 接口回调
     */
    interface LoginCallback {
        /**
         * 登录成功
         * @param loginData 登录返回的用户数据
         */
        fun onSuccess(loginData: UserInfo)

        /**
         * 登录失败
         * @param errorMessage 错误信息
         */
        fun onError(errorMessage: String)
    }

    /**
     * 执行第三方登录流程
     * @param appId 第三方应用ID
     * @param openId 第三方用户唯一标识
     * @param accessToken 第三方访问令牌
     * @param callback 登录结果回调
     */
    fun performThirdPartyLogin(
        appId: String,
        openId: String,
        accessToken: String,
        d3Type: String,
        callback: LoginCallback
    ) {
        // The network call runs on IO, and callbacks always run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 执行第三方登录
                val result = withContext(Dispatchers.IO) {
                    repository.performThirdPartyLogin(appId, openId, accessToken, d3Type)
                }

                // 处理登录结果
                when (result) {
                    is DataResult.Success -> {
                        callback.onSuccess(result.data)
                    }
                    is DataResult.Error -> {
                        // A null exception message is passed on as an empty string.
                        callback.onError(result.exception.message?: "")
                    }
                    is DataResult.Loading -> {

                        // Loading is not a final result, so it is reported as an error with an
                        // empty message.
                        callback.onError("")
                    }
                }

            } catch (e: Exception) {
                // A null message becomes the text "null" here, not an empty string.
                callback.onError(e.message.toString())
            }
        }
    }


}
