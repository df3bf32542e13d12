/*
 * Turns one deferred UI action into a no-argument callable, chosen by `branch`, with `target` and
 * `argument` cast to the types that branch expects, so a mismatched pairing throws
 * ClassCastException. Branch 0 handles a tapped `MenuItem` for `MineFragment`: a placeholder entry
 * only shows a toast, and other entries are routed by `url_type` to a log line, the in-app bridge
 * web view or an external ACTION_VIEW intent. Every other branch pushes a ranking list into
 * `RankingFragment`'s adapter and switches between its empty layout and its list.
 */
package com.jz.main.ui.fragment

import app.account.UserSession
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.datastore.preferences.protobuf.m0_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.jz.common.utils.ActivityStarter
import com.jz.common.utils.LogUtils
import com.app.main.data.model.GameRankItem
import com.app.main.data.model.MenuItem
import com.jz.main.ui.activity.JZBridgeWebViewActivity
import app.res2.StringResources

class FragmentUpdateAction(
    val target: Any,
    val branch: Int,
    val argument: Any,
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                val item = target as MenuItem
                val fragment = argument as MineFragment
                // Placeholder entries stop here with a toast and never reach the `url_type`
                // routing below.
                if (item.type == "mine_support_placeholder") {
                    val context = fragment.requireContext()
                    val message = fragment.getString(StringResources.mine_support_coming_soon)
                    // Replace any toast that is still showing
                    m0_2.b_2?.cancel()
                    val toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
                    // The new toast is stored back into the shared field so the next toast, from
                    // this class or `MineFragmentNavAction`, can cancel it first.
                    m0_2.b_2 = toast
                    toast?.show()
                } else {
                    val context = fragment.requireContext()
                    // `url_type` is compared as a string, so "1", "2" and "3" are the only routed
                    // values; anything else, null included, falls to the warning branch.
                    when (item.url_type) {
                        "1" -> LogUtils.d(
                            "MineEntryDispatcher",
                            "\u539f\u751f\u5165\u53e3 type=" + item.type + " \u6682\u672a\u63a5\u5165",
                        )
                        "2" -> {
                            val url = item.url
                            // A null, empty or whitespace-only url skips navigation and only logs
                            // a warning, for example "   " under `url_type` "2".
                            if (url != null && !url.isBlank()) {
                                val intent = Intent(context, JZBridgeWebViewActivity::class.java)
                                intent.putExtra("url", url)
                                // The owner extras are added only when the session has an owner;
                                // otherwise the web view receives just the url.
                                val owner = UserSession.session.owner
                                if (owner != null) {
                                    intent.putExtra("business_web_owner_id", owner.userId)
                                    intent.putExtra("business_web_owner_generation", owner.generation)
                                    intent.putExtra("business_web_process", JZBridgeWebViewActivity.processName)
                                }
                                // Starting an activity from a non-Activity context requires
                                // FLAG_ACTIVITY_NEW_TASK, or Android throws at start time.
                                if (context !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                // The start goes through `ActivityStarter.startThrottled` rather
                                // than `context.startActivity`, unlike the external-browser
                                // branch.
                                ActivityStarter.startThrottled(context, intent)
                            } else {
                                LogUtils.w("MineEntryDispatcher", "url_type=2 \u4f46 url \u4e3a\u7a7a")
                            }
                        }
                        "3" -> {
                            val url = item.url
                            if (url != null && !url.isBlank()) {
                                // Only ActivityNotFoundException is caught, which is what
                                // `startActivity` throws when no installed app handles the VIEW
                                // intent for this uri.
                                try {
                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                    if (context !is Activity) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    context.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    a_2.z(
                                        "\u5916\u90e8\u6d4f\u89c8\u5668\u6253\u5f00\u5931\u8d25: ",
                                        e.message,
                                        "MineEntryDispatcher",
                                    )
                                }
                            } else {
                                LogUtils.w("MineEntryDispatcher", "url_type=3 \u4f46 url \u4e3a\u7a7a")
                            }
                        }
                        else -> LogUtils.w(
                            "MineEntryDispatcher",
                            "\u672a\u8bc6\u522b\u7684 url_type=" + item.url_type + ", type=" + item.type,
                        )
                    }
                }
                Unit
            }
            else -> {
                val fragment = target as RankingFragment
                // A null adapter means the fragment's view has not been set up, so the list is not
                // applied here.
                val adapter = fragment.gameAdapter
                if (adapter != null) {
                    val games = argument as List<*>
                    // Elements that are not `GameRankItem` are dropped before reaching the
                    // adapter.
                    adapter.updateGames(games.filterIsInstance<GameRankItem>())
                    // Emptiness is tested on the unfiltered list, so the empty layout is shown
                    // only when `argument` itself has no elements.
                    if (games.isEmpty()) {
                        fragment.binding.rootLayout.visibility = View.VISIBLE
                        fragment.binding.entriesList.visibility = View.GONE
                    } else {
                        fragment.binding.rootLayout.visibility = View.GONE
                        fragment.binding.entriesList.visibility = View.VISIBLE
                    }
                    LogUtils.d("RankingFragment", "Ranking data updated successfully")
                    Unit
                } else {
                    LogUtils.d("RankingFragment", "GameAdapter not initialized yet, data cached for onViewCreated")
                    Unit
                }
            }
        }
    }
}
