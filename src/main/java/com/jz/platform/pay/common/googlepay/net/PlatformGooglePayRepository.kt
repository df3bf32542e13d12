/*
 * Wraps the backend's Google Play order and catalogue endpoints for the pay flow. Each request
 * runs inside apiCallData, which yields a DataResult. The lower-level methods log and return that
 * DataResult. The methods the pay manager reads (googleMenu, verifySubscription,
 * verifyOneTimePurchase, checkNativeOrder) turn it into a CallResult holding an okay flag, a
 * message and a payload; a Loading result becomes not okay with no message. A successful order
 * check also passes the committed entitlement version to UserSession for the account the check was
 * made for.
 */
package com.jz.platform.pay.common.googlepay.net

import android.content.Context

import app.account.AccountSession
import app.account.UserSession
import app.response.DataResult

import com.jz.common.network.NetworkFactory
import com.jz.common.network.apiCallData
import com.jz.common.utils.LogUtils
import com.jz.platform.pay.common.googlepay.net.model.CheckGoogleOrderStatusRequest
import com.jz.platform.pay.common.googlepay.net.model.CheckGooglePayOrderRequest
import com.jz.platform.pay.common.googlepay.net.model.CheckGooglePayOrderResponse
import com.jz.platform.pay.common.googlepay.net.model.DirectFulfillment
import com.jz.platform.pay.common.googlepay.net.model.DirectFulfillmentPolicy
import com.jz.platform.pay.common.googlepay.net.model.GooglePayOrderData
import com.jz.platform.pay.common.googlepay.net.model.GoogleProductListData
import com.jz.platform.pay.common.googlepay.net.model.GoogleProductListResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Each instance keeps its own lazily created service proxy, so building a repository does no
 * network setup until the first call.
 */
class PlatformGooglePayRepository(context: Context) {

    /**
     * Only the application context is kept, so a repository that outlives an Activity does not
     * hold that Activity.
     */
    private val appContext = context.applicationContext
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create the Retrofit
     * service only once.
     */
    private val googlePayApiLazy =
        lazy { NetworkFactory.getRetrofit(appContext).create(GooglePayApi::class.java) }

    /**
     * 调用后台接口查询订单状态
     * @param request 订单查询请求
     * @param accountSession 该订单所属账号
     */
    suspend fun checkOrderInfoByGooglePay(
        request: CheckGooglePayOrderRequest,
        accountSession: AccountSession = UserSession.current.accountSession ?: AccountSession.NONE
    ): DataResult<GooglePayOrderData> {
        // This is logged before the request, so the attempt is recorded even when apiCallData
        // reports an error.
        LogUtils.logDebug(
            TAG,
            "开始查询Google支付结果，订单号: ${request.order_sn}"
        )

        val result = apiCallData(appContext) {
            // The account is attached as a Retrofit @Tag on the outgoing request rather than sent
            // in the body, so the server never sees it in the JSON.
            val response = googlePayApi.checkGooglePayOrder(request, accountSession)
            // This branch only picks the log line. A response with isSuccess true but null data is
            // logged as a failure, yet it is still returned below unchanged.
            if (response.isSuccess && response.data != null) {
                LogUtils.logDebug(
                    TAG,
                    "查询支付结果成功，订单号: ${request.order_sn}, 状态: ${response.data?.status}"
                )
            } else {
                LogUtils.logError(
                    TAG,
                    "查询支付结果失败: code=${response.code}, msg=${response.msg}"
                )
            }
            // The raw response is the block's value; deciding between Success and Error is left to
            // apiCallData.
            response
        }
        // Only a Success reaches UserSession. The version is passed with the same accountSession
        // the request was tagged with, not the current session, so a check for another account is
        // reported against that account.
        if (result is DataResult.Success) {
            UserSession.updateMembershipMinVersion(
                accountSession,
                DirectFulfillmentPolicy.committedVersion(result.data)
            )
        }
        return result
    }

    /**
     * 获取Google商品列表
     * @return DataResult<GoogleProductListData> 商品列表数据
     */
    suspend fun getGooglePayProduct(): DataResult<GoogleProductListData> {
        LogUtils.logDebug(
            TAG,
            "开始获取所有Google商品信息"
        )

        // This follows the same pattern as the order check, but it has no follow-up step after the
        // result.
        return apiCallData(appContext) {
            val response = googlePayApi.getGoogleProductList()
            if (response.isSuccess && response.data != null) {
                LogUtils.logDebug(
                    TAG,
                    "获取商品信息成功，商品数量: ${response.data?.list?.size}"
                )
            } else {
                LogUtils.logError(
                    TAG,
                    "获取商品信息失败: code=${response.code}, msg=${response.msg}"
                )
            }
            response
        }
    }

    /**
     * 获取一次性订单状态
     * @param request 一次性订单状态查询请求
     * @return DataResult<GooglePayOrderData> 一次性订单状态数据
     */
    suspend fun getOneTimeOrderStatus(request: CheckGooglePayOrderRequest): DataResult<GooglePayOrderData> {
        // Unlike the two methods above, this one logs nothing and returns apiCallData's result
        // directly.
        return apiCallData(appContext) {
            googlePayApi.getOneTimeOrderStatus(request)
        }
    }

