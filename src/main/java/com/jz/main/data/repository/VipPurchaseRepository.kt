package com.jz.main.data.repository

import android.content.Context

import api.ApiService2
import app.response.ApiResponse
import app.response.DataResult
import com.eldarex.main.data.repository.ServiceFactory
import com.jz.common.base.model.ResponseResult
import com.jz.common.network.RetrofitClientManager
import com.jz.common.network.apiCallData
import com.jz.common.network.apiCallData as apiCallResult
import com.jz.main.data.api.MainApi
import com.jz.main.data.model.MemberPriceData
import com.jz.main.data.model.MemberSubModels

/**
 * 会员购买仓库
 *
 * 封装会员相关的网络请求。
 *
 * 核心设计:
 *   - 使用懒加载 Retrofit API 实例（避免重复创建）
 *   - 通过 ApiCall.kt 的 apiCallData 辅助函数包装请求结果
 *   - 所有方法均为 suspend 函数
 */
class VipPurchaseRepository(private val context: Context) {

    /**
     * Created on first request and then reused; each repository instance builds its own Retrofit.
     */
    private val api: MainApi by lazy {
        RetrofitClientManager.createRetrofit(context)
            .create(MainApi::class.java)
    }

    /**
     * 获取会员价格列表
     */
    suspend fun getMemberPrice(): ResponseResult<MemberPriceData> {
        // The API response is returned wrapped by apiCallData as a ResponseResult.
        return context.apiCallData { api.getMemberPrice() }
    }

    /**
     * 查询订阅状态
     */
    suspend fun getSubscriptionInfo(): ResponseResult<MemberSubModels> {
        return context.apiCallData { api.getSubscriptionInfo() }
    }

    /** The store's service (ApiService2, the app models), created on the first store request. */
    private val storeApi: Lazy<ApiService2> = lazy { ServiceFactory(context, 0)() as ApiService2 }

    /** 会员价格读取。 */
    private suspend fun getMemberPriceBody(productId: String): ApiResponse<com.app.main.data.model.MemberPriceData> =
        storeApi.value.getMemberPrice(productId)

    /** 会员订阅状态读取。 */
    private suspend fun getSubscriptionInfoBody(): ApiResponse<com.app.main.data.model.MemberSubModels> =
        storeApi.value.getSubscriptionInfo()

    /** Store prices (vip_price) as the member store shows them. */
    suspend fun getMemberPrice(productId: String): DataResult<com.app.main.data.model.MemberPriceData> =
        apiCallResult(context) { getMemberPriceBody(productId) }

    /** The user's subscriptions (shop/sub) as the member store shows them. */
    suspend fun getSubscriptionList(): DataResult<com.app.main.data.model.MemberSubModels> =
        apiCallResult(context) { getSubscriptionInfoBody() }
}
