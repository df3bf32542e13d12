/*
 * Sends game-queue and shop requests through one lazily built service and reports every outcome to
 * a GameQueueApiCallback, tagged with a fixed string per operation. Each public method builds a
 * JSON body from a map, unless its endpoint takes no arguments, and passes the service call
 * through getObservable. It then subscribes a ComObserver: the error path forwards the observer's
 * msg, and the ready path logs the response as JSON and treats response.code 0 as success. Failure
 * text differs between methods. Most prefer response.detail and fall back to msg, while the
 * speed-up request builds its own message.
 */
package com.lorranex.cloudgame.gamequeue.net

import android.text.TextUtils

import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.network.ObjectLoader
import com.lorranex.cloudgame.common.network.Utils.RetrofitRequestByPostJson
import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueProductAllResponse
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueResponse
import com.lorranex.cloudgame.gamequeue.spcard.GameQueueSPResponse
import com.lorranex.cloudgame.gamequeue.spcard.mode.GameQueueOrderPaymentResponse
import com.lorranex.cloudgame.gamequeue.spcard.mode.GameQueueOrderResponse

import I4.a_2
import I4.f_2
import I4.o

import U3.e_2

import okhttp3.RequestBody

import retrofit2.Response

object GameQueueSPLoader : ObjectLoader() {

    /**
     * Built by the factory on first access, then reused for every call this singleton makes, so no
     * request can run before the factory is able to build the service.
     */
    private val mGameQueueSPService: GameQueueSPService by lazy { GameQueueSPServiceFactory.create() }

    /**
     * 申请加速到多档(不同排队档位的加速服务的id)
     */
    fun gameQueueBySpeedUp(
        game_id: Int,
        version: String,
        fastTypeChecked: Int,
        productId: Int,
        callback: GameQueueApiCallback
    ) {

        // Mutable because product_id is added only for a positive productId; num is always 1. For
        // example, productId 0 sends {fast_type, num}, while productId 5 sends {fast_type, num,
        // product_id: 5}.
        var map = mutableMapOf<String, Any>(
            "fast_type" to fastTypeChecked,
            "num" to 1
        )

        if (productId > 0) {
            map["product_id"] = productId
        }

        // Outer body: room_id and label are always sent as empty strings, and the
        // fast_type/num/product_id map travels nested under the "fast" key.
        val _map = mapOf<String, Any>(
            "room_id" to "",
            "game_id" to game_id,
            "label" to "",
            "version" to version,
            "fast" to map
        )

        // This body goes through getRequestByEntry, while the order and payment methods use
        // getRequestByMap.
        val body = RetrofitRequestByPostJson.getRequestByEntry(
            _map
        )

        getObservable(mGameQueueSPService.gameQueueBySpeedUp(body))
            .a(object : ComObserver<GameQueueResponse>(){
                override fun onRequestDataError(
                    httpErrorCode: Int,
                    apiErrorCode: Int,
                    msg: String?
                ) {
                    // Transport or API error: msg is passed as is and may be null, so onFail must
                    // accept a null message.
                    callback.onFail("GQ_CLIENT_SPEED_SERVICE_QUEUE", msg)
                }

                override fun onRequestDataReady(code: Int, msg: String?, response: GameQueueResponse) {
                    ComLoggerUtils.getInstance().EShort(
                        "tag_gameline_card",
                        ComGsonUtils.GsonString(response)
                    )

                    // msg is only tested here and never shown; the text comes from
                    // response.detail. For example, code 3, msg "x" and detail "busy" give
                    // "Request failed, busy". An empty msg falls through to the generic localized
                    // error string, whatever detail holds.
                    if (response.code == 0) {
                        callback.onSuccess("GQ_CLIENT_SPEED_SERVICE_QUEUE", response)
                    } else if (!TextUtils.isEmpty(msg)) {
                        callback.onFail(
                            "GQ_CLIENT_SPEED_SERVICE_QUEUE",
                            "Request failed, ${response.detail}"
                        )
                    } else {
                        callback.onFail(
                            "GQ_CLIENT_SPEED_SERVICE_QUEUE",
                            ComBaseUtils.getString(R.string.gq_error_get_data_failed)
                        )
                    }
                }


            })
    }

    /**
     * 获取排队卡
     */
    fun getNoQueue(callback: GameQueueApiCallback){

        // Takes no body; the service method has no parameters.
        getObservable(mGameQueueSPService.noqueue())
            .a(object : ComObserver<GameQueueSPResponse>(){
                override fun onRequestDataError(
                    httpErrorCode: Int,
                    apiErrorCode: Int,
                    msg: String?
                ) {
                    callback.onFail("GQ_CLIENT_PRODUCTS_NOQUEUE", msg)
                }

                override fun onRequestDataReady(code: Int, msg: String?, response: GameQueueSPResponse) {
                    ComLoggerUtils.getInstance().EShort("tag_gamequeue_products_noqueue", ComGsonUtils.GsonString(response))
                    // Both non-zero branches report response.detail, so whether msg is empty never
                    // changes what the callback receives.
                    if(response.code == 0){
                        callback.onSuccess("GQ_CLIENT_PRODUCTS_NOQUEUE", response)
                    }else if(!TextUtils.isEmpty(msg)){
                        callback.onFail("GQ_CLIENT_PRODUCTS_NOQUEUE", response.detail)
                    }else{
                        callback.onFail("GQ_CLIENT_PRODUCTS_NOQUEUE", response.detail)
                    }
                }
            })
    }

