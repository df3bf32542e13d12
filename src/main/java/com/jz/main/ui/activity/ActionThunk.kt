/*
 * Resolves deferred actions for several screens: each instance pairs a target object with a
 * payload captured when it was created, and invoke casts both according to kind before acting.
 * Kinds 0 to 2 return a URL string to load. Kinds 3 and 7 re-post work onto a view's message
 * queue. The rest change adapter, dialog or view-model state and return Unit. A kind whose target
 * or payload has the wrong class fails with ClassCastException, and any kind not listed takes the
 * last branch, which expects a GameCommunityViewModel.
 */
package com.jz.main.ui.activity

import app.account.UserSession
import android.net.Uri
import androidx.core.net.toUri
import androidx.recyclerview.widget.s0_2
import com.jz.common.network.BackendVersionInterceptor
import com.jz.main.viewmodel.CommunityDialogMode
import app.identity.AppConfig
import dispatch.DispatchRunnable
import okhttp3.HttpUrl.Companion.toHttpUrl
import reducer.StateReducer

/**
 * 按 kind 分派的无参回调：target 为回调所属对象，payload 为创建时捕获的现场值。
 */
class ActionThunk(
    @JvmField val target: Any,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> {
            target as com.jz.main.ui.activity.WebViewActivity
            // Returns the payload unchanged, null included; the cast only checks that the target
            // is a WebViewActivity.
            val url = payload as String?
            url
        }
        1 -> {
            // With no URL supplied, the page type picks a document: "privacy" gives the privacy
            // policy, while "agreement" or any other value gives the terms of service. A non-empty
            // payload is returned as it is.
            val __t = target as com.jz.main.ui.activity.TermsPrivacyWebViewActivity; val url = payload as String?
            if (url.isNullOrEmpty()) {
                if (__t.pageType == "agreement") {
                    // 服务协议
                    "https://static.docs.example/TermsofService.html"

                } else if (__t.pageType == "privacy") {
                    // 隐私政策
                    "https://static.docs.example/PrivacyPolicy.html"
                } else {
                    // 默认服务协议
                    "https://static.docs.example/TermsofService.html"
                }
            } else {
                url
            }
        }
        0 -> {
            val __t = target as com.jz.main.ui.activity.JZBridgeWebViewActivity; val url = payload as String?
            if (url.isNullOrBlank()) {
                // A null or blank URL is returned untouched, so no query parameters are added to
                // it.
                url
            } else {
                // 从 AppConfig 读 appId
                val appId = AppConfig.appId
                val deviceId = android.support.v4.media.session.b.h(__t.applicationContext)
                // Rebuilds the query in two steps: existing versionCode pairs are dropped first,
                // then appId, deviceId, deviceType, versionCode and authorization are appended in
                // that order.
                fun buildUrl(appId: String, deviceId: String, versionCode: String, token: String): String {
                    if (url.isBlank()) return url
                    val target = url.toUri()
                    // 去掉原链接里已有的 versionCode 参数，再统一追加
                    val builder = target.buildUpon().encodedQuery(
                        target.encodedQuery
                            ?.split('&')
                            ?.filterNot { param ->
                                val key = param.substringBefore('=')
                                // Keys are decoded before the comparison, so an encoded spelling
                                // of versionCode is removed too. For example, the query
                                // a=1&versionCode=5 keeps only a=1. The query versionCode=5 on its
                                // own leaves an empty string, which takeIf turns into null, so the
                                // query is cleared before the new parameters are appended.
                                Uri.decode(key) == "versionCode"
                            }
                            ?.joinToString("&")
                            ?.takeIf { it.isNotEmpty() }
                    )
                    // appendQueryParameter encodes each value, and a missing session token is sent
                    // as an empty authorization value.
                    return builder
                        .appendQueryParameter("appId", appId)
                        .appendQueryParameter("deviceId", deviceId)
                        .appendQueryParameter("deviceType", "android")
                        .appendQueryParameter("versionCode", versionCode)
                        .appendQueryParameter("authorization", token)
                        .build()
                        .toString()
                }
                // versionCode 优先取与当前后端地址、appId 和版本一致的缓存运行时配置; 没有就 fallback AppConfig 静态值
                val runtime = BackendVersionInterceptor.cachedRuntime?.takeIf {
                    // The cached runtime config is used only when its key matches the current base
                    // URL, appId, platform and both version fields. toHttpUrl fills in the
                    // scheme's default port, so an https base URL without a port puts 443 in the
                    // key. A malformed base URL makes toHttpUrl throw.
                    val baseUrl = AppConfig.baseUrl.toHttpUrl()
                    it.key == "${baseUrl.scheme}://${baseUrl.host}:${baseUrl.port}|${AppConfig.appId}|android|${AppConfig.versionName}|${AppConfig.versionCode}"
                }
                // Falls back to AppConfig.versionCode when no cache matches or any step of
                // selector.versionInfo.version is null.
                val versionCode = runtime?.selector?.versionInfo?.version ?: AppConfig.versionCode.toString()
                buildUrl(appId, deviceId, versionCode, UserSession.getToken() ?: "")
            }
        }
        3 -> {
            val __t = target as com.jz.main.ui.adapter.GameRankViewHolder; val binding = payload as com.jz.main.ui.adapter.IconBinding
            // Defers the work to a later pass of the item view's message loop, through a
            // DispatchRunnable that carries the binding.
            __t.itemView.post(DispatchRunnable(__t, 16, binding))
            Unit
        }
        4 -> {
            val __t = target as com.jz.main.ui.adapter.CommunityDetailAdapter; val reply = payload as com.app.main.data.model.PlayerReply
            // 再次点击同一条时取消选中
            __t.selection = if (__t.selection == reply.replyId) null else reply.replyId
            __t.notifyDataSetChanged()
        }
        5 -> {
            val __t = target as com.app.main.ui.dialog.GameCommunityDialog; val reply = payload as com.app.main.data.model.PlayerReply
            __t.viewModel.let {
                // Does nothing while a load is running. Otherwise it cancels the previous replies
                // job, then updates the state, then reloads the replies.
                if (!it.state.isLoading) {
                    it.repliesJob?.cancel(null)
                    it.updateState(StateReducer(reply, 2))
                    it.loadReplies(false)
                }
            }
            Unit
        }
        6 -> {
            val __t = target as com.app.main.ui.dialog.GameCommunityDialog; val review = payload as com.app.main.data.model.Review
            // Opens the community dialog in delete mode for this review's id.
            __t.viewModel.openDialog(CommunityDialogMode.DELETE, review.id)
            Unit
        }
        7 -> {
            val __t = target as com.jz.main.ui.view.MagazineArtworkView; val state = payload as s0_2
            __t.post(DispatchRunnable(__t, 17, state))
            Unit
        }
        8 -> {
            val __t = target as com.jz.main.viewmodel.GameCommunityViewModel; val p = payload as com.jz.main.viewmodel.PendingReply
            __t.pendingReply = p
            __t.reloadReplies()
            __t.reloadReviews()
            Unit
        }
        else -> {
            val __t = target as com.jz.main.viewmodel.GameCommunityViewModel; val st = payload as com.jz.main.viewmodel.CommunityDialogState
            // Records the dialog state's target id as the entry to restore, then reloads the
            // saves.
            __t.pendingRestoreId = st.targetId
            __t.reloadSaves()
            Unit
        }
    }
}
