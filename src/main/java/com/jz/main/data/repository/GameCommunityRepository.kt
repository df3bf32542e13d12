/*
 * Wraps the game community API for reviews, replies and cloud saves, and ties each request to the
 * account session it was made for. Reads go through read and return the parsed payload. Writes go
 * through mutate, which reduces success to Unit. Both compare the given owner with the current
 * session before and after the call, and throw a CancellationException on mismatch, so no result
 * is returned once the account has changed. Write bodies are JSON built from plain maps by body.
 */
package com.jz.main.data.repository

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.jz.common.base.model.BaseResponse
import com.jz.common.base.model.ResponseResult
import com.jz.common.network.RetrofitClientManager
import com.jz.common.network.SessionBoundCallFactory
import com.jz.common.network.apiCallData
import com.jz.common.network.apiCallDataAllowNull
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import com.jz.main.data.api.GameCommunityApi
import com.jz.main.data.model.CloudSavePage
import com.jz.main.data.model.CommunityResponse
import com.jz.main.data.model.ReviewPage
import com.jz.main.data.model.ReviewReplies
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.logging.HttpLoggingInterceptor

/**
 * A non-null suppliedApi is used as is and no client is built. session reports the current account
 * for the ownership checks.
 */
open class GameCommunityRepository(
    context: Context,
    private val suppliedApi: GameCommunityApi? = null,
    private val session: () -> AccountSession? = UserManager::sessionSnapshot,
) {
    /**
     * Only the application context is kept, so the repository does not hold on to an activity.
     */
    private val context = context.applicationContext

    // Built without the HTTP logging interceptor so community traffic is not logged.
    internal val api: GameCommunityApi by lazy {
        // Built on first access by copying the shared Retrofit and OkHttp setup. Only the
        // application interceptor list is filtered; network interceptors stay as created.
        suppliedApi ?: RetrofitClientManager.createRetrofit(this.context)
            .newBuilder()
            .callFactory(
                SessionBoundCallFactory(
                    RetrofitClientManager
                        .createOkHttpClient(this.context)
                        .newBuilder()
                        .apply { interceptors().removeAll { it is HttpLoggingInterceptor } }
                        .build(),
                ),
            )
            .build()
            .create(GameCommunityApi::class.java)
    }

    open suspend fun reviews(
        gameId: Int,
        page: Int,
        order: Int,
        owner: AccountSession?,
    ): ResponseResult<ReviewPage> = read(owner) {
        // A null owner is sent as ANONYMOUS. read still compares the null owner with the session,
        // so the call proceeds only while session() also returns null.
        api.reviews(
            gameId,
            page,
            PAGE_SIZE,
            order,
            owner ?: AccountSession.ANONYMOUS,
        )
    }

    open suspend fun replies(
        id: Int,
        page: Int,
        parentReply: Boolean,
        owner: AccountSession?,
    ): ResponseResult<ReviewReplies> = read(owner) {
        val viewer = owner ?: AccountSession.ANONYMOUS
        // A true parentReply selects the child-reply endpoint; otherwise top-level replies for id
        // are fetched.
        if (parentReply) {
            api.childReplies(id, page, PAGE_SIZE, viewer)
        } else {
            api.replies(id, page, PAGE_SIZE, viewer)
        }
    }

    open suspend fun saves(gameId: Int, owner: AccountSession): ResponseResult<CloudSavePage> = read(owner) {
        api.saves(gameId, owner)
    }

    open suspend fun vote(id: Int, type: Int, owner: AccountSession): ResponseResult<Unit> = mutate(owner) {
        api.vote(id, type, owner)
    }

    open suspend fun reply(
        commentId: Int,
        replyId: Int,
        content: String,
        owner: AccountSession,
    ): ResponseResult<Unit> = mutate(owner) {
        // This runs inside the block, after the first ownership check. For example, 1,000
        // characters pass, while 1,001 characters or only whitespace fail.
        require(content.isNotBlank() && content.length <= 1_000)
        api.reply(
            body(
                mapOf(
                    "comment_id" to commentId,
                    "reply_id" to replyId,
                    "content" to content,
                ),
            ),
            owner,
        )
    }

    open suspend fun note(
        saveId: Int,
        note: String,
        owner: AccountSession,
    ): ResponseResult<Unit> = mutate(owner) {
        // At most 8 characters are allowed, and an empty note passes.
        require(note.length <= 8)
        api.note(saveId, body(mapOf("remark" to note)), owner)
    }

    open suspend fun restore(
        gameId: Int,
        saveId: Int,
        owner: AccountSession,
    ): ResponseResult<Unit> = mutate(owner) {
        // The save id goes as its own argument, while the game id travels in the JSON body.
        api.restore(saveId, body(mapOf("game_id" to gameId)), owner)
    }

    open suspend fun publish(
        gameId: Int,
        reviewId: Int,
        content: String,
        recommendation: Int,
        owner: AccountSession,
    ): ResponseResult<Unit> = mutate(owner) {
        require(content.isNotBlank() && content.length <= 1_000)
        // Only the values 1 and 2 are accepted.
        require(recommendation in 1..2)
        val values = mutableMapOf<String, Any>(
            "game_id" to gameId,
            "content" to content,
            "is_recommend" to recommendation,
        )
        // A positive review id edits the existing review instead of creating one.
        if (reviewId > 0) {
            // The id key is added only when editing, so a new review's body carries exactly three
            // keys.
            values["id"] = reviewId
            api.updateReview(body(values), owner)
        } else {
            api.createReview(body(values), owner)
        }
    }

    open suspend fun delete(id: Int, owner: AccountSession): ResponseResult<Unit> = mutate(owner) {
        api.deleteReview(id, owner)
    }

    open suspend fun report(id: Int, owner: AccountSession): ResponseResult<Unit> = mutate(owner) {
        // Reviews and replies share one report endpoint, told apart by the second argument: 1 here
        // and 2 in reportReply.
        api.report(id, 1, owner)
    }

    open suspend fun reportReply(id: Int, owner: AccountSession): ResponseResult<Unit> = mutate(owner) {
        api.report(id, 2, owner)
    }

    /**
     * Any payload is discarded. Because of the second check, a write that finished on the server
     * still throws if the account changed while it ran.
     */
    private suspend fun mutate(
        owner: AccountSession,
        block: suspend () -> CommunityResponse<JsonElement>,
    ): ResponseResult<Unit> {
        check(owner)
        val result = context.apiCallDataAllowNull(block)
        check(owner)
        return when (result) {
            is ResponseResult.Success -> ResponseResult.Success(Unit)
            is ResponseResult.Error -> result
            is ResponseResult.Loading -> ResponseResult.Loading
        }
    }

    private suspend fun <T> read(
        owner: AccountSession?,
        block: suspend () -> BaseResponse<T>,
    ): ResponseResult<T> {
        // The check after the call stops a page fetched for one account from reaching another.
        check(owner)
        return context.apiCallData(block).also { check(owner) }
    }

    // Cancels the call when the current account is no longer the one the request was made for.
    private fun check(owner: AccountSession?) {
        // Comparison uses equals, so a null owner matches only a null session.
        if (session() != owner) throw CancellationException("Community owner changed")
    }

    /**
     * For example, mapOf("remark" to "hi") becomes {"remark":"hi"} with a UTF-8 JSON media type.
     */
    internal fun body(values: Map<String, Any>): RequestBody =
        gson.toJson(values).toRequestBody("application/json; charset=utf-8".toMediaType())

    private val gson = Gson()

    companion object {
        // Page size for reviews and replies; saves requests send none.
        const val PAGE_SIZE = 30
    }
}
