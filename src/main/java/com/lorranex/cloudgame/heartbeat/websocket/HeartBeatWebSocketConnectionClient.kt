/*
 * Opens and tracks one stored heartbeat WebSocket. connectWebSocket builds an OkHttp client whose
 * TLS context comes from the platform's default trust managers, opens the socket and keeps it in
 * webSocket. The anonymous listener drives the isConnection flag. The flag becomes true in onOpen,
 * where a CONNECT login message carrying the token is sent, and false on closing, closed or
 * failure. Text messages, onClosed and failures are passed to the caller's
 * HeartBeatSocketMessageListener, while binary messages are only logged. sendMessage and
 * closedHearBeatWebsocket act on the stored socket and read the same flag, so their behaviour
 * depends on which callbacks have already run.
 */
package com.lorranex.cloudgame.heartbeat.websocket

import android.annotation.SuppressLint

import com.lorranex.cloudgame.common.utils.ComLoggerUtils
import com.lorranex.cloudgame.heartbeat.model.WebSocketSendModel

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

private const val JZ_HEARTBEAT_WEBSOCKET = "JZ_HEARTBEAT_WEBSOCKET"

class HeartBeatWebSocketConnectionClient {

    var webSocket: WebSocket? = null

    /**
     * True from onOpen until onClosing, onClosed, onFailure or closedHearBeatWebsocket clears it;
     * callers can read it through getHeartBeatWebSocketStatus.
     */
    private var isConnection = false

    fun getHeartBeatWebSocketStatus() = isConnection

