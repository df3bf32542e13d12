/*
 * Wraps the game-queue HTTP endpoints and turns each reply into a call on GameQueueApiCallback.
 * Each public method builds its arguments and takes an Observable from the shared, lazily built
 * Retrofit service. It passes that Observable through getObservable, inherited from ObjectLoader,
 * and subscribes a ComObserver. The observer maps errors and parsed replies to onFail or
 * onSuccess, each tagged with a fixed key string, so one callback can tell which call answered.
 * Joining and checking a game's queue pick between two endpoints based on the stored client app
 * id. Methods judge results differently: some require code 0, and some pass every parsed reply on
 * as success.
 */
package com.lorranex.cloudgame.gamequeue.net

import android.text.TextUtils
import com.lorranex.cloudgame.R
import com.lorranex.cloudgame.common.network.ComRequestSession
import com.lorranex.cloudgame.common.network.ObjectLoader
import com.lorranex.cloudgame.common.network.Utils.RetrofitRequestByPostJson
import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.gamequeue.net.model.GameQueueErrorModel
import com.lorranex.cloudgame.gamequeue.net.request.GameQueueParams
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueGameDetailsResponse
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueGameStatusResponse
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueGameTimeResponse
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueQueueConfigResponse
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * Singleton object, so every caller shares one service instance and no per-call state is kept
 * between requests.
 */
object GameQueueLoader : ObjectLoader() {

    /**
     * Built on first access through GameQueueServiceInit and reused by every method. Kotlin's
     * default lazy is synchronized, so concurrent first calls still create only one instance.
     */
    private val mGameQueueService: GameQueueService by lazy {
        GameQueueServiceInit.getGameQueueService()
    }



    /**
     * v2版本游戏排队接口
     */
    fun actionRequestQueueV2(
            gameid: String,
            fast_type: Int,
            callback: GameQueueApiCallback
    ) {
        // The id must be non-null, because the !! below throws before any request is built or the
        // callback is reached.
        val clientAppId = ComSPHelper.getSpComClientAppId()
        var gameQueueParams = GameQueueParams()
        // gameid must be plain decimal integer text such as "105". Text such as "12a" makes toInt
        // throw a NumberFormatException here.
        gameQueueParams.game_id = gameid.toInt()
        // A negative fast_type, for example -1, sends no fast block at all. A value of 0 or more
        // is sent as fast.fast_type, so 2 becomes fast.fast_type = 2.
        if (fast_type >= 0) {
            var fastParams = GameQueueParams.FastParams()
            fastParams.fast_type = fast_type
            gameQueueParams.fast = fastParams
        }
        // The params object is serialized into a JSON request body shared by both endpoint
        // variants.
        val params: RequestBody = RetrofitRequestByPostJson.getRequestByEntry(gameQueueParams)

        // This is a substring test, so any id containing "233" anywhere takes the first branch.
        // requestQueue233 attaches no session tag, while requestQueueV2 gets
        // ComRequestSession.capture() by default.
        val request = if (clientAppId!!.contains("233")) {
            getObservable(mGameQueueService.requestQueue233(params))
        } else {
            getObservable(mGameQueueService.requestQueueV2(params))
        }

        // subscribe(Observer) returns nothing here, so this method keeps no handle to dispose the
        // request. The outcome reaches the caller only through the callback.
        request.subscribe(object : ComObserver<GameQueueResponse>() {
            override fun onRequestDataError(request_code: Int, error_code: Int, msg: String?) {
                callback.onFail("GQ_API_REQUEST_SERVICE_QUEUE_V2", msg)
            }

            override fun onRequestDataReady(
                    request_code: Int,
                    msg: String?,
                    responseBean: GameQueueResponse
            ) {
                // Success needs both code 0 and a non-null data field. A reply with code 0 but
                // null data falls through to the generic failure branch.
                if (responseBean.code == 0 && responseBean.data != null) {
                    callback.onSuccess(
                            "GQ_API_REQUEST_SERVICE_QUEUE_V2",
                            responseBean
                    )
                } else if (responseBean.code == 601014) {
                    callback.onFail(
                            "GQ_API_REQUEST_SERVICE_QUEUE_V2",
                            responseBean.detail
                    )
                } else {
                    // For other codes the observer's msg, not responseBean, is parsed as JSON into
                    // GameQueueErrorModel, and its detail becomes the failure text.
                    if (!TextUtils.isEmpty(msg)) {
                        val errorBean =
                                ComGsonUtils.GsonToBean(
                                        msg, GameQueueErrorModel::class.java
                                )
                        callback.onFail(
                                "GQ_API_REQUEST_SERVICE_QUEUE_V2",
                                errorBean.detail
                        )
                    } else {
                        // A fixed fallback message is used when msg is null or empty.
                        callback.onFail(
                                "GQ_API_REQUEST_SERVICE_QUEUE_V2",
                                "获取数据失败"
                        )
                    }
                }
            }
        })
    }


