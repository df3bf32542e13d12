/*
 * Cancels the caller's game-server queue entry in three chained requests: it reads the queue
 * state, checks that the caller may still act and that the state matches the requested game, room
 * and allocation, posts a cancel, then reads the state again. A marker string kept in shared
 * preferences under a per-user key is read before the first request and compared after it. The
 * marker may be rewritten with the room and allocation the server reported. Results reach the
 * caller through Callback.
 */
package com.lorranex.cloudgame.gamequeue.net

import com.lorranex.cloudgame.common.network.ComRequestSession
import com.lorranex.cloudgame.common.network.RetrofitServiceManager
import com.lorranex.cloudgame.common.preferences.ComSPUtils
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComBaseUtils
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.gamequeue.net.model.QueueState
import com.lorranex.cloudgame.gamequeue.net.model.QueueStateResponse
import com.lorranex.cloudgame.gamequeue.net.response.GameQueueResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink

import org.json.JSONObject

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Tag

internal object QueueCancellation {
    /**
     * onState gets the last state read. onRejected fires when the cancel post fails or returns a
     * non-zero code, and then no onState follows. Any thrown error, including a failed ownership
     * check, ends in onUnavailable.
     */
    interface Callback {
        fun onState(state: QueueState)
        fun onUnavailable()
        fun onRejected()
    }

    /**
     * The session travels as a request tag, not as request data.
     */
    interface Service {
        @GET("/api/v1/client/server/queue/state")
        @Headers("Cache-Control: no-store")
        fun state(@Tag session: ComRequestSession): Observable<Response<QueueStateResponse>>

        @POST("/api/v1/client/server/cancelqueue")
        fun cancel(@Body body: RequestBody, @Tag session: ComRequestSession): Observable<Response<GameQueueResponse>>
    }

    @JvmStatic
    fun cancel(owner: ComRequestSession, game: String, room: String, allocation: String, callback: Callback): Disposable {
        val service = RetrofitServiceManager.getInstance().createService(Service::class.java)
        val scope = "queue_abandoned_${owner.userId}"
        val context = ComBaseUtils.getAppContext()
        // The marker is read before any request, so the later comparison can see whether it
        // changed during the first state read. A missing marker reads as "".
        val expectedMarker = ComSPUtils.getString(context, scope, "")
        val cancelSession = owner.asCancellation(scope, expectedMarker)

        return service.state(cancelSession!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { stateResponse ->
                val state = requireState(stateResponse)
                val currentMarker = ComSPUtils.getString(context, scope, "")
                // Only a non-blank value other than "*" counts as explicit; with one, the
                // ownership check below is skipped.
                val hasExplicitAllocation = !allocation.isBlank() && allocation != "*"
                // True when the stored account id is not the owner's user id.
                val canCancelDeleted = ComSPHelper.getSpComUserAccountId() != owner.userId
                // Without an explicit allocation, only a session that still owns the unchanged marker may cancel.
                if (!hasExplicitAllocation && (!owner.isCurrent() && !canCancelDeleted || currentMarker != expectedMarker)) {
                    // Throwing here ends the chain in the subscribe error handler, so the caller
                    // gets onUnavailable.
                    throw IllegalStateException("Queue cancellation ownership changed")
                }
                // The marker is read as a JSON string array laid out as game, room, allocation and
                // an optional fourth entry. Unparseable text gives null.
                val previous = try { ComGsonUtils.GsonToBean(currentMarker, Array<String>::class.java) } catch (e: RuntimeException) { null }
                // For example, marker ["g1","r1","*","x"] with game "g1", room "r1" and allocation
                // "*" is a full intent, if refining is allowed.
                val hasFullIntent = canRefineMarker(expectedMarker, currentMarker!!, owner.isCurrent()) && previous != null &&
                    previous.size == 4 && !previous[3].isBlank() && previous[0] == game &&
                    previous[1] == room && previous[2] == allocation
                // Other queue states skip the cancel and pass the first state response on
                // unchanged.
                if (state.state in listOf("WAITING", "READY") && matchesIntent(state, game, room, allocation, hasFullIntent)) {
                    // The marker takes the server's room and, only for READY, its allocation id. A
                    // WAITING state stores "" as the allocation.
                    if (canRefineMarker(expectedMarker, currentMarker, owner.isCurrent()) && previous != null && previous.size in 3..4 && previous[0] == game) {
                        previous[1] = state.room_id!!
                        previous[2] = if (state.state == "READY") state.allocation_id!! else ""
                        ComSPUtils.putString(context, scope, ComGsonUtils.GsonString(previous))
                    }
                    // The session is rebuilt from the marker as it now stands, after any rewrite
                    // above.
                    val cancelVerifiedSession = owner.asCancellation(scope, ComSPUtils.getString(context, scope, ""))
                    val json = JSONObject().put("room_id", state.room_id).put("game_id", state.game_id).put("version", "2.0")
                    if (state.state == "READY") {
                        json.put("allocation_id", state.allocation_id)
                    }
                    val rawBody = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), json.toString())
                    // Delegates to the JSON body but marks the request body as one-shot.
                    val body = object : RequestBody() {
                        override fun contentType() = rawBody.contentType()
                        override fun contentLength() = rawBody.contentLength()
                        // A one-shot body tells OkHttp not to write it a second time, such as on a
                        // retry.
                        override fun isOneShot() = true
                        override fun writeTo(sink: BufferedSink) = rawBody.writeTo(sink)
                    }
                    service.cancel(body, cancelVerifiedSession!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { cancelResponse ->
                            if (cancelResponse.isSuccessful && cancelResponse.body()?.code == 0) service.state(cancelVerifiedSession).subscribeOn(Schedulers.io())
                            else { callback.onRejected(); Observable.empty<Response<QueueStateResponse>>() }
                        }
                } else Observable.just(stateResponse)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onState(requireState(it)) }, { callback.onUnavailable() })
    }

    @JvmStatic
    fun matches(state: QueueState, game: String, room: String, allocation: String): Boolean {
        // A blank room matches any room. Allocation "*" or "" matches only WAITING entries; any
        // other value must equal allocation_id.
        return state.game_id.toString() == game &&
            (room.isBlank() || state.room_id == room) &&
            if (allocation == "*" || allocation.isEmpty()) state.state == "WAITING"
            else state.allocation_id == allocation
    }

    @JvmStatic
    fun matchesIntent(state: QueueState, game: String, room: String, allocation: String, hasFullIntent: Boolean): Boolean {
        if (matches(state, game, room, allocation)) return true
        // With a full intent, a wildcard allocation also accepts a READY entry for the same game
        // and room.
        return hasFullIntent && allocation in listOf("", "*") &&
            state.state == "READY" && state.game_id.toString() == game &&
            (room.isBlank() || room == state.room_id)
    }

    /**
     * ("a", "a", true) gives true; ("", "", true) and ("a", "b", true) give false.
     */
    internal fun canRefineMarker(expected: String, current: String, isCurrentSession: Boolean): Boolean = isCurrentSession && expected.isNotEmpty() && expected == current

    private fun requireState(response: Response<QueueStateResponse>): QueueState {
        val body = response.body()
        val state = body?.data
        // Any failure throws, which ends the chain in onUnavailable.
        if (!response.isSuccessful || body?.code != 0 || state == null || !state.valid()) throw IllegalStateException("Queue state unavailable")
        return state
    }
}