    /**
     * 获取商品列表
     */
    fun productsAll(callback: GameQueueApiCallback){

        // Same flow as getNoQueue, but a failure reports detail only when it is non-empty.
        getObservable(mGameQueueSPService.productsAll())
            .a(object : ComObserver<GameQueueProductAllResponse>(){
                override fun onRequestDataError(
                    code: Int,
                    subCode: Int,
                    msg: String?
                ) {
                    callback.onFail("GQ_CLIENT_PRODUCT_ALL", msg)
                }

                override fun onRequestDataReady(code: Int, msg: String?, response: GameQueueProductAllResponse) {
                    ComLoggerUtils.getInstance().EShort("tag_products_all", ComGsonUtils.GsonString(response))
                    if(response.code == 0){
                        callback.onSuccess("GQ_CLIENT_PRODUCT_ALL", response)
                    }else {
                        // Prefers the server's detail and uses msg otherwise. For example, detail
                        // "" and msg "timeout" give "timeout"; detail "sold out" gives "sold out".
                        val error = if(response.detail.isNullOrEmpty()) msg else response.detail
                        callback.onFail("GQ_CLIENT_PRODUCT_ALL", error)
                    }
                }
            })
    }

    /**
     * Sends the three arguments unchanged as a flat JSON map; no value is checked or defaulted
     * here.
     */
    fun shopOrder(product_id: Int, product_num: Int, account_type: Int,callback: GameQueueApiCallback){
        val map = mapOf<String, Any>(
            "product_id" to product_id,
            "product_num" to product_num,
            "account_type" to account_type
        )

        val body = RetrofitRequestByPostJson.getRequestByMap(map)
        getObservable(mGameQueueSPService.shopOrder(body))
            .a(object : ComObserver<GameQueueOrderResponse>(){
                override fun onRequestDataError(code: Int, subCode: Int, msg: String?) {
                    // Unlike the query methods, the order calls also log the error message under
                    // their tag before forwarding it.
                    ComLoggerUtils.getInstance().EShort("tag_gamequeue_order", msg)
                    callback.onFail("GQ_CLIENT_PAY_SHOP_ORDER", msg)
                }

                override fun onRequestDataReady(code: Int, msg: String?, response: GameQueueOrderResponse) {
                    ComLoggerUtils.getInstance().EShort("tag_gamequeue_order", ComGsonUtils.GsonString(response))
                    if(response.code == 0){
                        callback.onSuccess("GQ_CLIENT_PAY_SHOP_ORDER", response)
                    }else{
                        // Same detail-then-msg fallback as productsAll, so a null detail with a
                        // null msg reaches onFail as null.
                        val error = if(response.detail.isNullOrEmpty()) msg else response.detail
                        callback.onFail("GQ_CLIENT_PAY_SHOP_ORDER", error)
                    }
                }
            })
    }

    /**
     * Sends pay_client, order_sn and pay_type unchanged; an empty order_sn is passed through as
     * is.
     */
    fun shopOrderPayMent(pay_client: Int, order_sn: String, pay_type: Int,callback: GameQueueApiCallback){
        val map = mapOf<String, Any>(
            "pay_client" to pay_client,
            "order_sn" to order_sn,
            "pay_type" to pay_type
        )

        val body = RetrofitRequestByPostJson.getRequestByMap(map)
        getObservable(mGameQueueSPService.shopOrderPayment(body))
            .a(object : ComObserver<GameQueueOrderPaymentResponse>(){
                override fun onRequestDataError(code: Int, subCode: Int, msg: String?) {
                    ComLoggerUtils.getInstance().EShort("tag_gamequeue_order_payment", msg)
                    callback.onFail("GQ_CLIENT_PAY_SHOP_ORDER_PAYMENT", msg)
                }

                override fun onRequestDataReady(code: Int, msg: String?, response: GameQueueOrderPaymentResponse) {
                    // A success is logged and delivered only when response.code is 0. A non-zero
                    // code is a failure even when the request itself went through.
                    ComLoggerUtils.getInstance().EShort("tag_gamequeue_order_payment", ComGsonUtils.GsonString(response))
                    if(response.code == 0){
                        callback.onSuccess("GQ_CLIENT_PAY_SHOP_ORDER_PAYMENT", response)
                    }else{
                        val error = if(response.detail.isNullOrEmpty()) msg else response.detail
                        callback.onFail("GQ_CLIENT_PAY_SHOP_ORDER_PAYMENT", error)
                    }
                }
            })
    }

    /**
     * Declares one method per endpoint path: the three that change server state take a
     * RequestBody, and the two product queries take nothing. Each returns e_2 wrapping a Retrofit
     * Response of its own response type, which getObservable receives.
     */
    interface GameQueueSPService{
        @o("/api/v1/client/server/queue")
        fun gameQueueBySpeedUp(@a_2 body: RequestBody): e_2<Response<GameQueueResponse>>

        @f_2("/api/v1/client/products/noqueue")
        fun noqueue():e_2<Response<GameQueueSPResponse>>

        @f_2("/api/v1/client/products/all")
        fun productsAll():e_2<Response<GameQueueProductAllResponse>>

        @o("/api/v1/client/order/payment")
        fun shopOrderPayment(@a_2 body: RequestBody):e_2<Response<GameQueueOrderPaymentResponse>>

        @o("/api/v1/client/order")
        fun shopOrder(@a_2 body: RequestBody): e_2<Response<GameQueueOrderResponse>>

    }
}
