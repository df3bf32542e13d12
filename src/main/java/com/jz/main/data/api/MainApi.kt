/*
 * Declares the Retrofit suspend calls behind the home feed, game lists, details, search, history,
 * popups, subscriptions, account and store screens. Only some calls carry an AccountSession
 * request tag or a no-cache header. The content calls send a Language header whose default is read
 * from LanguageManager.apiLanguage() on each call, so a language switch reaches the next request.
 * Several methods share a path and differ only in their parameters or headers.
 */
package com.jz.main.data.api

import com.jz.common.sp.AccountSession
import com.jz.common.ui.LanguageManager
import com.jz.main.data.model.CategoryGameListResponse
import com.jz.main.data.model.DeleteAccountResponse
import com.jz.main.data.model.GameDetailResponse
import com.jz.main.data.model.HomeMyResponse
import com.jz.main.data.model.HomePopupOperateResponse
import com.jz.main.data.model.HomePopupResponse
import com.jz.main.data.model.HomeResponse
import com.jz.main.data.model.MainJZUserTimeResponse
import com.jz.main.data.model.MemberPriceResponse
import com.jz.main.data.model.MemberSubResponse
import com.jz.main.data.model.MineHistoryResponse
import com.jz.main.data.model.ProductAllResponse
import com.jz.main.data.model.RecommendGamesResponse
import com.jz.main.data.model.SearchResponse
import com.jz.main.data.model.SubscribeOperateResponse
import com.jz.main.data.model.UserInfoResponse
import com.jz.main.data.model.VersionCheckResponse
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

/** 主页面 / 游戏列表 / 搜索 / 历史 / 运营弹窗 / 订阅 / 用户信息 API。 */
interface MainApi {

    @GET("/api/v1/client/home")
    suspend fun getHome(@Query("id") id: Int, @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int, @Header("Language") language: String = LanguageManager.apiLanguage()): HomeResponse
    @GET("/api/v1/client/home/my")
    suspend fun getMyPage(): HomeMyResponse

    /**
     * Same path as getHome, but it sends only id, which defaults to 3. It has no paging or
     * Language header and maps the body to a different response type.
     */
    @GET("/api/v1/client/home")
    suspend fun getRecommendGames(@Query("id") id: Int = 3): RecommendGamesResponse

    /**
     * item_id and type select the list; paging works as in getHome.
     */
    @GET("/api/v1/client/home/gamelist")
    suspend fun homeGameList(@Query("item_id") item_id: Int, @Query("type") type: Int,
        @Query("page_no") pageNo: Int, @Query("page_size") pageSize: Int, @Header("Language") language: String = LanguageManager.apiLanguage() ): CategoryGameListResponse

    /**
     * Shares the popup path with getHomePopup. This variant adds the session tag and forces the
     * client cache to go to the network.
     */
    @GET("/api/v1/client/home/popup")
    @Headers("Cache-Control: no-cache, no-store")
    suspend fun getDailyGiftPopups(@Tag session: AccountSession): HomePopupResponse

    @GET("/api/v1/client/home/popup")
    suspend fun getHomePopup(): HomePopupResponse

    @POST("/api/v1/client/home/popup/operate")
    suspend fun operateHomePopup(@Body params: RequestBody, @Tag session: AccountSession): HomePopupOperateResponse

    @GET("/api/v1/client/versioncheck")
    suspend fun checkVersion(): VersionCheckResponse

    @GET("/api/v1/client/gamedetails/{gameId}")
    suspend fun getGameDetail(@Path("gameId") gameId: String, @Header("Language") language: String = LanguageManager.apiLanguage()): GameDetailResponse

    @GET("/api/v1/client/gamesearch")
    suspend fun searchGames(@Query("search_str") search_str: String, @Header("Language") language: String = LanguageManager.apiLanguage()): SearchResponse

    @GET("/api/v1/client/histories")
    suspend fun getGameHistories(): MineHistoryResponse

    @POST("/api/v1/client/user/subscribe")
    suspend fun doSubscribe(@Body params: RequestBody, @Tag session: AccountSession): SubscribeOperateResponse

    @HTTP(hasBody = true, method = "DELETE", path = "/api/v1/client/user/subscribe")
    suspend fun unSubscribe(@Body params: RequestBody, @Tag session: AccountSession): SubscribeOperateResponse

    /**
     * The code query parameter has a fixed default, so callers that omit it always send that
     * value.
     */
    @POST("/api/v1/client/user/canceled")
    suspend fun deleteAccount(
        @Query("code") code: String = "111111",
        @Tag session: AccountSession,
    ): DeleteAccountResponse

    @GET("/api/v1/client/user/getuserinfobytoken")
    suspend fun getUserInfoByToken(): UserInfoResponse

    @GET("/api/v1/client/shop/sub")
    suspend fun getSubscriptionInfo(): MemberSubResponse

    @GET("/api/v1/client/products/all")
    suspend  fun getProductsAll(): ProductAllResponse

    @GET("/api/v1/client/home/vip_price")
    suspend  fun getMemberPrice(): MemberPriceResponse

    /**
     * game_id is a String and defaults to "0" when the caller passes none.
     */
    @GET("/api/v1/client/user/time")
    suspend fun userTime(@Query("game_id") game_id: String = "0"): MainJZUserTimeResponse
}
