/*
 * Wraps the game client's HTTP endpoints and turns each server reply into a call on a
 * GameApiCallback. A Retrofit interface declares the routes, and one lazily created service
 * instance serves every call. Each public method builds its body or query, passes the service call
 * through getObservable and subscribes a ComObserver. That observer calls onSuccess or onFail on
 * the callback, tagged with a fixed per-endpoint string, and some methods also write results into
 * ComSPHelper preferences. The three gamepad-layout fetches share a version counter with
 * beginControlLayoutRequest, so responses from a batch that has since been replaced are dropped.
 */
package com.lorranex.cloudgame.game.net

import android.text.TextUtils
import com.lorranex.cloudgame.AppResourceIds
import com.lorranex.cloudgame.common.network.ObjectLoader
import com.lorranex.cloudgame.common.network.RetrofitServiceManager
import com.lorranex.cloudgame.common.network.Utils.RetrofitRequestByPostJson
import com.lorranex.cloudgame.common.network.observer.ComObserver
import com.lorranex.cloudgame.common.network.response.ComBaseResponse
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComDeviceUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.game.core.GameController
import com.lorranex.cloudgame.game.model.GameBasicHandlerPadListModel
import com.lorranex.cloudgame.game.model.GameCustomHandlerPadListModel
import com.lorranex.cloudgame.game.model.GameFeedbackLabelResponse
import com.lorranex.cloudgame.game.net.model.GameApiSringResponse
import com.lorranex.cloudgame.game.net.model.GameLoadADModel
import com.lorranex.cloudgame.game.net.model.GameSaveHandlerParams
import com.lorranex.cloudgame.game.net.model.GameSaveNewHandlerParams
import com.lorranex.cloudgame.game.net.model.game.GameBalanceModel
import com.lorranex.cloudgame.game.net.model.game.GameDetailsModel
import com.lorranex.cloudgame.game.net.model.game.GameOrderModel
import com.lorranex.cloudgame.game.net.model.game.GameProductsModel
import com.lorranex.cloudgame.game.report.model.GameReportResponse
import com.lorranex.cloudgame.game.sp.GameNativeParamsUtils
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import java.util.HashMap

/**
 * Singleton, so the version counter and the lazily built service below are shared by every caller
 * in the process.
 */
object GameApikeyLoader : ObjectLoader() {

    /**
     * Counts control-layout request batches. It only grows, through beginControlLayoutRequest, and
     * each gamepad fetch compares its own snapshot against it when the response arrives.
     */
    private var controlLayoutVersion = 0L

    /**
     * Retrofit route table: each method maps to one relative path, and the service created from it
     * emits the raw retrofit Response wrapped in an Observable. Paths begin with "/", so Retrofit
     * resolves them against the host root of the base URL set up in RetrofitServiceManager.
     */
    interface DateKeyMap {

        @GET("/api/v1/client/products")
        fun products(@Query("category") category: String): Observable<Response<GameProductsModel>>

        @POST("/api/v1/client/order")
        fun order(
            @Query("category") category: String,
            @Body body: RequestBody
        ): Observable<Response<GameOrderModel>>

        /**
         * The account_type query defaults to "1" when the caller gives none, which is how
         * balance() below calls it.
         */
        @GET("/api/v1/client/user/account/balance")
        fun balance(
            @Query("account_type") accountType: String = "1"
        ): Observable<Response<GameBalanceModel>>

        @GET("/api/v1/client/user/time")
        fun time(): Observable<Response<ComBaseResponse>>

        @POST("/api/v1/client/user/time/report")
        fun report(
            @Body body: RequestBody
        ): Observable<Response<GameReportResponse>>

        /**
         * The version-code header has a default, read from ComSPHelper at call time. Because that
         * default comes before the required body, Kotlin callers must pass body by name, as
         * actSaveGamePadInfo does.
         */
        @POST("/api/v1/client/gamepad")
        fun gamepad(
            @Header("version-code") versionCode: String = ComSPHelper.getVersionCode(),
            @Body body: RequestBody
        ): Observable<Response<ComBaseResponse>>