    /**
     * Installs a TLS socket factory built from the default TrustManagerFactory, together with its
     * X509TrustManager; on any exception it logs and returns the builder untouched, because the
     * factory is set only as the last step.
     */
    @SuppressLint("TrustAllX509TrustManager")
    private fun setDefaultSslSocketFactory(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(
                TrustManagerFactory.getDefaultAlgorithm(),
            )
            trustManagerFactory.init(KeyStore.getInstance(KeyStore.getDefaultType()))
            val trustManagers = trustManagerFactory.trustManagers
            // The builder call below takes a single X509TrustManager, so any other shape is
            // rejected; error() throws IllegalStateException, which the catch turns into a log
            // line.
            if (trustManagers.size != 1 || (trustManagers[0] !is X509TrustManager)) {
                error("Unexpected default trust managers:")
            }
            val trustManager = trustManagers[0] as X509TrustManager
            val sslContext = SSLContext.getInstance("TLS")
            // No key managers and the default random source are passed, so only the trust side is
            // configured.
            sslContext.init(null, trustManagers, null)
            val sslSocketFactory = sslContext.socketFactory

            builder.sslSocketFactory(sslSocketFactory, trustManager)
            return builder
        } catch (e: Exception) {
            ComLoggerUtils.getInstance()
                .DShort(JZ_HEARTBEAT_WEBSOCKET, "-----websocket --setDefaultSslSocketFactory-- Exception:$e")
            e.printStackTrace()
        }
        return builder
    }

    /**
     * Code 1000 is the normal-closure status of the WebSocket protocol; a graceful close is
     * attempted only while the flag says the socket is open.
     */
    fun closedHearBeatWebsocket() {
        webSocket?.let {
            if (isConnection) {
                it.close(1000, "主动关闭")
            } else {
                // Cancel is used when no close frame was sent, so the socket is released even if
                // it never opened.
                it.cancel()
            }
            // The reference is then cleared, which makes repeated calls harmless.
            webSocket = null
        }
        // This is reset even when no socket was stored, so the status reads false after any call.
        isConnection = false
    }

    /**
     * Each call builds a fresh client and replaces webSocket; host is used unchanged as the
     * request URL.
     */
    fun connectWebSocket(
        host: String,
        listener: HeartBeatSocketMessageListener,
        token: String,
    ) {
        ComLoggerUtils.getInstance()
            .DShort(JZ_HEARTBEAT_WEBSOCKET, "-----websocket--connectWebSocket---:$host")
        // 初始化
        val builder = OkHttpClient.Builder()

        builder.c(3000L, TimeUnit.SECONDS) // 设置超时时间
        builder.e(3000L) // 设置超时时间
        builder.b(3000L) // 设置连接超时时间

        // 使用默认信任管理器配置 SSL
        val totlBuild = setDefaultSslSocketFactory(builder)
        val client = OkHttpClient(totlBuild)
        val localBuilder = Request.Builder()
        localBuilder.url(host)
        val buildReq = localBuilder.build()

        // The result is stored at once, before onOpen fires, so sendMessage and
        // closedHearBeatWebsocket can reach the socket while it is still connecting.
        webSocket = client.c(
            buildReq,
            object : WebSocketListener() {
                override fun onClosing(ws: WebSocket, code: Int, reason: String) {
                    ComLoggerUtils.getInstance().DShort(
                        JZ_HEARTBEAT_WEBSOCKET,
                        "-----websocket--onClosing---:$code , $reason",
                    )
                    // Only the flag changes here; the caller is notified later, in onClosed.
                    isConnection = false
                }

                // 连接建立后发送连接消息
                override fun onOpen(ws: WebSocket, response: Response) {
                    // This is set before the login message is sent, so sendMessage returns 0 from
                    // this point on.
                    isConnection = true
                    val webSocketSendModel = WebSocketSendModel()
                    webSocketSendModel.setModule("CONNMANAGER")
                    webSocketSendModel.setMethod("CONNECT")
                    webSocketSendModel.setAuth("user")
                    // The token passed to connectWebSocket is captured by this listener and sent
                    // in the login body along with the device type.
                    webSocketSendModel.setBody("token", token, true)
                    webSocketSendModel.setBody("device_type", "android", false)
                    val jsonMsg = webSocketSendModel.getJsonMsg()
                    ws.send(jsonMsg)
                    ComLoggerUtils.getInstance()
                        .DShort(JZ_HEARTBEAT_WEBSOCKET, "-----websocket--open---")
                }

                // 当调用webSocket.close的时候会执行的回调
                override fun onClosed(ws: WebSocket, code: Int, reason: String) {
                    ComLoggerUtils.getInstance()
                        .DShort(JZ_HEARTBEAT_WEBSOCKET, "-----websocket--onClosed---:$code , $reason")
                    isConnection = false
                    listener.onClosed(ws, code, reason)
                }

                // 当调用webSocket.cancel主动时会执行真个方法
                override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) {
                    ComLoggerUtils.getInstance()
                        .DShort(JZ_HEARTBEAT_WEBSOCKET, "-----websocket--onFailure---:$t")
                    if (response != null) {
                        ComLoggerUtils.getInstance()
                            .DShort(JZ_HEARTBEAT_WEBSOCKET, "----Throwable=$t  , Response=$response")
                    }
                    // Teardown runs before the failure is recorded and the listener is told, so by
                    // then webSocket is null and the status reads false; if the failure came after
                    // onOpen, this sends close(1000) rather than cancel.
                    closedHearBeatWebsocket()
                    isConnection = false
                    HeartBeatWebSocketClientUtils.getInstance().setWebSocketClientFails()
                    listener.onFailure()
                }

                /** 收到消息 */
                override fun onMessage(ws: WebSocket, text: String) {
                    ComLoggerUtils.getInstance()
                        .DShort(JZ_HEARTBEAT_WEBSOCKET, "-----websocket--onMessage---:$text")
                    listener.onMessage(ws, text)
                }

                /** 收到消息 */
                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    // Binary frames reach only the log, never the caller's listener.
                    super.onMessage(webSocket, bytes)
                    ComLoggerUtils.getInstance().DShort(
                        JZ_HEARTBEAT_WEBSOCKET,
                        "-----websocket--onMessage---:" + bytes.q(),
                    )
                }
            },
        )
        // 关闭发送线程的消息执行
        val pool = client.a.d()
        pool.shutdown()
    }

    /**
     * Returns 0 when the flag says connected and 1 otherwise, but both branches try to send
     * whenever a socket is stored, so the result reflects only the flag and not whether the
     * message was queued.
     */
    fun sendMessage(msg: String): Int {
        ComLoggerUtils.getInstance()
            .DShort(JZ_HEARTBEAT_WEBSOCKET, "-----websocket ------send-----------:$msg")
        return if (isConnection) {
            webSocket?.send(msg)
            0
        } else {
            webSocket?.send(msg)
            1
        }
    }
}
