/*
 * Wraps three client endpoints: extra time, one-hour product and GPU allocation. Each public
 * method builds a Retrofit observable, passes it through getObservable and subscribes a
 * ComObserver. A response code of 0 goes to onSuccess under a fixed tag, and any other outcome
 * goes to onFail. allocgp is gated by a QueueAdmission ticket, which is checked before the request
 * and again when the response arrives. Every allocgp failure path rejects that ticket through
 * failAdmission.
 */
package com.lorranex.cloudgame.game.net

import android.os.SystemClock
import android.text.TextUtils
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.network.ComRequestSession
import com.lorranex.cloudgame.common.network.ObjectLoader
import com.lorranex.cloudgame.common.network.RetrofitServiceManager
import com.lorranex.cloudgame.common.network.QueueAdmission
import com.lorranex.cloudgame.common.network.Utils.RetrofitRequestByPostJson
import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.game.net.error.GameErrorResponseEntry
import com.lorranex.cloudgame.game.net.model.game.GameExtraTimeResponse
import com.lorranex.cloudgame.game.net.model.game.GameOneHourResponse
import com.lorranex.cloudgame.game.net.model.gp.GameAllocgpParams
import com.lorranex.cloudgame.game.net.model.gp.GameAllocgpResponse
import okhttp3.RequestBody
import retrofit2.Response
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

object GameApiArchivesLoader: ObjectLoader(){

    /**
     * The service is created on first use, so RetrofitServiceManager must be usable by the time
     * any action method runs.
     */
    private val mClientService by lazy{ RetrofitServiceManager.getInstance().createService(DateService::class.java) }

    /**
     * type is sent as the "type" query parameter. Transport errors pass the observer's error text,
     * while a non-zero code passes the server's detail, both under "CLIENT_EXTRA_TIME".
     */
    fun actionGameExtraTime(type:Int,callback: GameApiCallback){
        val observable = mClientService.extraTime(type)
        getObservable(observable).subscribe(object : ComObserver<GameExtraTimeResponse>() {
            override fun onRequestDataError(requestCode: Int, errorCode: Int, error: String?) {
                callback.onFail("CLIENT_EXTRA_TIME", error)
            }
            override fun onRequestDataReady(requestCode: Int, action: String?, responseData: GameExtraTimeResponse) {
                ComLoggerUtils.getInstance().EShort("tag_game_extratime",ComGsonUtils.GsonString(responseData))
                if(responseData.code == 0){
                    callback.onSuccess("CLIENT_EXTRA_TIME", responseData)
                }else{
                    callback.onFail("CLIENT_EXTRA_TIME", responseData.detail)
                }
            }
        })
    }

    /**
     * Same flow as the extra-time call, with no parameters and the tag "CLIENT_ONE_HOUR".
     */
    fun actionGameOneHuor(callback: GameApiCallback){
        val observable = mClientService.oneHour()
        getObservable(observable).subscribe(object : ComObserver<GameOneHourResponse>() {
            override fun onRequestDataError(requestCode: Int, errorCode: Int, error: String?) {
                callback.onFail("CLIENT_ONE_HOUR", error)
            }
            override fun onRequestDataReady(requestCode: Int, action: String?, responseData: GameOneHourResponse) {
                ComLoggerUtils.getInstance().EShort("tag_game_onehour",ComGsonUtils.GsonString(responseData))
                if(responseData.code == 0){
                    callback.onSuccess("CLIENT_ONE_HOUR", responseData)
                }else{
                    callback.onFail("CLIENT_ONE_HOUR", responseData.detail)
                }
            }
        })
    }

    /**
     * Rejects the ticket first, when there is one, so the admission is released before the caller
     * hears of the failure. A null ticket only reports the failure.
     */
    private fun failAdmission(
        ticket: QueueAdmission.Ticket?,
        callback: GameApiCallback,
        detail: String?
    ) {
        ticket?.let { QueueAdmission.reject(it) }
        callback.onFail("client_allocgp_type", detail)
    }

