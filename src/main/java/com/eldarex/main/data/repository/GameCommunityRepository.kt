/*
 * Wraps CatalogApi calls for reviews, comments, votes, reports and notes. Every public method
 * except reviewSummary routes its request through mutate or query. These compare UserSession's
 * current session with the caller's owner before and after the network call. A mismatch throws
 * CancellationException, so a response is dropped if the account changed mid-request. A null owner
 * is sent as AccountSession.NONE. Write calls collapse success to Unit, while reads return the
 * payload untyped.
 */
package com.eldarex.main.data.repository

import app.account.AccountSession
import app.account.UserSession
import android.content.Context
import api.CatalogApi
import com.google.gson.Gson
import com.jz.common.network.NetworkFactory
import com.jz.common.network.apiCallData
import com.jz.common.network.apiCallDataAllowNull
import com.app.main.data.model.ReviewStatistics
import java.util.concurrent.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.response.ApiResponse
import app.response.DataResult

class GameCommunityRepository(context: Context) {
    /**
     * Only the application context is stored, so passing an Activity does not tie its lifetime to
     * this repository.
     */
    private val context = context.applicationContext
    /**
     * The Retrofit service is created on first use, not at construction.
     */
    private val service by lazy { NetworkFactory.getRetrofit(this.context).create(CatalogApi::class.java) }
    private val gson = Gson()

    suspend fun deleteComment(id: Int, owner: AccountSession?) = mutate(owner) {
        service.deleteComment(id, owner ?: AccountSession.NONE)
    }

    suspend fun note(id: Int, note: String, owner: AccountSession?) = mutate(owner) {
        service.note(id, jsonBody(mapOf("note" to note)), owner ?: AccountSession.NONE)
    }

    suspend fun saveStatus(id: Int, owner: AccountSession?) = query(owner) {
        service.checkSaveStatus(id, owner ?: AccountSession.NONE)
    }

    suspend fun submitReview(gameId: Int, rating: Int, content: String, type: Int, owner: AccountSession?) = mutate(owner) {
        service.submitReview(jsonBody(mapOf("game_id" to gameId, "content" to content, "rating" to rating, "type" to type)), owner ?: AccountSession.NONE)
    }

    /**
     * Reads the session itself instead of taking one, and checks it only after the call. If the
     * result passed through extract is non-null, it is converted with ReviewStatistics.fromPage.
     */
    suspend fun reviewSummary(gameId: Int): ReviewStatistics? {
        val owner = UserSession.state.session
        return service.getReviews(gameId, 1, 1, 0, owner ?: AccountSession.NONE).also {
            ensureSameOwner(owner)
        }.extract()?.let { ReviewStatistics.fromPage(it) }
    }

    suspend fun getReviews(gameId: Int, page: Int, perPage: Int, owner: AccountSession?) = query(owner) {
        service.getReviews(gameId, page, perPage, 0, owner ?: AccountSession.NONE)
    }

    suspend fun getReviewComments(reviewId: Int, page: Int, refresh: Boolean, owner: AccountSession?) = query(owner) {
        service.getReviewComments(reviewId, page, refresh, owner ?: AccountSession.NONE)
    }

    suspend fun replyReview(reviewId: Int, parentId: Int, content: String, owner: AccountSession?) = mutate(owner) {
        service.replyReview(reviewId, jsonBody(mapOf("content" to content, "parent_id" to parentId)), owner ?: AccountSession.NONE)
    }

    suspend fun voteReview(reviewId: Int, value: Int, owner: AccountSession?) = mutate(owner) {
        service.voteReview(reviewId, value, owner ?: AccountSession.NONE)
    }

    suspend fun reportReview(reviewId: Int, owner: AccountSession?) = mutate(owner) {
        service.reportReview(reviewId, owner ?: AccountSession.NONE)
    }

    suspend fun reportReviewComment(commentId: Int, owner: AccountSession?) = mutate(owner) {
        service.reportReviewComment(commentId, owner ?: AccountSession.NONE)
    }

    suspend fun restore(reviewId: Int, commentId: Int, owner: AccountSession?) = mutate(owner) {
        // commentId is passed first and reviewId second, the reverse of this method's parameter
        // order.
        service.restore(commentId, reviewId, owner ?: AccountSession.NONE)
    }

    // Runs a write request; a successful payload is reduced to Unit.
    private suspend fun mutate(
        owner: AccountSession?,
        block: suspend () -> ApiResponse<*>?
    ): DataResult<Unit> {
        // The first check keeps a request from being sent for an owner that is already stale. The
        // second check discards a result that arrives after a sign-out or account switch.
        ensureSameOwner(owner)
        val result = apiCallDataAllowNull(context, block)
        ensureSameOwner(owner)
        // Any success payload is dropped. Error is returned unchanged, and Loading is passed
        // through as Loading.
        return when (result) {
            is DataResult.Success -> DataResult.Success(Unit)
            is DataResult.Error -> result
            is DataResult.Loading -> DataResult.Loading
        }
    }

    private suspend fun query(
        owner: AccountSession?,
        block: suspend () -> ApiResponse<*>?
    ): DataResult<Any?> {
        ensureSameOwner(owner)
        // Unlike mutate, this uses apiCallData and returns the result as is.
        return apiCallData(context, block).also { ensureSameOwner(owner) }
    }

    /**
     * Gson serializes the map to JSON, sent with a UTF-8 JSON media type.
     */
    private fun jsonBody(payload: Map<*, *>): RequestBody =
        gson.toJson(payload).toRequestBody("application/json; charset=utf-8".toMediaType())

    // Aborts when the signed-in session changed while a request was in flight.
    private fun ensureSameOwner(owner: AccountSession?) {
        // Comparison uses equals, so a null owner passes only while no session is signed in.
        if (UserSession.state.session != owner) throw CancellationException("Community owner changed")
    }
}