        @GET("/api/v1/client/advert/gameloading")
        fun loadingAD(
            @Query("game_id") gameId: String
        ): Observable<Response<GameLoadADModel>>

        @POST("/api/v1/client/feedback/add")
        fun addGameFeedback(@Body entropyModel: RequestBody): Observable<Response<GameApiSringResponse>>

        @POST("/api/v1/client/user/collect")
        fun postGameCollect(
            @Body body: RequestBody
        ): Observable<Response<GameLoadADModel>>

        @GET("/api/v1/client/gamepad/basic")
        fun basic(
            @Query("game_id") gameId: String,
            @Query("pad_type") padType: String
        ): Observable<Response<GameBasicHandlerPadListModel>>

        @GET("/api/v1/client/gamepad/default")
        fun default(
            @Query("game_id") gameId: String,
            @Query("pad_type") padType: String
        ): Observable<Response<GameCustomHandlerPadListModel>>

        @GET("/api/v1/client/gamepad/custom")
        fun custom(
            @Query("game_id") gameId: String,
            @Query("pad_type") padType: String
        ): Observable<Response<GameCustomHandlerPadListModel>>

        /**
         * Multipart upload of an error event. The platform, device brand, device model, OS version
         * and CPU parts are filled from ComDeviceUtils whenever they are omitted. The caller must
         * build the body, errorType, errorLog and serverIp parts itself, and must pass them by
         * name because they follow parameters that have defaults.
         */
        @POST("/api/v1/client/event_tracking/error")
        @Multipart
        fun eventTrackingError(
            @Part body: MultipartBody.Part,
            @Part platform: MultipartBody.Part = MultipartBody.Part.createFormData("platform", "android"),
            @Part deviceBrand: MultipartBody.Part = MultipartBody.Part.createFormData("device_brand", ComDeviceUtils.getVendor()),
            @Part deviceModel: MultipartBody.Part = MultipartBody.Part.createFormData("device_model", ComDeviceUtils.getDevice()),
            @Part osVersion: MultipartBody.Part = MultipartBody.Part.createFormData("os_version", ComDeviceUtils.getSDKVersion().toString()),
            @Part cpuType: MultipartBody.Part = MultipartBody.Part.createFormData("cpu_type", ComDeviceUtils.getCPUCores().toString()),
            @Part errorType: MultipartBody.Part,
            @Part errorLog: MultipartBody.Part,
            @Part serverIp: MultipartBody.Part
        ): Observable<Response<ComBaseResponse>>

        @GET("/api/v1/client/feedback")
        fun getFeedbackLabel(): Observable<Response<GameFeedbackLabelResponse>>
    }

    /**
     * Built on first use through RetrofitServiceManager and then reused by every request method in
     * this object.
     */
    private val mClientService by lazy { RetrofitServiceManager.getInstance().createService(DateKeyMap::class.java) }

    /**
     * Starts a new layout-request batch. It bumps the counter and returns the new value, so
     * gamepad fetches already in flight see a mismatch and ignore their results. Callers must run
     * this before starting the fetches of a new batch, because the fetches only snapshot the
     * counter and never advance it. Example: counter is 3, a basic fetch snapshots 3, this is
     * called and returns 4, and the later reply for 3 is discarded.
     */
    internal fun beginControlLayoutRequest(): Long {
        controlLayoutVersion += 1
        return controlLayoutVersion
    }

    /**
     * True only when no beginControlLayoutRequest call has happened since the given version was
     * snapshotted.
     */
    internal fun isCurrentControlLayoutRequest(version: Long): Boolean {
        return version == controlLayoutVersion
    }