    /**
     * 获取游戏配置
     */
    fun actionRequestQueueConfig(gameid: String, callback: GameQueueApiCallback) {
        // The game id is sent as a query parameter, and the reply is tagged with a captured
        // request session by default.
        getObservable(mGameQueueService.requestQueueConfig(gameid))
                .subscribe(object : ComObserver<GameQueueQueueConfigResponse>() {
                    override fun onRequestDataError(
                            request_code: Int,
                            error_code: Int,
                            msg: String?
                    ) {
                        callback.onFail(
                                "GQ_API_REQUEST_SERVICE_QUEUE_CONFIG",
                                msg
                        )
                    }

                    override fun onRequestDataReady(
                            request_code: Int,
                            msg: String?,
                            responseBean: GameQueueQueueConfigResponse
                    ) {
                        // Only code 0 counts as success here. Unlike the queue join, data is not
                        // checked for null before onSuccess.
                        if (responseBean.code == 0) {
                            callback.onSuccess(
                                    "GQ_API_REQUEST_SERVICE_QUEUE_CONFIG",
                                    responseBean
                            )
                        } else {
                            callback.onFail(
                                    "GQ_API_REQUEST_SERVICE_QUEUE_CONFIG",
                                    "获取数据失败"
                            )
                        }
                    }
                })
    }

    interface GameQueueService {

        /**
         * The only endpoint whose default tag is ComRequestSession.forCancellation() rather than
         * capture().
         */
        @POST("/api/v1/client/server/cancelqueue")
        fun cancelQueue(
                @Body body: RequestBody,
                @Tag requestSession: ComRequestSession = ComRequestSession.forCancellation()
        ): Observable<Response<GameQueueResponse>>

        /**
         * Checks if the gameLine by gameid
         */
        @GET("/api/v1/client/server/queue")
        fun checkQueueByGame233(
                @Query("game_id") game_id: String,
                @Query("room_id") room_id: String,
                @Query("version") version: String
        ): Observable<Response<GameQueueResponse>>


        /**
         * Checks if the gameLine by gameid v2
         */
        @GET("/api/v1/client/server/queue/v2")
        fun checkQueueByGameV2(
                @Query("game_id") game_id: String,
                @Query("room_id") room_id: String,
                @Query("version") version: String
        ): Observable<Response<GameQueueResponse>>


        /**
         * Checks if the gameLine by userid
         */
        @GET("/api/v1/client/server/queue")
        fun checkUserGamelineV2(
        ): Observable<Response<GameQueueResponse>>


        /**
         * Request to join gameLine
         */
        @POST("/api/v1/client/server/queue")
        fun requestQueue233(
                @Body body: RequestBody
        ): Observable<Response<GameQueueResponse>>


        /**
         * Request to join gameLine v2
         */
        @POST("/api/v1/client/server/queue/v2")
        fun requestQueueV2(
                @Body body: RequestBody,
                @Tag requestSession: ComRequestSession = ComRequestSession.capture()
        ): Observable<Response<GameQueueResponse>>


        /**
         * Game status.
         */
        @GET("/api/v1/client/profiles/{gameid}/status")
        fun requestGameStatus(
                @Path("gameid") gameid: String,
                @Tag requestSession: ComRequestSession = ComRequestSession.capture()
        ): Observable<Response<GameQueueGameStatusResponse>>


        /**
         * Game Details.
         */
        @GET("/api/v1/client/games/{id}")
        fun gameDetails(
                @Path("id") id: Int,
                @Tag requestSession: ComRequestSession = ComRequestSession.capture()
        ): Observable<Response<GameQueueGameDetailsResponse>>


        /**
         * 获取可用时间
         */
        @GET("/api/v1/client/user/time")
        fun userTime(
                @Query("game_id") game_id: String = "0"
        ): Observable<Response<GameQueueGameTimeResponse>>

