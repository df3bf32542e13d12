/*
 * Keeps one OkHttp WebSocket open only while the feature is enabled, an activity is started, the
 * network is up, the session is not blocked and the stored identity is valid. Activity lifecycle
 * and network callbacks update the foreground and online flags, and reconcile compares them and
 * the token, user id and URL in shared preferences to connect or disconnect. All state is changed
 * on the main thread through onMain. Each connection captures its identity and a generation
 * number, so callbacks from older sockets are dropped. After opening, it sends a CONNECT auth
 * message, pings every five seconds, and retries failures with a doubling delay.
 */
package com.lorranex.cloudgame.heartbeat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusMessage
import com.lorranex.cloudgame.common.events.EventBustUtils.ComEventBusUtils
import com.lorranex.cloudgame.common.network.ComRequestSession
import com.lorranex.cloudgame.common.network.event.HttpEventUtils
import com.lorranex.cloudgame.common.sp.ComSPHelper
import com.lorranex.cloudgame.common.utils.ComGsonUtils
import com.lorranex.cloudgame.heartbeat.event.HeartBeatEvents
import com.lorranex.cloudgame.heartbeat.manager.WebSocketMessageManager
import com.lorranex.cloudgame.heartbeat.model.WebSocketConnectBodyModel
import com.lorranex.cloudgame.heartbeat.model.WebSocketReceiveModel
import com.lorranex.cloudgame.heartbeat.model.WebSocketSendModel

