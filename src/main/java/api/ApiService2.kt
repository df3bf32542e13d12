/*
 * Declares the client's HTTP endpoints as a Retrofit interface, where each suspend function
 * becomes one request built from its annotations, and the converted reply comes back as the named
 * response type. The home, game-list and fetchGameDetail calls default the Language header to
 * LanguageManager.apiLanguage(), so callers may omit it, while getGameDetail makes the caller pass
 * it. Calls that take an AccountSession pass it as a @Tag, which Retrofit attaches to the OkHttp
 * request for interceptors to read; it is not sent to the server.
 */
package api

import app.account.AccountSession
import com.app.main.data.model.CategoryGameListResponse
import com.app.main.data.model.DeleteAccountResponse
import com.app.main.data.model.GameDetailResponse
import com.app.main.data.model.HomeMyResponse
import com.app.main.data.model.HomePopupOperateResponse
import com.app.main.data.model.HomePopupResponse
import com.app.main.data.model.HomeResponse
import com.app.main.data.model.MemberPriceResponse
import com.app.main.data.model.MemberSubResponse
import com.app.main.data.model.MineHistoryResponse
import com.app.main.data.model.ProductAllResponse
import com.app.main.data.model.UserInfoResponse
import com.app.main.data.model.UserTimeResponse
import com.app.main.data.model.VersionCheckResponse
import com.jz.common.ui.LanguageManager
import com.jz.main.data.model.SubscribeOperateResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * The client API of the app/eldarex repositories: the endpoints of MainApi under the names those
 * callers use, answering the com.app.main.data.model responses.
 */
interface ApiService2 {

    /**
     * The arguments become query parameters. Example: fetchHomeRequest(3, 1, 20) requests the home
     * path with id=3, page_no=1 and page_size=20, and the current API language goes in the
     * Language header.
     */
    @GET("/api/v1/client/home")
    suspend fun fetchHomeRequest(@Query("id") id: Int, @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int, @Header("Language") language: String = LanguageManager.apiLanguage()): HomeResponse

    @GET("/api/v1/client/home/gamelist")
    suspend fun fetchCategoryGameListRequest(@Query("item_id") itemId: Int, @Query("type") type: Int,
        @Query("page_no") pageNo: Int, @Query("page_size") pageSize: Int,
        @Header("Language") language: String = LanguageManager.apiLanguage()): CategoryGameListResponse

    /**
     * The path is the same as getGameHistories below, and both return MineHistoryResponse, so
     * either name reaches the same data.
     */
    @GET("/api/v1/client/histories")
    suspend fun fetchContinueGamesRequest(): MineHistoryResponse

    @POST("/api/v1/client/user/subscribe")
    suspend fun subscribeGameRequest(@Body body: RequestBody): SubscribeOperateResponse

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/client/user/subscribe")
    suspend fun unSubscribeGameRequest(@Body body: RequestBody): SubscribeOperateResponse

    @GET("/api/v1/client/versioncheck")
    suspend fun checkVersion(): VersionCheckResponse

    /**
     * The Cache-Control header asks caches neither to serve nor to store the reply, so each popup
     * fetch reaches the server.
     */
    @GET("/api/v1/client/home/popup")
    @Headers("Cache-Control: no-cache, no-store")
    suspend fun getHomePopup(): HomePopupResponse

    @POST("/api/v1/client/home/popup/operate")
    suspend fun operateHomePopup(@Body requestBody: RequestBody, @Tag account: AccountSession): HomePopupOperateResponse

    /**
     * When the caller passes no code, a fixed default string is sent as the code query parameter.
     */
    @POST("/api/v1/client/user/canceled")
    suspend fun deleteAccount(@Query("code") plat: String = "111111", @Tag account: AccountSession): DeleteAccountResponse

    @GET("/api/v1/client/histories")
    suspend fun getGameHistories(): MineHistoryResponse

    @GET("/api/v1/client/home/my")
    suspend fun getMyPage(): HomeMyResponse

    @GET("/api/v1/client/user/time")
    suspend fun getUserTime(@Query("game_id") gameId: String): UserTimeResponse

    @GET("/api/v1/client/products/all")
    suspend fun getTimeBalance(): ProductAllResponse

    @GET("/api/v1/client/user/getuserinfobytoken")
    suspend fun refreshUserInfo(@Query("refresh") refresh: String, @Tag account: AccountSession): UserInfoResponse

    /**
     * This endpoint has the same path and response as fetchGameDetail below. Only the Language
     * handling differs: here it is required, and there it defaults.
     */
    @GET("/api/v1/client/gamedetails/{gameId}")
    suspend fun getGameDetail(@Path("gameId") gameId: String, @Header("Language") language: String): GameDetailResponse

    @GET("/api/v1/client/gamedetails/{gameId}")
    suspend fun fetchGameDetail(@Path("gameId") gameId: String,
        @Header("Language") language: String = LanguageManager.apiLanguage()): GameDetailResponse

    @GET("/api/v1/client/home/vip_price")
    suspend fun getMemberPrice(@Query("product_id") productId: String): MemberPriceResponse

    @GET("/api/v1/client/shop/sub")
    suspend fun getSubscriptionInfo(): MemberSubResponse
}
