/*
 * Implements MainActivity's one-argument callbacks, chosen by kind. Kinds 0 and 1 and the last
 * branch each consume a one-shot Event: a version update, a user-info refresh result, or a batch
 * of home popups. Kinds 2 and 3 are Boolean tests on a dialog's argument Bundle. Kind 4 reacts to
 * a new popup owner: it creates new instances with kinds 2 and 3 and passes them to
 * dialogManager.removeDialogFragments, then dismisses attached dialogs using the same tests. All
 * branches read and write state on the target activity and its viewModel.
 */
package com.jz.main.ui.activity

import app.account.UserSession
import android.os.Bundle
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.jz.platform.main.PlatformPayManager
import com.app.main.data.model.HomePopupBatch
import com.app.main.data.model.HomePopupOwner
import com.app.main.data.model.ThresholdChecker
import com.jz.main.dailygift.DailyGiftReminders
import com.jz.main.game.JZCloudGameSessionManager
import com.app.main.ui.dialog.HomePopupDialog
import com.app.main.ui.dialog.MembershipAnnouncementDialog
import com.app.main.ui.dialog.VersionUpdateDialog
import com.jz.main.viewmodel.DetailState
import com.jz.main.viewmodel.UserInfoFailed
import com.jz.main.viewmodel.RefreshReason
import com.jz.main.viewmodel.Refreshed
import com.jz.main.viewmodel.Skipped
import com.jz.main.viewmodel.VersionUpdateEvent
import com.jz.platform.jz.pay.PlatformJZPayManager
import com.jz.platform.pay.common.googlepay.PlatformGoogleBillingManager
import app.identity.AppConfig
import app.event.Event

/**
 * [MainActivity] 中各单参回调的实现，按 kind 分派。
 */