import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic
import kotlin.math.min

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object ForegroundSocketManager {
    private val main = Handler(Looper.getMainLooper())
    /**
     * Compares activities by reference, not equals, and holds the started activities that are not
     * yet stopped.
     */
    private val activities: MutableSet<Activity> = Collections.newSetFromMap(IdentityHashMap())
    /**
     * A read timeout of zero keeps OkHttp from closing an idle socket; liveness is judged by the
     * ping and pong timestamps instead.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .build()

    private var application: Application? = null
    private var connectivity: ConnectivityManager? = null
    private var enabled = false
    private var foreground = false
    private var online = false
    private var identity = SocketIdentity()
    /**
     * Set by server rejection codes and cleared only when the identity changes or stop runs, so no
     * retry happens while it is set.
     */
    private var blocked = false
    /**
     * String form of the active Network, compared in updateNetwork to detect a switch between
     * networks that are both online.
     */
    private var networkIdentity = ""
    private var socket: WebSocket? = null
    // Bumped on every connect/disconnect so callbacks of stale sockets are ignored.
    private var generation = 0L
    /**
     * Both timestamps come from elapsedRealtime and are read by ping to enforce the auth and pong
     * deadlines.
     */
    private var openedAt = 0L
    private var lastPongAt = 0L
    private var authenticated = false
    /**
     * Next backoff delay: 1, 2, 4, 8, 16, then 30 and capped there.
     */
    private var retrySeconds = 1L
    private var handshakeTimeout: Runnable? = null

    @JvmStatic
    fun initialize(app: Application) = onMain {
        // Later calls are ignored, so the callbacks are registered only once.
        if (application != null) return@onMain
        application = app
        connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                activities.add(activity)
                // Cancels a pending background check, so a stop followed by a start in the same
                // main-loop pass never drops the foreground state.
                main.removeCallbacks(backgroundCheck)
                setForeground(true)
            }

            override fun onActivityStopped(activity: Activity) {
                activities.remove(activity)
                // The check is posted rather than run at once, so an activity starting right after
                // this one can cancel it.
                if (activities.isEmpty()) main.post(backgroundCheck)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = updateNetwork()
            override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) = updateNetwork()
            override fun onLost(network: Network) = updateNetwork()
        }
        // If registration throws, the exception is swallowed, and network changes are seen only
        // when reconcile re-reads the connection state.
        try {
            connectivity?.registerNetworkCallback(
                NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
                callback
            )
        } catch (_: RuntimeException) {
        }
        online = networkAvailable()
    }

    @JvmStatic
    fun start() = onMain {
        enabled = true
        reconcile()
    }

    @JvmStatic
    fun stop() = onMain {
        enabled = false
        // Clearing identity and blocked means the next start re-reads preferences and may connect
        // even after a server rejection.
        identity = SocketIdentity()
        blocked = false
        disconnect()
        event("BUSINESS_SOCKET_SESSION_CHANGED")
    }

    @JvmStatic
    fun refresh() = onMain { if (enabled) reconcile() }

    private fun setForeground(value: Boolean) {
        // Repeated values are ignored, so events fire only on a real change.
        if (foreground == value) return
        foreground = value
        if (value) reconcile() else disconnect()
        event(if (value) "BUSINESS_SOCKET_FOREGROUND" else "BUSINESS_SOCKET_BACKGROUND")
    }

    private fun reconcile() {
        val next = if (enabled) {
            SocketIdentity(
                ComSPHelper.getSPComToken().orEmpty(),
                ComSPHelper.getSpComUserAccountId(),
                ComSPHelper.getSPComWebSocketUrl().orEmpty()
            )
        } else {
            SocketIdentity()
        }
        // For example, a new token tears down the old socket, clears blocked, resets the backoff
        // to 1 second and sends a session event before reconnecting.
        if (next != identity) {
            disconnect()
            identity = next
            blocked = false
            retrySeconds = 1L
            event("BUSINESS_SOCKET_SESSION_CHANGED")
        }
        online = networkAvailable()
        // Disconnects when any condition fails; otherwise it connects only if no socket exists, so
        // repeated calls never open a second one.
        if (!eligible()) disconnect() else if (socket == null) connect()
    }

    private fun connect() {
        if (!eligible() || socket != null) return
        // A pending retry is dropped, since this attempt replaces it.
        main.removeCallbacks(retry)
        val owner = identity
        // Captured with owner so every listener callback can check it still belongs to this
        // attempt.
        val epoch = ++generation
        // An unparsable URL returns without a socket or a retry, so nothing happens until
        // reconcile runs again.
        val request = try {
            Request.Builder().url(owner.url).build()
        } catch (_: IllegalArgumentException) {
            return
        }
        val targetSocket = client.newWebSocket(request, object : WebSocketListener() {
            // OkHttp calls the listener on its own threads; onMain moves each callback to the main
            // thread before touching shared state.
            override fun onOpen(ws: WebSocket, response: Response) = onMain {
                if (!owns(ws, owner, epoch)) {
                    ws.cancel()
                    return@onMain
                }
                // Once open, the 15-second auth deadline is enforced by ping through openedAt
                // instead.
                handshakeTimeout?.let(main::removeCallbacks)
                handshakeTimeout = null
                val authMsg = WebSocketSendModel().apply {
                    setModule("CONNMANAGER")
                    setMethod("CONNECT")
                    setAuth("user")
                    setBody("token", owner.token, true)
                    setBody("device_type", "android", false)
                }
                // send returns false when OkHttp will not queue the message, and that is treated
                // as a failed attempt.
                if (!ws.send(authMsg.jsonMsg)) {
                    failed(ws, owner, epoch)
                    return@onMain
                }
                openedAt = SystemClock.elapsedRealtime()
                lastPongAt = openedAt
                main.postDelayed(ping, 1000L)
            }

            override fun onMessage(ws: WebSocket, text: String) = onMain {
                if (!owns(ws, owner, epoch)) return@onMain
                // Unparsable messages and blank methods are ignored.
                val model = try {
                    ComGsonUtils.GsonToBean(text, WebSocketReceiveModel::class.java)
                } catch (_: RuntimeException) {
                    null
                } ?: return@onMain
                val method = model.method?.takeIf(String::isNotBlank) ?: return@onMain
                when (method) {
                    "PONG" -> lastPongAt = SystemClock.elapsedRealtime()

                    "CONNECT" -> {
                        val body = try {
                            // The body may arrive as a JSON string or as an object; an object is
                            // serialized back to JSON and then parsed.
                            ComGsonUtils.GsonToBean((model.body as? String) ?: ComGsonUtils.GsonString(model.body), WebSocketConnectBodyModel::class.java)
                        } catch (_: RuntimeException) {
                            null
                        } ?: return@onMain
                        // Code 0 marks the session authenticated and resets the backoff; the
                        // listed rejection codes block it, and any other code schedules a retry.
                        if (body.code == 0) {
                            authenticated = true
                            retrySeconds = 1L
                            event("WEBSOCKET_CONNECT_USER_TAG", ComGsonUtils.GsonString(body))
                        } else if (body.code == 501002) {
                            blocked = true
                            disconnect()
                            notifySessionInvalid()
                            HeartBeatEvents.sendHeartBeatExiteEventMsg()
                        } else if (body.code == 101017 || body.code == 101018) {
                            blocked = true
                            disconnect()
                            notifySessionInvalid()
                            HeartBeatEvents.sendHeartBeatRegisterFailsEventMsg()
                        } else {
                            failed(ws, owner, epoch)
                        }
                    }

                    "kick_token",
                    "register_fails" -> if (authenticated) {
                        blocked = true
                        disconnect()
                        notifySessionInvalid()
                        WebSocketMessageManager.actionWebSocketMsg(model, method)
                    }

                    else -> if (authenticated) {
                        WebSocketMessageManager.actionWebSocketMsg(model, method)
                    }
                }
            }

            // All three end through failed, and only the first has any effect, because disconnect
            // clears socket and bumps generation, so owns rejects the rest.
            override fun onClosing(ws: WebSocket, code: Int, reason: String) = onMain { failed(ws, owner, epoch) }
            override fun onClosed(ws: WebSocket, code: Int, reason: String) = onMain { failed(ws, owner, epoch) }
            override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) = onMain { failed(ws, owner, epoch) }
        })
        socket = targetSocket
        // Fails the attempt if the socket has not opened in time.
        val timeout = Runnable {
            val current = socket ?: return@Runnable
            if (owns(current, owner, epoch)) failed(current, owner, epoch)
        }
        main.postDelayed(timeout, 15000L)
        handshakeTimeout = timeout
    }

    private fun failed(ws: WebSocket, owner: SocketIdentity, epoch: Long) {
        // For example, successive failures post retries after 1, 2, 4, 8, 16, 30 and 30 seconds; a
        // successful auth or a new identity resets this to 1.
        if (!owns(ws, owner, epoch)) return
        disconnect()
        // Blocked, background or offline states leave no retry scheduled.
        if (!eligible()) return
        // Exponential backoff, capped at 30 seconds.
        main.postDelayed(retry, retrySeconds * 1000)
        retrySeconds = min(30L, retrySeconds * 2)
    }

    private fun disconnect() {
        // The generation bump makes every callback of the old socket fail owns, including a
        // timeout or ping that already ran.
        generation += 1
        main.removeCallbacks(retry)
        main.removeCallbacks(ping)
        handshakeTimeout?.let(main::removeCallbacks)
        handshakeTimeout = null
        val current = socket
        socket = null
        authenticated = false
        // A normal close is attempted first, then cancel drops the connection at once.
        current?.close(1000, "Foreground session ended")
        current?.cancel()
    }

    private fun eligible() = enabled && foreground && online && !blocked && identity.valid()

    private fun networkAvailable(): Boolean {
        @Suppress("DEPRECATION")
        return connectivity?.activeNetworkInfo?.isConnected == true
    }

    /**
     * For example, moving from Wi-Fi to cellular while staying online changes networkIdentity, so
     * the old socket is closed and reconcile opens a new one.
     */
    private fun updateNetwork() = onMain {
        val nextOnline = networkAvailable()
        val currentNetwork = connectivity?.activeNetwork?.toString().orEmpty()
        if (online == nextOnline && networkIdentity == currentNetwork) return@onMain
        val networkChanged = networkIdentity != currentNetwork
        networkIdentity = currentNetwork
        online = nextOnline
        if (!online || networkChanged) disconnect()
        if (online) reconcile()
        if (foreground) {
            event(
                if (online) "BUSINESS_SOCKET_NETWORK_READY" else "BUSINESS_SOCKET_NETWORK_LOST"
            )
        }
    }

    // A callback is only acted on while it belongs to the current socket and the stored session still matches.
    private fun owns(ws: WebSocket, owner: SocketIdentity, epoch: Long): Boolean {
        // Re-reading preferences here catches identity changes made without calling refresh.
        return socket === ws &&
            identity == owner &&
            epoch == generation &&
            eligible() &&
            owner.token == ComSPHelper.getSPComToken() &&
            owner.userId == ComSPHelper.getSpComUserAccountId() &&
            owner.url == ComSPHelper.getSPComWebSocketUrl()
    }

    /**
     * Each event goes to the event bus with a fixed type and index; only the tag and message body
     * change.
     */
    private fun event(tag: String, body: String = "foreground-business-state") {
        ComEventBusUtils.newInstance().sendEvent(
            ComEventBusMessage<Any>().apply {
                setStrEventType("HEARBEAT")
                setStrEventIndex("FROM_HEARTBEAT_TO_MAIN")
                setStrEventTag(tag)
                setMsg(body)
            }
        )
    }

    private fun notifySessionInvalid() {
        HttpEventUtils.sendSessionInvalidated(ComRequestSession.capture())
    }

    private fun onMain(action: () -> Unit) {
        // Runs inline when already on the main thread, otherwise posts, so every state change
        // happens on the main thread in order.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else main.post { action() }
    }

    private val retry = Runnable {
        // Goes through reconcile rather than connect, so the identity and network state are
        // re-read before retrying.
        reconcile()
    }

    private val ping = object : Runnable {
        override fun run() {
            val current = socket ?: return
            // Ownership is checked against the current identity and generation, so only the socket
            // match, eligibility and stored preferences can fail here.
            if (!owns(current, identity, generation)) {
                reconcile()
                return
            }
            val now = SystemClock.elapsedRealtime()
            // Auth must finish within 15 seconds of opening, and a pong must arrive every 30
            // seconds. With a ping every 5 seconds, a silent server fails on the first tick at
            // least 30 seconds after its last pong.
            val handshakeExpired = !authenticated && now - openedAt >= 15000L
            val pongExpired = now - lastPongAt >= 30000L
            if (handshakeExpired || pongExpired || !current.send("{\"method\":\"PING\",\"module\":\"CONNMANAGER\"}")) {
                failed(current, identity, generation)
            } else {
                main.postDelayed(this, 5000L)
            }
        }
    }

    private val backgroundCheck = Runnable {
        // Rechecks the set, since an activity may have started after the check was posted.
        if (activities.isEmpty()) setForeground(false)
    }
}