    /**
     * order
     */
    fun order(productId: Int = 0, productNum: Int = 0, category: String, callback: GameApiCallback) {
        // Both ids default to 0 when the caller omits them and are sent as JSON numbers. The
        // category goes in the query string, not the body.
        val params = HashMap<String, Any>()
        params["product_id"] = productId
        params["product_num"] = productNum
        val requestBody: RequestBody = RetrofitRequestByPostJson.getRequestByEntry(params)
        getObservable(mClientService.order(category,requestBody))
                .subscribe(object : ComObserver<GameOrderModel>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        callback.onFail("order",errorMsg)
                    }

                    // Success needs a parsed model whose code is 0. A null model or any other code
                    // is reported through the localized order-failed string instead of the server
                    // message.
                    override fun onRequestDataReady(code: Int, value1: String?, gameOrderModel: GameOrderModel?) {
                        if (
                            gameOrderModel != null &&
                            gameOrderModel.code == 0
                        ){
                            callback.onSuccess("order",gameOrderModel)
                        }else{
                            val error = ComBaseUtils.getString(AppResourceIds.string.api_error_order_failed)
                            callback.onFail("order", error)
                        }
                    }
                })
    }

    /**
     * UserTimeReport
     * @param sid String
     */
    fun userTimeReport(sid:String = "", gameId:String, callback: GameApiCallback) {
        // The game id is sent as a JSON number, so gameId must be a decimal integer string, or
        // toInt throws NumberFormatException before any request is made.
        val params = HashMap<String, Any>()
        params["sid"] = sid
        params["game_id"] = gameId.toInt()
        val requestBody: RequestBody = RetrofitRequestByPostJson.getRequestByEntry(params)
        getObservable(mClientService.report(requestBody))
                .subscribe(object : ComObserver<GameReportResponse>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        callback.onFail("report",errorMsg)
                    }

                    override fun onRequestDataReady(
                            code: Int,
                            value1: String?,
                            value2: GameReportResponse
                    ) {
                        // Success is decided by the presence of data, not by the response code.
                        // When data is missing, the server's msg is forwarded as the failure text.
                        if (value2.data != null){
                            callback.onSuccess("report",value2)
                        }else{
                            callback.onFail("report",value2.msg)
                        }
                    }
                })
    }

    /**
     * setting
     */
    fun actSaveGamePadInfo(padModel: GameSaveHandlerParams, callback: GameApiCallback) {
        // A model with id 0 is serialized to JSON and parsed back as GameSaveNewHandlerParams, so
        // the body carries only the fields that class maps. Any other id sends the model as it is.
        val padString: RequestBody = if (padModel.id == 0) {
            val jsonString = ComGsonUtils.GsonString(padModel)
            val newModel = ComGsonUtils.GsonToBean(jsonString, GameSaveNewHandlerParams::class.java)
            RetrofitRequestByPostJson.getRequestByEntry(newModel)
        } else {
            RetrofitRequestByPostJson.getRequestByEntry(padModel)
        }
        // body is passed by name so the version-code header keeps its default taken from
        // ComSPHelper.
        getObservable(mClientService.gamepad(body = padString))
                .subscribe(object : ComObserver<ComBaseResponse>() {
                    // The server's errorMsg is not forwarded. Both network errors and non-zero
                    // codes surface as the same localized update-key-config message.
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        callback.onFail("GAME_PAD_CLIENT_SAVE", ComBaseUtils.getString(AppResourceIds.string.api_error_update_key_config))
                    }

                    override fun onRequestDataReady(code: Int, value1: String?, value2: ComBaseResponse?) {
                        if (
                            value2 != null &&
                            value2.code == 0
                        ) {
                            callback.onSuccess("GAME_PAD_CLIENT_SAVE", value2)
                        } else {
                            val error = ComBaseUtils.getString(AppResourceIds.string.api_error_update_key_config)
                            callback.onFail("GAME_PAD_CLIENT_SAVE", error)
                        }
                    }
                })
    }

    /**
     * addGameFeedback
     * @param feedbackType Type
     * @param feedback feedback
     * @param contact connect me
     */
    fun addGameFeedback(
        feedbackType: String,
        feedback: String,
        contact: String,
        callback: GameApiCallback
    ) {
        // The game id is read back from the JSON game info kept by GameNativeParamsUtils. Missing
        // info, a failed parse or a null id all leave gameId null.
        val gameId =
            ComGsonUtils. GsonToBean(
                GameNativeParamsUtils.getGamaInfo(),
                GameDetailsModel::class.java
            )?.id?.toInt()
        // Without a game id no request is made, and the callback fails at once with a fixed
        // English message.
        if (gameId == null) {
            callback.onFail("CLIENT_GAME_ADD_FEEDBACK", "Game context unavailable")
            return
        }

        // Server address and TCP port come from the streaming controller's JNI info when it
        // exists. Otherwise they fall back to an empty string and 0, so the request is still sent.
        val jniGlobalInfo = GameController.getInstance().getJNIGlobalInfo()
        val serverIp = jniGlobalInfo?.gs_ip ?: ""
        val serverPort = jniGlobalInfo?.gs_tcp_port ?: 0

        val params = HashMap<String, Any>()
        params["game_id"] = gameId
        params["server_ip"] = serverIp
        params["server_port"] = serverPort
        params["feedback_type"] = feedbackType
        params["feedback"] = feedback
        params["contact"] = contact
        val requestBody: RequestBody = RetrofitRequestByPostJson.getRequestByEntry(params)
        getObservable(mClientService.addGameFeedback(requestBody))
                .subscribe(object : ComObserver<GameApiSringResponse>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        callback.onFail("CLIENT_GAME_ADD_FEEDBACK", errorMsg)
                    }

                    override fun onRequestDataReady(code: Int, value1: String?, value2: GameApiSringResponse) {
                        if (value2.code == 0) {
                            callback.onSuccess("CLIENT_GAME_ADD_FEEDBACK", value2)
                        } else {
                            if (!TextUtils.isEmpty(value1)) {
                                callback.onFail("CLIENT_GAME_ADD_FEEDBACK", value2.msg)
                            } else {
                                callback.onFail("CLIENT_GAME_ADD_FEEDBACK", value1)
                            }
                        }
                    }
                })
    }

    /**
     * Fetches the feedback label list and caches it as JSON in preferences, so later readers of
     * ComSPHelper's feedback label can use it without a request.
     */
    fun getFeedbackLabel(callback: GameApiCallback) {
        getObservable(mClientService.getFeedbackLabel())
                .subscribe(object : ComObserver<GameFeedbackLabelResponse>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        callback.onFail("CLIENT_GAME_FEEDBACK_LABEL", errorMsg)
                    }

                    override fun onRequestDataReady(code: Int, value1: String?, value2: GameFeedbackLabelResponse) {
                        // The labels are stored only when the code is 0 and the list is non-null,
                        // and storing happens before onSuccess. A caller may therefore read the
                        // cached labels from inside its callback.
                        if (value2.code == 0) {
                            var list = value2.data
                            if (list != null) {
                                val labelString = ComGsonUtils.GsonString(list)
                                ComSPHelper.putFeedbackLabel(labelString)
                                callback.onSuccess("CLIENT_GAME_FEEDBACK_LABEL", value2)
                            } else {
                                if (!TextUtils.isEmpty(value1)) {
                                    callback.onFail("CLIENT_GAME_FEEDBACK_LABEL", value2.msg)
                                } else {
                                    callback.onFail("CLIENT_GAME_FEEDBACK_LABEL", value1)
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(value1)) {
                                callback.onFail("CLIENT_GAME_FEEDBACK_LABEL", value2.msg)
                            } else {
                                callback.onFail("CLIENT_GAME_FEEDBACK_LABEL", value1)
                            }
                        }
                    }
                })
    }

    /**
     * balance
     */
    fun balance(callback: GameApiCallback) {
        // Requests the balance with the default account_type of the route declaration.
        getObservable(mClientService.balance())
                .subscribe(object : ComObserver<GameBalanceModel>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        callback.onFail("balance",errorMsg)
                    }

                    override fun onRequestDataReady(
                            code: Int,
                            value1: String?,
                            value2: GameBalanceModel?
                    ) {
                        callback.onSuccess("balance",value2!!)
                    }
                })
    }

    /**
     * time
     */
    fun time() {
        getObservable(mClientService.time())
                .subscribe(object : ComObserver<ComBaseResponse>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                    }

                    override fun onRequestDataReady(code: Int, value1: String?, value2: ComBaseResponse?) {
                    }
                })
    }

    /**
     * getGamePadInfoByBasic
     * @param gameId String
     * @param padType String
     */
    fun getGamePadInfoByBasic(gameId: String, padType: String, callback: GameApiCallback) {
        getGamePadInfoByBasic(gameId, padType, callback, true)
    }

    /**
     * getGamePadInfoByBasic
     * @param gameId String
     * @param padType String
     * @param cacheResult Boolean: true stores the result in preferences; false not
     */
    fun getGamePadInfoByBasic(gameId: String, padType: String, callback: GameApiCallback, cacheResult: Boolean) {
        // Snapshots the batch counter without advancing it. Every later callback for this request
        // is dropped if beginControlLayoutRequest ran in between.
        val requestVersion = controlLayoutVersion
        getObservable(mClientService.basic(gameId, padType))
                .subscribe(object : ComObserver<GameBasicHandlerPadListModel>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        // Stale responses exit before touching preferences, so an older batch
                        // cannot erase data cached by a newer one.
                        if (!isCurrentControlLayoutRequest(requestVersion)) return
                        if (cacheResult) {
                            ComSPHelper.putDefaultGamePad("")
                        }
                        callback.onFail("GAME_PAD_CLIENT_BASIC", ComBaseUtils.getString(AppResourceIds.string.api_error_get_basic_keys))
                    }

                    override fun onRequestDataReady(code: Int, value1: String?, value2: GameBasicHandlerPadListModel?) {
                        if (!isCurrentControlLayoutRequest(requestVersion)) return
                        // With caching off, the result goes straight to the callback: code 0
                        // succeeds and anything else gets the localized basic-keys error.
                        // Preferences are left untouched.
                        if (!cacheResult) {
                            if (value2 != null && value2.code == 0) {
                                callback.onSuccess("GAME_PAD_CLIENT_BASIC", value2)
                            } else {
                                val error = ComBaseUtils.getString(AppResourceIds.string.api_error_get_basic_keys)
                                callback.onFail("GAME_PAD_CLIENT_BASIC", error)
                            }
                            return
                        }

                        ComLoggerUtils.getInstance().EShort("tag_gamepad_default", ComGsonUtils.GsonString(value2))
                        if (value2 != null &&
                            value2.code == 0) {
                            // Only a non-empty list is written to the basic gamepad preference, as
                            // a JSON array.
                            if (value2.data.size > 0){
                                ComSPHelper.putBasicGamePad(ComGsonUtils.GsonString(value2.data))
                                callback.onSuccess("GAME_PAD_CLIENT_BASIC" , value2)
                            }
                        } else {
                            // For code 201026 the default gamepad preference is emptied but no
                            // callback fires. Every other non-zero code, or a null model, also
                            // empties it and reports the localized error.
                            if (value2 != null &&
                                value2.code == 201026) {
                                ComSPHelper.putDefaultGamePad("")
                            } else {
                                ComSPHelper.putDefaultGamePad("")
                                val error = ComBaseUtils.getString(AppResourceIds.string.api_error_get_basic_keys)
                                callback.onFail("GAME_PAD_CLIENT_BASIC", error)
                            }
                        }
                    }
                })
    }

    /**
     * getGamePadInfoByDefault
     */
    fun getGamePadInfoByDefault(gameId: String, padType: String, callback: GameApiCallback) {
        // Delegates with cacheResult = true, so results also update the default gamepad
        // preference.
        getGamePadInfoByDefault(gameId, padType, callback, true)
    }

    /**
     * getGamePadInfoByDefault
     * @param cacheResult Boolean: true cache default gamepad; false not
     */
    fun getGamePadInfoByDefault(gameId: String, padType: String, callback: GameApiCallback, cacheResult: Boolean) {
        // Same batch snapshot as the basic fetch. A beginControlLayoutRequest issued after this
        // point turns both callbacks below into no-ops.
        val requestVersion = controlLayoutVersion
        getObservable(mClientService.default(gameId, padType))
                .subscribe(object : ComObserver<GameCustomHandlerPadListModel>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        if (!isCurrentControlLayoutRequest(requestVersion)) return
                        if (cacheResult) {
                            ComSPHelper.putDefaultGamePad("")
                        }
                        callback.onFail("GAME_PAD_CLIENT_DEFAULT", ComBaseUtils.getString(AppResourceIds.string.api_error_get_default_keys))
                    }

                    override fun onRequestDataReady(code: Int, value1: String?, value2: GameCustomHandlerPadListModel?) {
                        if (!isCurrentControlLayoutRequest(requestVersion)) return
                        // With caching off, only the callback is invoked, and the default gamepad
                        // preference keeps its previous value.
                        if (!cacheResult) {
                            if (value2 != null && value2.code == 0) {
                                callback.onSuccess("GAME_PAD_CLIENT_DEFAULT", value2)
                            } else {
                                val error = ComBaseUtils.getString(AppResourceIds.string.api_error_get_default_keys)
                                callback.onFail("GAME_PAD_CLIENT_DEFAULT", error)
                            }
                            return
                        }
                        ComLoggerUtils.getInstance().EShort("tag_gamepad_default", ComGsonUtils.GsonString(value2))
                        if (value2 != null &&
                            value2.code == 0) {
                            // The data is copied with toList before serializing, and only a
                            // non-empty list is stored as the default gamepad.
                            if (value2.data.size > 0) {
                                val data = value2.data
                                ComSPHelper.putDefaultGamePad(ComGsonUtils.GsonString(data.toList()))
                                callback.onSuccess("GAME_PAD_CLIENT_DEFAULT", value2)
                            }
                        } else {
                            // Code 201026 clears the cached default layout without a callback.
                            // Other failures clear it and fail with the localized default-keys
                            // message.
                            if (value2 != null && value2.code == 201026) {
                                ComSPHelper.putDefaultGamePad("")
                            } else {
                                ComSPHelper.putDefaultGamePad("")
                                val error = ComBaseUtils.getString(AppResourceIds.string.api_error_get_default_keys)
                                callback.onFail("GAME_PAD_CLIENT_DEFAULT", error)
                            }
                        }
                    }
                })
    }

    /**
     * getGamePadInfoByCustom
     */
    fun getGamePadInfoByCustom(gameId: String, padType: String, callback: GameApiCallback) {
        // Delegates with cacheResult = true, which lets failures clear the cached custom gamepad.
        getGamePadInfoByCustom(gameId, padType, callback, true)
    }

    /**
     * getGamePadInfoByCustom
     * @param cacheResult Boolean: true clears the cached custom gamepad on failure; false not
     */
    fun getGamePadInfoByCustom(gameId: String, padType: String, callback: GameApiCallback, cacheResult: Boolean) {
        // Shares the batch-version guard with the basic and default fetches.
        val requestVersion = controlLayoutVersion
        getObservable(mClientService.custom(gameId, padType))
                .subscribe(object : ComObserver<GameCustomHandlerPadListModel>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        if (!isCurrentControlLayoutRequest(requestVersion)) return
                        if (cacheResult) {
                            // With caching on, a network error empties the custom gamepad
                            // preference before the failure is reported.
                            ComSPHelper.putCustomGamaPad("")
                        }
                        callback.onFail("GAME_PAD_CLIENT_CUSTOM", ComBaseUtils.getString(AppResourceIds.string.api_error_get_key_data))
                    }

                    override fun onRequestDataReady(code: Int, value1: String?, value2: GameCustomHandlerPadListModel?) {
                        if (!isCurrentControlLayoutRequest(requestVersion)) return
                        if (!cacheResult) {
                            if (value2 != null && value2.code == 0) {
                                callback.onSuccess("GAME_PAD_CLIENT_CUSTOM", value2)
                            } else {
                                val error = ComBaseUtils.getString(AppResourceIds.string.api_error_get_key_data)
                                callback.onFail("GAME_PAD_CLIENT_CUSTOM", error)
                            }
                            return
                        }
                        ComLoggerUtils.getInstance().EShort("tag_gamepad_custom", ComGsonUtils.GsonString(value2))
                        if (value2 != null &&
                            value2.code == 0) {
                            // Unlike the basic and default fetches, a successful custom fetch is
                            // not written to preferences here. The caller receives the model and
                            // handles it.
                            callback.onSuccess("GAME_PAD_CLIENT_CUSTOM", value2)
                        } else {
                            // Code 201026 empties the custom gamepad preference without a
                            // callback. Any other failure empties it and reports the localized
                            // key-data error.
                            if (value2 != null && value2.code == 201026) {
                                ComSPHelper.putCustomGamaPad("")
                            } else {
                                ComSPHelper.putCustomGamaPad("")
                                val error = ComBaseUtils.getString(AppResourceIds.string.api_error_get_key_data)
                                callback.onFail("GAME_PAD_CLIENT_CUSTOM", error)
                            }
                        }
                    }
                })
    }

    /**
     * loadingAD
     */
    fun loadingAD(gameId: String, callback: GameApiCallback) {
        getObservable(mClientService.loadingAD(gameId))
                .subscribe(object : ComObserver<GameLoadADModel>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        callback.onFail("GAME_LOADING_AD", errorMsg)
                    }

                    override fun onRequestDataReady(
                            code: Int,
                            value1: String?,
                            value2: GameLoadADModel?
                    ) {
                        // Success is decided only by a non-null data field. The server's msg is
                        // used as the failure text otherwise.
                        if (value2?.data != null) {
                            callback.onSuccess("GAME_LOADING_AD", value2)
                        } else {
                            callback.onFail("GAME_LOADING_AD", value2!!.msg)
                        }
                    }
                })
    }

    /**
     * postGameCollect
     */
    fun postCollectApi(gameId: String, callback: GameApiCallback) {
        // An empty id fails locally with the localized invalid-id message and sends nothing. A
        // non-empty id that is not an integer still makes toInt throw.
        if (gameId.isEmpty()) {
            val error = ComBaseUtils.getString(AppResourceIds.string.game_error_invalid_game_id)
            callback.onFail("CLIENT_GAME_COLLECT", error)
            return
        }

        // Built as an immutable map and encoded with getRequestByMap, unlike the HashMap bodies
        // the other methods pass to getRequestByEntry.
        val params = mapOf(
                "game_id" to gameId.toInt()
        )
        val requestBody: RequestBody = RetrofitRequestByPostJson.getRequestByMap(params)
        getObservable(mClientService.postGameCollect(requestBody))
                .subscribe(object : ComObserver<GameLoadADModel>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        callback.onFail("CLIENT_GAME_COLLECT", errorMsg)
                    }

                    override fun onRequestDataReady(
                            code: Int,
                            value1: String?,
                            value2: GameLoadADModel
                    ) {
                        // Code 0 counts as success. The response model here is GameLoadADModel,
                        // the same type the loading-ad route returns.
                        if (value2.code == 0){
                            callback.onSuccess("CLIENT_GAME_COLLECT",value2)
                        }else{
                            if (!TextUtils.isEmpty(value1)){
                                callback.onFail("CLIENT_GAME_COLLECT",value2.msg)
                            }else{
                                callback.onFail("CLIENT_GAME_COLLECT",value1)
                            }
                        }
                    }
                })
    }

    /**
     * Lists purchasable products for a category and reports them through the callback.
     */
    fun products(category: String, callback: GameApiCallback) {
        getObservable(mClientService.products(category))
                .subscribe(object : ComObserver<GameProductsModel>() {
                    override fun onRequestDataError(code: Int, errorCode: Int, errorMsg: String?) {
                        callback.onFail("products",errorMsg)
                    }

                    override fun onRequestDataReady(
                            code: Int,
                            value1: String?,
                            data: GameProductsModel?
                    ) {
                        // Three outcomes. A parsed model with data succeeds. A parsed model
                        // without data fails with the localized products message. A null model
                        // fails with the HTTP-level code as text, for example "500".
                        data?.run {
                            if (getData() == null) {
                                val error = ComBaseUtils.getString(AppResourceIds.string.api_error_get_products)
                                callback.onFail("products", error)
                            } else {
                                callback.onSuccess("products",data)
                            }
                        } ?: run {
                            callback.onFail("products", code.toString())
                        }
                    }
                })
    }
}