        /**
         * Queue config
         */
        @GET("/api/v1/client/server/queue/config")
        fun requestQueueConfig(
                @Query("game_id") game_id: String,
                @Tag requestSession: ComRequestSession = ComRequestSession.capture()
        ): Observable<Response<GameQueueQueueConfigResponse>>

    }


    /*********************************************************************************************
     * 以下是排队API方法
     */

    fun cancleGameQueue(
            roomid: String,
            callback: GameQueueApiCallback
    ) {
        // The body always carries version "2.0" next to room_id. A map becomes JSON through
        // getRequestByMap, where the join call serializes an entity instead.
        var map = hashMapOf("room_id" to roomid, "version" to "2.0")
        val params = RetrofitRequestByPostJson.getRequestByMap(map)
        getObservable(mGameQueueService.cancelQueue(params))
                .subscribe(object : ComObserver<GameQueueResponse>() {
                    override fun onRequestDataError(
                            request_code: Int,
                            error_code: Int,
                            msg: String?
                    ) {
                        callback.onFail("GQ_API_CANCLEQUEUE", msg)
                    }

                    override fun onRequestDataReady(
                            request_code: Int,
                            msg: String?,
                            responseBean: GameQueueResponse
                    ) {
                        // Only code 0 is reported as success.
                        if (responseBean.code == 0) {
                            callback.onSuccess(
                                    "GQ_API_CANCLEQUEUE",
                                    responseBean
                            )

                        } else {
                            // Whether msg is empty picks the message source. A non-empty msg sends
                            // responseBean.detail, and an empty one sends the localized
                            // gq_error_get_data_failed string.
                            if (!TextUtils.isEmpty(msg)) {
                                callback.onFail(
                                        "GQ_API_CANCLEQUEUE",
                                         responseBean.detail)
                            }else{
                                callback.onFail(
                                        "GQ_API_CANCLEQUEUE",
                                        ComBaseUtils.getString(R.string.gq_error_get_data_failed)
                                )
                            }
                        }
                    }
                })
    }

    /**
     * 查询一个游戏的排队情况
     */
    fun checkGameQueueByGameV2(
            gameid: String,
            roomid: String,
            version: String = "2.0",
            callback: GameQueueApiCallback
    ) {
        // The same non-null precondition and "233" substring routing as actionRequestQueueV2. The
        // version argument defaults to "2.0".
        val clientAppId = ComSPHelper.getSpComClientAppId()
        val request = if (clientAppId!!.contains("233")) {
            getObservable(mGameQueueService.checkQueueByGame233(gameid, roomid, version))
        } else {
            getObservable(mGameQueueService.checkQueueByGameV2(gameid, roomid, version))
        }
        request.subscribe(object : ComObserver<GameQueueResponse>() {
            override fun onRequestDataError(request_code: Int, error_code: Int, msg: String?) {
                callback.onFail("GQ_API_CHECK_SERVICE_QUEUE_BY_GAME", msg)
            }

            override fun onRequestDataReady(
                    request_code: Int,
                    msg: String?,
                    responseBean: GameQueueResponse
            ) {

                // Every parsed reply is reported as success whatever its code, so callers must
                // check responseBean.code themselves.
                callback.onSuccess(
                        "GQ_API_CHECK_SERVICE_QUEUE_BY_GAME",
                        responseBean
                )
            }
        })
    }

    /**
     * 查询我是否在排队游戏
     */
    fun checkUserGameQueueV2(callback: GameQueueApiCallback) {
        // Takes no arguments and sends no query parameters.
        getObservable(mGameQueueService.checkUserGamelineV2())
                .subscribe(object : ComObserver<GameQueueResponse>() {
                    override fun onRequestDataError(
                            request_code: Int,
                            error_code: Int,
                            msg: String?
                    ) {
                        callback.onFail(
                                "GQ_API_CHECK_USER_SERVICE_QUEUE",
                                msg
                        )
                    }

                    override fun onRequestDataReady(
                            request_code: Int,
                            msg: String?,
                            responseBean: GameQueueResponse
                    ) {
                        // Code 0 is success. Any other code forwards the server's detail as the
                        // failure text.
                        if (responseBean.code == 0) {
                            callback.onSuccess(
                                    "GQ_API_CHECK_USER_SERVICE_QUEUE",
                                    responseBean
                            )
                        } else {
                            callback.onFail(
                                    "GQ_API_CHECK_USER_SERVICE_QUEUE",
                                    responseBean.detail
                            )
                        }
                    }
                })
    }

