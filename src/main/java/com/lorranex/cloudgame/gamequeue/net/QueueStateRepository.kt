/*
 * Fetches the queue state over HTTP with at most one request in flight and reports each outcome to
 * a Callback on the main thread. refresh() starts a request, or, if one is already running, sets
 * pending so that exactly one follow-up fetch runs after it finishes. invalidate() bumps a
 * generation counter and disposes the in-flight request, so any late result is ignored. Each
 * request also captures a ComRequestSession and drops its result once that session is no longer
 * current. The response code and body decide whether onState, onTokenExpired or onUnavailable is
 * called.
 */
package com.lorranex.cloudgame.gamequeue.net

import android.os.SystemClock
import com.lorranex.cloudgame.common.network.ComRequestSession
import com.lorranex.cloudgame.common.network.ComRequestTiming
import com.lorranex.cloudgame.common.network.RetrofitServiceManager
import com.lorranex.cloudgame.common.network.response.ComBaseResponse
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.gamequeue.net.model.QueueState
import com.lorranex.cloudgame.gamequeue.net.model.QueueStateResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.observers.LambdaObserver
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Tag

class QueueStateRepository(private val callback: Callback) {
    private var request: Disposable? = null
    /**
     * Each request captures this value, and its callbacks return without effect once invalidate()
     * has changed it.
     */
    private var generation = 0L

    // Set when refresh() is called while a request is still in flight
    private var pending = false

    interface Callback {
        fun onState(state: QueueState, requestStartRealtime: Long)

        fun onUnavailable()

        /**
         * By default an expired token takes the same path as any other unavailability, unless an
         * implementer overrides it.
         */
        fun onTokenExpired(response: ComBaseResponse) {
            onUnavailable()
        }
    }

    fun invalidate() {
        generation += 1L
        pending = false
        request?.dispose()
        request = null
    }

    fun refresh() {
        if (request != null) {
            pending = true
            return
        }
        val session = ComRequestSession.capture()
        if (!session.isCurrent()) return
        val requestGeneration = generation
        val timing = ComRequestTiming(SystemClock.elapsedRealtime())
        val observable =
            RetrofitServiceManager.getInstance().createService(Service::class.java).state(session, timing)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        fun finishRequest(): Boolean {
            // Results from an older generation return false without clearing request, because
            // invalidate() has already reset it.
            if (requestGeneration != generation) return false
            request = null
            if (!session.isCurrent()) {
                pending = false
                return false
            }
            return true
        }
        val observer = LambdaObserver<Response<QueueStateResponse>>(
            onNext@{ response ->
                if (!finishRequest()) return@onNext
                val body = response.body()
                // When the body is null, the error body is parsed as ComBaseResponse so that its
                // code can still be read; a parse failure yields null.
                val baseResponse: ComBaseResponse? = body ?: runCatching {
                    ComGsonUtils.GsonToBean(
                        response.errorBody()?.string(),
                        ComBaseResponse::class.java
                    )
                }.getOrNull()
                // Code 101018 is checked before anything else and clears pending, so no follow-up
                // fetch runs after a token expiry.
                if (baseResponse?.code == 101018) {
                    pending = false
                    callback.onTokenExpired(baseResponse)
                    return@onNext
                }
                val runQueued = pending
                pending = false
                val state = body?.data
                if (response.isSuccessful && body?.code == 0 && state != null && state.valid()) {
                    // While a follow-up fetch is queued, a NONE state and failures are not
                    // reported, because the queued refresh below runs next.
                    if (!runQueued || state.state != "NONE") {
                        callback.onState(state, timing.startedAt())
                    }
                } else if (!runQueued) {
                    callback.onUnavailable()
                }
                // Generation, session and request are checked again because the callback just
                // invoked may have called invalidate() or refresh().
                if (runQueued && requestGeneration == generation && session.isCurrent() && request == null) refresh()
            },
            onError@{
                if (!finishRequest()) return@onError
                // On a transport error, a queued refresh retries instead of reporting
                // unavailability.
                if (pending) {
                    pending = false
                    refresh()
                } else callback.onUnavailable()
            },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer(),
        )
        observable.subscribe(observer)
        // Holding the observer marks a request as in flight until finishRequest() clears it.
        request = observer
    }

    interface Service {
        @GET("/api/v1/client/server/queue/state")
        @Headers("Cache-Control: no-store")
        fun state(
            @Tag session: ComRequestSession,
            @Tag timing: ComRequestTiming,
        ): Observable<Response<QueueStateResponse>>
    }
}