class MainActivityActions(@JvmField val target: MainActivity, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? = when (kind) {
        0 -> {
            val pending = event as Event<*>
            // Marks the event handled before reading its content, so a second delivery of the same
            // Event yields null and shows nothing.
            val versionUpdateEvent = (if (!pending.hasBeenHandled) {
                pending.hasBeenHandled = true
                pending.content
            } else null) as VersionUpdateEvent?

            if (versionUpdateEvent != null) {
                // 确保 Activity 处于活跃状态
                if (!target.destroyed && !target.isFinishing) {
                    target.supportFragmentManager.apply {
                        // 检查是否有未完成的 Fragment 事务
                        if (!isStateSaved && !isDestroyed) {
                            // The dialog appears only when three conditions hold:
                            // ThresholdChecker.isNumberGreaterThan(current, target) is true,
                            // lastVersionCode differs from this target version, and no fragment
                            // tagged VersionUpdateDialog exists. As a result, repeated events for
                            // one version produce a single dialog.
                            val currentVersion = AppConfig.longVersionCode
                            val updateVersion = versionUpdateEvent.targetVersionCode

                            // 需要更新、该版本未处理过，且还没有版本更新弹框时才显示
                            if (ThresholdChecker.isNumberGreaterThan(currentVersion, updateVersion)
                                && target.lastVersionCode != updateVersion
                                && findFragmentByTag("VersionUpdateDialog") == null
                            ) {
                                try {
                                    val description = versionUpdateEvent.description
                                    val updateUrl = versionUpdateEvent.updateUrl
                                    val isForceUpdate = versionUpdateEvent.isForceUpdate
                                    val dialog = VersionUpdateDialog()
                                    val bundle = Bundle()
                                    bundle.putString("description", description)
                                    bundle.putString("url", updateUrl)
                                    bundle.putBoolean("force", isForceUpdate)
                                    // The target version is stored in the arguments as a string.
                                    // lastVersionCode is set only after show returns, so if
                                    // showing throws, the version stays unrecorded and a later
                                    // event can try again.
                                    bundle.putString("targetVersionCode", updateVersion)
                                    dialog.arguments = bundle
                                    dialog.show(this, "VersionUpdateDialog")
                                    target.lastVersionCode = updateVersion
                                } catch (e: Exception) {
                                    a_2.z("显示版本更新弹窗失败: ", e.message, "MainActivity")
                                }
                            }
                        }
                    }
                }
            }
            Unit
        }

        1 -> {
            val pending = event as Event<*>
            // Consumes the event once, in the same way as kind 0.
            val state = (if (pending.hasBeenHandled) null else {
                pending.hasBeenHandled = true
                pending.content
            }) as DetailState?

            if (state != null) {
                // Each Refreshed result passes the user info to the cloud-game session manager.
                // Only the PAY_SUCCESS reason also refreshes subscription and membership, checks
                // purchase records, and runs the Google billing manager's resume step. Skipped and
                // UserInfoFailed do nothing.
                when (state) {
                    is Refreshed -> {
                        JZCloudGameSessionManager.login2(state.userInfo)
                        if (state.reason == RefreshReason.PAY_SUCCESS) {
                            // 支付成功后刷新订阅状态和会员信息
                            PlatformPayManager.instance.refreshSubscriptionAndMembership2()
                            PlatformJZPayManager.getInstance(target).checkPurchaseRecords(target)
                            PlatformGoogleBillingManager.getInstance().lifecycleOnResume()
                        }
                    }
                    is Skipped -> Unit
                    is UserInfoFailed -> Unit
                }
            }
            Unit
        }

        2 -> {
            val ownedViewModel = target.viewModel
            // Returns true when the Bundle's owner is not the view model's current request; a null
            // Bundle is passed to HomePopupOwner.from as it is.
            !ownedViewModel.isCurrentRequest(HomePopupOwner.from(event as Bundle?))
        }

        3 -> {
            val ownedViewModel = target.viewModel
            // Same as kind 2, but also returns true when MainActivity.isPopupShown reports this
            // popup as already shown.
            !ownedViewModel.isCurrentRequest(HomePopupOwner.from(event as Bundle?))
                || MainActivity.isPopupShown(event)
        }

        4 -> {
            val currentOwner = event as HomePopupOwner?
            if (target.popupOwner != currentOwner) {
                // A different owner, null included, clears the record of shown popup ids and keys
                // before the new owner is stored. An unchanged owner keeps that record.
                target.shownPopupIds.clear()
                target.shownPopupKeys.clear()
                target.popupOwner = currentOwner
            }
            target.run {
                // dialogManager's entries for the announcement class are filtered with predicate
                // kind 2. Fragments already attached to the FragmentManager are then checked
                // directly with the same test.
                dialogManager.removeDialogFragments(MembershipAnnouncementDialog::class.java.name) { MainActivityActions(this, 2)(it) as Boolean }
                // 关闭已显示但不属于当前请求的会员公告弹框
                supportFragmentManager.fragments
                    .filterIsInstance<MembershipAnnouncementDialog>()
                    .forEach { dialog ->
                        val dialogViewModel = viewModel
                        if (!dialogViewModel.isCurrentRequest(HomePopupOwner.from(dialog.arguments))) {
                            dialog.dismiss()
                        }
                    }
                // Home popups go through the same two passes with predicate kind 3, which also
                // removes popups that were already shown.
                dialogManager.removeDialogFragments(HomePopupDialog::class.java.name) { MainActivityActions(this, 3)(it) as Boolean }
                // 关闭不属于当前请求或已显示过的首页弹框
                supportFragmentManager.fragments
                    .filterIsInstance<HomePopupDialog>()
                    .forEach { dialog ->
                        val dialogViewModel = viewModel
                        if (!dialogViewModel.isCurrentRequest(HomePopupOwner.from(dialog.arguments))
                            || MainActivity.isPopupShown(dialog.arguments)
                        ) {
                            dialog.dismiss()
                        }
                    }
            }
            Unit
        }

        else -> {
            val pending = event as Event<*>
            // Consumes the popup batch once, in the same way as kind 0.
            val batch = (if (!pending.hasBeenHandled) {
                pending.hasBeenHandled = true
                pending.content
            } else null) as HomePopupBatch?

            if (batch != null && target.viewModel.isCurrentRequest(batch.owner)) {
                // When a daily-gift reminder is installed, it may replace the popup list based on
                // the user state and the batch's request time. If there is no reminder, or it
                // returns null, the list from the batch is used unchanged.
                val popups = batch.popups.let { upstream ->
                    DailyGiftReminders.reminder?.selectPopups(
                        upstream,
                        UserSession.stateLock.userState,
                        batch.requestedAtMillis
                    ) ?: upstream
                }

                target.showPopups(popups, batch.owner)
            }
            Unit
        }
    }
}