    /**
     * 查询某个游戏的配置
     */
    fun getGameDetails(id: Int, callback: GameQueueApiCallback) {
        // The id travels as a path segment, so 42 requests /api/v1/client/games/42.
        getObservable(mGameQueueService.gameDetails(id))
                .subscribe(object : ComObserver<GameQueueGameDetailsResponse>() {
                    override fun onRequestDataError(
                            request_code: Int,
                            error_code: Int,
                            msg: String?
                    ) {
                        callback.onFail(
                                "GQ_API_GAMEDETAILS_SERVICE_QUEUE",
                                msg
                        )
                    }

                    override fun onRequestDataReady(
                            request_code: Int,
                            msg: String?,
                            responseBean: GameQueueGameDetailsResponse
                    ) {
                        // Like checkGameQueueByGameV2, this reports every parsed reply as success
                        // without looking at its code.
                        callback.onSuccess(
                                "GQ_API_GAMEDETAILS_SERVICE_QUEUE",
                                responseBean
                        )
                    }
                })
    }

    /**
     * 获取可用时间
     */
    fun checkGQUserGameTime(game_id: String, callback: GameQueueApiCallback) {
        // Sends the given game_id rather than the interface default of "0".
        getObservable(mGameQueueService.userTime(game_id))
                .subscribe(object : ComObserver<GameQueueGameTimeResponse>() {
                    override fun onRequestDataError(
                            request_code: Int,
                            error_code: Int,
                            msg: String?
                    ) {
                        callback.onFail(
                                "GQ_API_REQUEST_USER_GAME_TIME",
                                msg
                        )
                    }

                    override fun onRequestDataReady(
                            request_code: Int,
                            msg: String?,
                            responseBean: GameQueueGameTimeResponse
                    ) {
                        // Success needs code 0 and non-null data. Otherwise the failure carries
                        // the observer's msg, which may be null.
                        if (responseBean.code == 0 && responseBean.data != null) {
                            callback.onSuccess(
                                    "GQ_API_REQUEST_USER_GAME_TIME",
                                    responseBean
                            )
                        } else {
                            callback.onFail(
                                    "GQ_API_REQUEST_USER_GAME_TIME",
                                    msg
                            )
                        }
                    }
                })
    }
    /*********************************************************************************************
     * 以上是排队API方法
     */

    /**
     * Gets game status.
     */
    fun getGameStatus(
            gameid: String,
            callback: GameQueueApiCallback
    ) {
        // The game id fills the {gameid} path segment of the profile status URL.
        getObservable(mGameQueueService.requestGameStatus(gameid))
                .subscribe(object : ComObserver<GameQueueGameStatusResponse>() {
                    override fun onRequestDataError(
                            request_code: Int,
                            error_code: Int,
                            msg: String?
                    ) {
                        callback.onFail("GQ_API_PROFILE_STATUS", msg)
                    }

                    override fun onRequestDataReady(
                            request_code: Int,
                            msg: String?,
                            responseBean: GameQueueGameStatusResponse
                    ) {
                        // Four codes count as success: 0, 201017, 201019 and 201020. The callback
                        // receives the full response so it can tell these codes apart.
                        if (responseBean.code == 0 ||
                                responseBean.code == 201017 ||
                                responseBean.code == 201019 ||
                                responseBean.code == 201020
                        ) {
                            callback.onSuccess(
                                    "GQ_API_PROFILE_STATUS",
                                    responseBean
                            )
                        } else if(responseBean.code == 201018){
                            callback.onFail(
                                    "GQ_API_PROFILE_STATUS",
                                    responseBean.detail
                            )
                        }else {
                            // Other codes follow the same msg test as the cancel call. A non-empty
                            // msg sends responseBean.detail, and an empty one sends a fixed
                            // fallback literal.
                            if (!TextUtils.isEmpty(msg)) {
                                callback.onFail(
                                        "GQ_API_PROFILE_STATUS",
                                        responseBean.detail
                                )
                            } else {
                                callback.onFail(
                                        "GQ_API_PROFILE_STATUS",
                                        "获取数据失败"
                                )
                            }

                        }
                    }
                })
    }



}