    /**
     * The ticket must exist, belong to the current session, carry a non-blank allocation id and
     * still be before its deadline. The deadline is in elapsedRealtime terms: a deadline of 5000
     * with the clock at 5000 already counts as expired.
     */
    fun allocgp(gameId: String,gameMode: String,callback: GameApiCallback){
        val gpParams = GameAllocgpParams()
        val ticket = QueueAdmission.forGame(gameId)
        if (
            ticket == null ||
            !ticket.owner.isCurrent() ||
            ticket.allocationId.isBlank() ||
            ticket.deadline <= SystemClock.elapsedRealtime()
        ) {
            failAdmission(
                ticket,
                callback,
                ComBaseUtils.getString(R.string.game_reservation_expired)
            )
            return
        }
        // roomId must parse as a positive Int: "42" passes, while "0", "-3" or "abc" give null and
        // the request is refused.
        val confirmId = ticket.roomId.toIntOrNull()?.takeIf { it > 0 }
        if (confirmId == null) {
            failAdmission(
                ticket,
                callback,
                ComBaseUtils.getString(R.string.game_reservation_expired)
            )
            return
        }
        gpParams.room_id = confirmId
        gpParams.allocation_id = ticket.allocationId
        // gameId and gameMode must be numeric strings, because toInt throws on anything else.
        gpParams.game_id = gameId.toInt()
        gpParams.game_mode = gameMode.toInt()
        val body = RetrofitRequestByPostJson.getRequestByEntry(gpParams)
        // The ticket owner's session is attached as the request tag in place of the default
        // session captured at call time.
        val observable = mClientService.allocgp(body, ticket.owner)
        getObservable(observable).subscribe(object : ComObserver<GameAllocgpResponse>() {
            override fun onRequestDataError(requestCode: Int, errorCode: Int, error: String?) {
                failAdmission(ticket, callback, error)
            }
            override fun onRequestDataReady(requestCode: Int, action: String?, responseData: GameAllocgpResponse) {
                ComLoggerUtils.getInstance().EShort("tag_mainjzapi_allocgp", ComGsonUtils.GsonString(responseData))
                // The session may have changed, or another ticket may have replaced this one for
                // the game while the request was in flight. The identity check (!==) catches that,
                // and either case reports an expired reservation even if the server succeeded.
                if (!ticket.owner.isCurrent() || QueueAdmission.forGame(gameId) !== ticket) {
                    failAdmission(
                        ticket,
                        callback,
                        ComBaseUtils.getString(R.string.game_reservation_expired)
                    )
                    return
                }
                if(responseData.code == 0){
                    callback.onSuccess("client_allocgp_type", responseData)
                }else{
                    // A non-empty action is parsed as a GameErrorResponseEntry JSON and its detail
                    // is prefixed. Otherwise the response detail is used, or a generic message
                    // when it is null.
                    if (!TextUtils.isEmpty(action))failAdmission(ticket, callback,
                        "Request failed, "+ComGsonUtils.GsonToBean(action, GameErrorResponseEntry::class.java).detail)
                    else failAdmission(ticket, callback,
                        responseData.detail?:ComBaseUtils.getString(R.string.game_error_get_data_failed))
                }
            }
        })
    }

    /**
     * Retrofit interface whose methods return Response-wrapped observables for getObservable.
     * allocgp's session defaults to ComRequestSession.capture() when no tag is given.
     */
    interface DateService{
        @GET("/api/v1/client/products/extratime")
        fun extraTime(@Query("type") labelId: Int,): Observable<Response<GameExtraTimeResponse>>
        @GET("/api/v1/client/products/onehour")
        fun oneHour(): Observable<Response<GameOneHourResponse>>
        @POST("/api/v1/client/server/allocgp")
        fun allocgp(@Body requestBody: RequestBody, @Tag session: ComRequestSession = ComRequestSession.capture()): Observable<Response<GameAllocgpResponse>>
    }

}
