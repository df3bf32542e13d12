/*
 * Routes callback values to MemberActivity, with `kind`, fixed at construction, choosing which
 * reaction a call runs. Kind 0 may start a forced membership refresh after a catalog result. Kind
 * 1 records a chosen product, kind 2 navigates, and kinds 3 to 8 and 10 redraw parts of the page.
 * Kind 9 handles a change of signed-in session: it resets the member catalog state and reloads
 * subscriptions. Kind 11 and any other value open a game detail screen. The branches share the
 * activity's fields and `UserSession.stateLock`, and each call ends by returning Unit.
 */
package com.jz.main.ui.activity

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.UserSession
import com.jz.common.utils.ActivityStarter
import com.app.main.data.model.DirectPurchaseItem
import com.jz.main.data.model.MemberGame
import com.jz.platform.pay.common.googlepay.PlatformGoogleBillingManager
import com.jz.platform.pay.common.googlepay.PlatformGooglePayManager
import kotlinx.coroutines.launch

/**
 * The payload is cast per branch, so a value of the wrong type throws; for non-null casts such as
 * kinds 1, 2 and 11, a null value throws too.
 */
class MemberActivityHandler(private val activity: MemberActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val result = p1 as PlatformGooglePayManager.CatalogResult?
                val eligible = result != null && result.data?.direct_purchase_available == true
                if (eligible) {
                    val stateLock = UserSession.stateLock
                    // Nothing further happens unless `stateLock.lockedName` accepts the session
                    // carried by the result.
                    if (stateLock.lockedName(result!!.session)) {
                        val current = UserSession.getCurrentUserInfo()
                        val entitlement = current?.membershipEntitlement?.calculationMode
                        // Entitlements granted by SOURCE need no forced refresh.
                        if (entitlement != "SOURCE") {
                            // The comparison is on strings, so missing user info or a null
                            // entitlement also leads to a refresh.
                            val job = activity.refreshMembershipJob
                            // At most one refresh runs at a time: an active job blocks a new
                            // launch, while a finished or null job is replaced.
                            if (!(job != null && job.isActive)) {
                                val currentSession = stateLock.currentSession
                                // With no current session the field becomes null, which drops the
                                // finished job instead of keeping it.
                                activity.refreshMembershipJob = if (currentSession != null) {
                                    activity.lifecycleScope.launch {
                                        activity.refreshUserInfoForce(currentSession, force = true, reason = "DIRECT_CATALOG_AVAILABLE")
                                    }
                                } else {
                                    null
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val item = p1 as DirectPurchaseItem
                activity.selectedProductId = item.product.id
                // The page comes from `vip_type` and falls back to 1 when it is null. `postValue`
                // delivers asynchronously, so `renderPlanList` runs before observers see the new
                // page.
                activity.viewModel.selectedPage.postValue(item.product.vip_type ?: 1)
                activity.renderPlanList()
            }
            2 -> {
                val pageId = p1 as String
                activity.navigateToPage(pageId, true)
            }
            3 -> {
                activity.renderPlanList()
            }
            4 -> {
                activity.updateStatusText()
                activity.renderMemberPage()
            }
            5 -> {
                activity.bindPlanRadios()
                activity.renderMemberPage()
            }
            6 -> {
                activity.bindPlanRadios()
                activity.renderMemberPage()
            }
            7 -> {
                activity.bindPlanRadios()
            }
            8 -> {
                activity.renderMemberPage()
            }
            9 -> {
                val viewModel = activity.viewModel

                // Clear a stale pending session.
                val pendingSession = viewModel.pendingSession
                // A pending session that `lockedName` no longer accepts is dropped. The
                // in-progress flag is reset only while billing is connected, but `pendingSession`
                // is cleared either way.
                if (pendingSession != null && !UserSession.stateLock.lockedName(pendingSession)) {
                    if (PlatformGoogleBillingManager.getInstance().isConnected()) {
                        viewModel.mutablePurchaseInProgress.value = false
                    }
                    viewModel.pendingSession = null
                }

                val stateLock = UserSession.stateLock
                val userSession = stateLock.currentSession
                // This is captured before the session-change reset below, so the later reload
                // decision uses the state from before `cancelPendingPurchase`.
                val purchasing = viewModel.purchaseInProgress.value == true

                // This compares by equality. Going from no user to a session, as on first sign-in,
                // also counts as a change.
                if (activity.currentUser != userSession) {
                    activity.refreshUserInfoJob?.cancel()

                    // Jobs and purchases are cancelled only when switching away from an existing
                    // user. The purchase is kept while a billing request is pending or billing is
                    // disconnected.
                    if (activity.currentUser != null) {
                        activity.refreshMembershipJob?.cancel()
                        if (!viewModel.billingHelper.isRequestPending() && PlatformGoogleBillingManager.getInstance().isConnected()) {
                            viewModel.cancelPendingPurchase()
                        }
                    }

                    // Reset member catalog UI state on session change.
                    activity.selectedProductId = null
                    activity.paymentInFlight = false
                    activity.directInitialized = false
                    activity.directMode = false
                    activity.ownedGoogleIds.clear()
                    activity.openSheets.clear()
                    activity.pendingCallbacks.clear()
                    activity.pendingDirectRefreshJob?.cancel()
                    activity.pendingDirectRefreshCount = 0
                    activity.pageStates.clear()
                    activity.binding.tvPaymentStatus.text = ""
                    activity.binding.tvPaymentStatus.visibility = View.GONE

                    // Only a switch from a previous user clears the direct flags and returns to
                    // the "store" page; a first sign-in stays on its page.
                    if (activity.currentUser != null) {
                        activity.directSyncDone = false
                        activity.directPurchaseChecked = false
                        activity.navigateToPage("store", true)
                    }
                }

                // This is updated after the reset, so the comparison above still saw the previous
                // user.
                activity.currentUser = userSession

                // Lists are reloaded only if a purchase was in progress and someone is signed in
                // now.
                if (purchasing && userSession != null) {
                    viewModel.loadSubscriptions()
                    viewModel.loadMemberBuyItems()
                }

                activity.renderAccountState()
                activity.renderPlanList()

                // The session is read again after rendering. Subscriptions reload only when it
                // equals `lastSession`, `lockedName` accepts it, and the store reports a change
                // for the current entitlement.
                val session = stateLock.currentSession
                if (session != null && viewModel.lastSession == session && stateLock.lockedName(session)) {
                    val store = viewModel.memberStore
                    val current = UserSession.getCurrentUserInfo()
                    if (store.didSubscriptionChange(session, current?.membershipEntitlement)) {
                        viewModel.loadSubscriptions()
                    }
                }
            }
            10 -> {
                activity.updateStatusText()
            }
            11 -> {
                val game = p1 as MemberGame
                val gameId = game.id.toString()
                // The target is named by a class-name string, so renaming GameDetailActivity
                // breaks this only at run time. The game id is passed as a string.
                val intent = Intent().setClassName(activity, "com.jz.main.ui.activity.GameDetailActivity").apply {
                    putExtra("extra_game_id", gameId)
                    putExtra("extra_game_name", game.name)
                }
                ActivityStarter.startThrottled(activity, intent)
            }
            else -> {
                // Any kind above 11, or a negative kind, ends here and behaves like kind 11.
                val game = p1 as MemberGame
                val gameId = game.id.toString()
                val intent = Intent().setClassName(activity, "com.jz.main.ui.activity.GameDetailActivity").apply {
                    putExtra("extra_game_id", gameId)
                    putExtra("extra_game_name", game.name)
                }
                ActivityStarter.startThrottled(activity, intent)
            }
        }
        return Unit
    }
}
