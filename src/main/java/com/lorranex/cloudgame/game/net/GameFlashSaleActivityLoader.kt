/*
 * Client calls for the home popup advert: one fetches the current flash-sale activity and the
 * other posts an operation on a popup. Both follow the same pattern: build the call on the lazily
 * created service, pass it through getObservable and subscribe a ComObserver. A call succeeds only
 * when the code is 0 and data is non-null. Everything else goes to onFail under a fixed tag.
 */
package com.lorranex.cloudgame.game.net

import U3.e_2
import com.lorranex.cloudgame.common.network.ObjectLoader
import com.lorranex.cloudgame.common.network.Utils.RetrofitRequestByPostJson
import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.game.net.model.FlashSaleActivityResponse
import com.lorranex.cloudgame.game.net.model.GameApiSringResponse
import okhttp3.RequestBody
import retrofit2.N
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

object GameFlashSaleActivityLoader: ObjectLoader(){

    /**
     * The service is created on first use through createMClientService, typed by the nested
     * DateService interface.
     */
    private val mClientService by lazy{ createMClientService<GameFlashSaleActivityLoader.DateService>() }

    fun flashSaleActivityOperate(popupId:Int,operate:Int,callback: GameApiCallback){
        // The POST body is built from a map with exactly these two keys. For example, popupId 12
        // and operate 1 give popup_id 12 and operate 1.
        val maps = mapOf("popup_id" to popupId, "operate" to operate)
        val body = RetrofitRequestByPostJson.getRequestByMap(maps)
        val observable = mClientService.flashSaleActivityOperate(body);
        getObservable(observable).a(object : ComObserver<GameApiSringResponse>() {
            override fun onRequestDataError(requestCode: Int, errorCode: Int, error: String?) {
                callback.onFail("CLIENT_FLASH_SALE_ACTIVITY_OPERATE", error)
            }
            override fun onRequestDataReady(requestCode: Int, action: String?, responseData: GameApiSringResponse) {
                val success = responseData.data
                // A code of 0 with null data is still a failure, and it passes the response
                // detail, which may itself be null.
                if(responseData.code == 0&&success!=null){
                    callback.onSuccess("CLIENT_FLASH_SALE_ACTIVITY_OPERATE", success)
                }else{
                    callback.onFail("CLIENT_FLASH_SALE_ACTIVITY_OPERATE", responseData.detail)
                }
            }
        })
    }

    fun getFlashSaleActivity(callback: GameApiCallback){
        val observable = mClientService.flashSaleActivity();
        getObservable(observable).a(object : ComObserver<FlashSaleActivityResponse>() {
            override fun onRequestDataError(requestCode: Int, errorCode: Int, error: String?) {
                callback.onFail("CLIENT_FLASH_SALE_ACTIVITY", error)
            }
            override fun onRequestDataReady(requestCode: Int, action: String?, responseData: FlashSaleActivityResponse) {
                val data = responseData.data
                // The same rule applies here: only a non-null payload with code 0 reaches
                // onSuccess.
                if(responseData.code == 0&&data!=null){
                    callback.onSuccess("CLIENT_FLASH_SALE_ACTIVITY", data)
                }else{
                    callback.onFail("CLIENT_FLASH_SALE_ACTIVITY", responseData.detail)
                }
            }
        })
    }

    /**
     * Retrofit endpoint paths: a GET for the popup advert and a POST for its operation.
     */
    interface DateService{
        @GET("/api/v1/client/home/popup/advert")
        fun flashSaleActivity(): e_2<N<FlashSaleActivityResponse>>
        @POST("/api/v1/client/home/popup/advert/operate")
        fun flashSaleActivityOperate(@Body requestBody: RequestBody): e_2<N<GameApiSringResponse>>
    }

}
