/*
 * Toggles the subscription of an upcoming game in the home screen's subscribe section. invoke
 * launches the work in the fragment's view lifecycle scope, so it is cancelled when the view is
 * destroyed.
 */
package com.jz.main.ui.fragment

import androidx.lifecycle.lifecycleScope
import app.account.UserSession
import app.response.DataResult
import com.app.main.data.model.SubscribeGameItem
import com.jz.common.utils.ComToast
import com.jz.main.R
import com.jz.main.ui.adapter.SubscribeGameAdapter
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class GameSectionSubscriber(val fragment: HomeFragment, val resultItems: Ref.ObjectRef<*>) : (SubscribeGameItem, Int) -> Unit {

    override fun invoke(item: SubscribeGameItem, op: Int) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            subscribeGameSection(item, fragment, resultItems)
        }
    }

}

/**
 * Subscribes to an upcoming game, or cancels the subscription, and updates the row of the section's
 * adapter held by [adapterRef].
 */
internal suspend fun subscribeGameSection(item: SubscribeGameItem, fragment: HomeFragment, adapterRef: Ref.ObjectRef<*>) {
    // The Ref must hold the section's SubscribeGameAdapter by the time a click arrives, or this
    // cast throws.
    val subscribeAdapter = adapterRef.element as SubscribeGameAdapter
    // The session is captured before the request and compared afterwards, so a result is dropped
    // if the session changed while the call ran.
    val session = UserSession.sessionSnapshot()
    try {
        // subcribe == 1 means subscribed, so the call unsubscribes and the row becomes 0; any
        // other value subscribes and sets 1.
        val wasSubscribed = item.subcribe == 1
        val repository = fragment.viewModel.repository
        val result = if (wasSubscribed) repository.unSubscribeGame(item.id) else repository.subscribeGame(item.id)
        if (session == UserSession.sessionSnapshot()) {
            when (result) {
                is DataResult.Success -> subscribeAdapter.updateItemStatus(item.id, if (wasSubscribed) 0 else 1)
                is DataResult.Error -> ComToast.showShort(
                    fragment.requireContext(),
                    result.exception.message ?: fragment.getString(R.string.error_network_failed),
                )
                is DataResult.Loading -> Unit
            }
        }
    } finally {
        // Runs on success, error and cancellation, so the row's loading state is always cleared.
        subscribeAdapter.clearLoading(item.id)
    }
}
