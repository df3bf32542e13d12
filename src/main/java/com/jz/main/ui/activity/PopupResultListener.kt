/*
 * Receives fragment results from the home-screen popups and applies them to MainActivity, with
 * kind choosing which result is handled. Each branch first rebuilds the HomePopupOwner from the
 * bundle and drops results that belong to an earlier request or can no longer be shown, then
 * parses the "popup" JSON with Gson. Kind 0 reports a tap or close to the view model and, for
 * accepted taps, opens a link, asks for login, or hands off to the activity depending on the popup
 * type. Kind 1 updates the activity's shown-key and shown-id records, and any other kind acts on
 * the discount popup's open or dismissed action.
 */
package com.jz.main.ui.activity

import app.account.UserSession
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.google.android.gms.internal.measurement.u1_2
import com.google.gson.Gson
import com.app.main.data.model.HomePopupDataModel
import com.app.main.data.model.HomePopupOwner
import com.jz.main.viewmodel.MainHomeViewModel
import com.jz.platform.main.PlatformLoginManager

// kind 区分所处理的首页弹窗结果：0 为点击/操作，1 为关闭标记，其余为折扣弹窗动作
class PopupResultListener(
    val activity: MainActivity,
    val kind: Int
) : FragmentResultListener {
    override fun onFragmentResult(key: String, bundle: Bundle) { when (kind) {
            0 -> {
                val owner = HomePopupOwner.from(bundle)
                // A missing owner, or one that is not the current request, means the result comes
                // from an earlier popup load, so it is ignored.
                if (owner == null || !(activity.viewModel as MainHomeViewModel).isCurrentRequest(owner)) return
                val jsonString = bundle.getString("popup")
                    ?: return
                val data = Gson().fromJson(jsonString, HomePopupDataModel::class.java)
                if (data == null) return
                // getInt returns 0 when the bundle has no operate entry, which matches neither
                // close nor tap.
                val operate = bundle.getInt("operate")
                // Navigation runs only when the view model accepts the operation and operate is 2
                // (HomePopupDialog's picture tap); close (1) is just reported.
                val ok = (activity.viewModel as MainHomeViewModel).operateHomePopup(data.id.toInt(), operate, owner)
                if (!ok) return
                if (operate != 2) return
                try {
                    when (data.type) {
                        1 -> {
                            val targetUrl = data.url
                            if (!targetUrl.isNullOrBlank()) {
                                val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                                // The URL is launched only when some app can handle it, which
                                // avoids ActivityNotFoundException.
                                if (webIntent.resolveActivity(activity.packageManager) != null) {
                                    activity.startActivity(webIntent)
                                }
                            }
                        }
                        2 -> {
                            // Type 2 needs a signed-in user. A guest is sent to login instead, and
                            // the URL is not opened, so the tap must be repeated after logging in.
                            if (!UserSession.isLoggedIn()) {
                                PlatformLoginManager.getInstance().actionLogin(activity, "")
                            } else {
                                val targetUrl = data.url
                                if (!targetUrl.isNullOrBlank()) {
                                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
                                    if (webIntent.resolveActivity(activity.packageManager) != null) {
                                        activity.startActivity(webIntent)
                                    }
                                }
                            }
                        }
                        3 -> activity.openPopupUrl(data)
                        4 -> activity.openPopupUrl(data)
                    }
                } catch (e: Exception) {
                    // Any exception from parsing the URI or starting an activity is caught and
                    // logged here, so a bad popup cannot crash MainActivity.
                    a_2.z("处理弹窗点击事件失败: ", e.message, "MainActivity")
                }
            }
            1 -> {
                val repositoryOwner = HomePopupOwner.from(bundle)
                // On close, the entry under the bundle's "tag" key is removed from shownPopupKeys
                // and the popup id is added to shownPopupIds.
                if ((activity.viewModel as MainHomeViewModel).isCurrentRequest(repositoryOwner)) {
                    val jsonString = bundle.getString(
                        "popup"
                    )
                    if (jsonString != null) {
                        val data = Gson().fromJson(
                            jsonString, HomePopupDataModel::class.java
                        )
                        if (data != null) {
                            val popupKey = bundle.getString(
                                "tag"
                            )
                            // 移除当前弹窗的标记
                            activity.shownPopupKeys.remove(popupKey)
                            val popupId = data.id
                            // 标记弹窗ID为已显示
                            activity.shownPopupIds.add(popupId)
                        }
                    }
                }
            }
            else -> {
                val owner = HomePopupOwner.from(bundle)
                if (owner == null) return
                if (!activity.canShowPopup(owner)) return
                // runCatching turns malformed JSON into null instead of throwing; a missing string
                // also yields null.
                val data = runCatching {
                    Gson().fromJson(bundle.getString("popup"), HomePopupDataModel::class.java)
                }.getOrNull()
                if (data == null || !u1_2.o(data)) return
                // Only "open" and "dismissed" are acted on, and any other action or none does
                // nothing. Dismissal removes the key built as home_popup_<epoch>_<id>, so epoch 3
                // and id 17 give home_popup_3_17.
                when (bundle.getString("action")) {
                    "open" -> {
                        // Opens the member screen with initial_plan_type 2 and initial_one_time
                        // set to true.
                        activity.startActivity(
                            Intent(activity, MemberActivity::class.java).putExtra(
                                "initial_plan_type", 2
                            ).putExtra(
                                "initial_one_time", true
                            )
                        )
                    }
                    "dismissed" -> activity.shownPopupKeys.remove(
                        "home_popup_" + owner.epoch + "_" + data.id
                    )
                }
            }
        } }
}
