/*
 * Calls refreshAuthState in a loop with a one-second delay between calls. The loop also ends when
 * delay throws on cancellation.
 */
package com.jz.main.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class RefreshAuthLoopAction(
    private val viewModel: GameCommunityViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Polls once a second until the scope is cancelled.
        while (scope.isActive) {
            viewModel.refreshAuthState()
            delay(1_000)
        }
    }
}
