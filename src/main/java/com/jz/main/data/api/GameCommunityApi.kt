/*
 * Declares the Retrofit suspend calls for game reviews, replies, reports, likes and cloud saves.
 * Every call attaches an AccountSession as a request tag, which OkHttp interceptors can read from
 * the Request. Write calls send a RequestBody built by the caller, while most reads and single-id
 * actions are GETs with query parameters, several of them sending a no-cache request header.
 * Responses are wrapped in CommunityResponse, with JsonElement where the payload is left untyped.
 */
package com.jz.main.data.api

import com.google.gson.JsonElement
import com.jz.common.sp.AccountSession
import com.jz.main.data.model.CloudSavePage
import com.jz.main.data.model.CommunityResponse
import com.jz.main.data.model.ReviewPage
import com.jz.main.data.model.ReviewReplies
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/** 游戏社区（点评/回复/举报/点赞/云存档）。 */
interface GameCommunityApi {

    @POST("/api/v1/client/comment/create")
    suspend fun createReview(@Body body: RequestBody, @Tag owner: AccountSession): CommunityResponse<JsonElement>

    @POST("/api/v1/client/comment/update")
    suspend fun updateReview(@Body body: RequestBody, @Tag owner: AccountSession): CommunityResponse<JsonElement>

    /**
     * Delete, report and like are GET requests that carry the id in the query. The no-cache header
     * makes an HTTP cache on the client fetch fresh instead of returning a stored answer.
     */
    @GET("/api/v1/client/comment/del")
    @Headers("Cache-Control: no-cache, no-store")
    suspend fun deleteReview(@Query("id") id: Int, @Tag owner: AccountSession): CommunityResponse<JsonElement>

    @GET("/api/v1/client/comment/report")
    @Headers("Cache-Control: no-cache, no-store")
    suspend fun report(@Query("id") id: Int, @Query("type") type: Int, @Tag owner: AccountSession):
        CommunityResponse<JsonElement>

    /**
     * Paged by page_no and page_size; order is passed to the server unchanged.
     */
    @GET("/api/v1/client/comment")
    @Headers("Cache-Control: no-cache, no-store")
    suspend  fun reviews(
        @Query("id") gameId: Int,
        @Query("page_no") page: Int,
        @Query("page_size") size: Int,
        @Query("order") order: Int,
        @Tag owner: AccountSession,
    ): CommunityResponse<ReviewPage>

    @GET("/api/v1/client/comment/reply")
    @Headers("Cache-Control: no-cache, no-store")
    suspend  fun replies(
        @Query("id") id: Int,
        @Query("page_no") page: Int,
        @Query("page_size") size: Int,
        @Tag owner: AccountSession,
    ): CommunityResponse<ReviewReplies>

    /**
     * Same parameters and response type as replies, on the reply/all path.
     */
    @GET("/api/v1/client/comment/reply/all")
    @Headers("Cache-Control: no-cache, no-store")
    suspend  fun childReplies(
        @Query("id") id: Int,
        @Query("page_no") page: Int,
        @Query("page_size") size: Int,
        @Tag owner: AccountSession,
    ): CommunityResponse<ReviewReplies>

    @POST("/api/v1/client/comment/reply/create")
    suspend fun reply(@Body body: RequestBody, @Tag owner: AccountSession): CommunityResponse<JsonElement>

    @GET("/api/v1/client/comment/like")
    @Headers("Cache-Control: no-cache, no-store")
    suspend fun vote(@Query("id") id: Int, @Query("type") type: Int, @Tag owner: AccountSession):
        CommunityResponse<JsonElement>

    @GET("/api/v1/client/profiles/{gameId}/tag")
    @Headers("Cache-Control: no-cache, no-store")
    suspend fun saves(@Path("gameId") gameId: Int, @Tag owner: AccountSession): CommunityResponse<CloudSavePage>

    /**
     * Here saveId fills a path segment, unlike the query ids above; note and restore both POST
     * under the same profiles/{saveId} prefix.
     */
    @POST("/api/v1/client/profiles/{saveId}/remark")
    suspend fun note(
        @Path("saveId") saveId: Int,
        @Body body: RequestBody,
        @Tag owner: AccountSession,
    ): CommunityResponse<JsonElement>

    @POST("/api/v1/client/profiles/{saveId}")
    suspend fun restore(
        @Path("saveId") saveId: Int,
        @Body body: RequestBody,
        @Tag owner: AccountSession,
    ): CommunityResponse<JsonElement>
}