    /**
     * 获取原始订单状态
     * @param request 原始订单状态查询请求
     * @return DataResult<GooglePayOrderData> 原始订单状态数据
     */
    suspend fun getOriginalGoogleOrderStatus(request: CheckGoogleOrderStatusRequest): DataResult<GooglePayOrderData> {
        // This endpoint's request carries only the order number, so the status can be read without
        // a purchase token.
        return apiCallData(appContext) {
            googlePayApi.getOriginalGoogleOrderStatus(request)
        }
    }

    /** A call as the pay manager reads it: whether it settled as asked, the server's message and the payload. */
    class CallResult<T>(val isOkay: Boolean, val message: String?, val data: T?)

    /** A one-time order's fulfillment state name and the entitlement version it committed. */
    class OneTimeVerification(val fulfillment: String, val entitlementVersion: Long?)

    /** The shop's Play catalogue (GET /shop/google). */
    suspend fun googleMenu(): CallResult<GoogleProductListData> = when (val result = getGooglePayProduct()) {
        is DataResult.Success -> CallResult(true, null, result.data)
        is DataResult.Error -> CallResult(false, result.exception.message, null)
        is DataResult.Loading -> CallResult(false, null, null)
    }

    /** A subscription purchase checked against its order; it is okay once the order is paid (status 2). */
    suspend fun verifySubscription(
        owner: AccountSession,
        orderSn: String,
        purchaseToken: String,
        isUpgrade: Boolean
    ): CallResult<GooglePayOrderData> = when (val result = checkOrderInfoByGooglePay(CheckGooglePayOrderRequest(orderSn, purchaseToken), owner)) {
        is DataResult.Success -> CallResult(result.data.status == 2, if (result.data.status == 2) "Pay Success" else "Order processing", result.data)
        is DataResult.Error -> CallResult(false, result.exception.message, null)
        is DataResult.Loading -> CallResult(false, null, null)
    }

    /** A one-time purchase checked against its order, with the fulfillment state the server reports. */
    suspend fun verifyOneTimePurchase(
        owner: AccountSession,
        orderSn: String,
        googleSku: String,
        purchaseToken: String
    ): CallResult<OneTimeVerification> = when (val result = checkOrderInfoByGooglePay(CheckGooglePayOrderRequest(orderSn, purchaseToken), owner)) {
        is DataResult.Success -> CallResult(true, null, OneTimeVerification(DirectFulfillmentPolicy.state(result.data).name, DirectFulfillmentPolicy.committedVersion(result.data)))
        is DataResult.Error -> CallResult(false, result.exception.message, null)
        is DataResult.Loading -> CallResult(false, null, null)
    }

    /** A pending one-time order's state; it is okay once the order is settled (fulfilled, canceled or revoked). */
    suspend fun checkNativeOrder(owner: AccountSession, orderSn: String): CallResult<GooglePayOrderData> =
        when (val result = getOriginalGoogleOrderStatus(CheckGoogleOrderStatusRequest(orderSn))) {
            is DataResult.Success -> CallResult(
                DirectFulfillmentPolicy.state(result.data).let { it == DirectFulfillment.FULFILLED || it == DirectFulfillment.CANCELED || it == DirectFulfillment.REVOKED },
                null, result.data
            )
            is DataResult.Error -> CallResult(false, result.exception.message, null)
            is DataResult.Loading -> CallResult(false, null, null)
        }

    /**
     * Every API method reads the service through this getter, so the first call of any of them
     * builds the service.
     */
    private val googlePayApi: GooglePayApi get() = googlePayApiLazy.value

    /**
     * The paths begin with "/". Under Retrofit they therefore resolve against the root of the base
     * URL's host, and any path in the base URL is dropped.
     */
    interface GooglePayApi {

        /**
         * Only this endpoint carries the account tag; the other three requests go out without one.
         */
        @POST("/api/v1/client/order/info/google")
        suspend fun checkGooglePayOrder(
            @Body request: CheckGooglePayOrderRequest,
            @Tag accountSession: AccountSession
        ): CheckGooglePayOrderResponse

        @GET("/api/v1/client/shop/google")
        suspend fun getGoogleProductList(): GoogleProductListResponse

        /**
         * This endpoint reuses the order-check request type, so it needs both the order number and
         * the purchase token.
         */
        @POST("/api/v1/client/order/info/google/status")
        suspend fun getOneTimeOrderStatus(@Body request: CheckGooglePayOrderRequest): CheckGooglePayOrderResponse

        @POST("/api/v1/client/order/info")
        suspend fun getOriginalGoogleOrderStatus(@Body request: CheckGoogleOrderStatusRequest): CheckGooglePayOrderResponse
    }

    companion object {
        /**
         * One tag covers every log line from this repository, so all its debug and error messages
         * can be filtered together.
         */
        private const val TAG = "PlatformGooglePayRepository"
    }
}
