/*
 * Starts the platform login flow from the controller's fragment context, passing an empty string
 * as the second argument.
 */
package com.jz.main.ui.fragment

import com.jz.platform.main.PlatformLoginManager

internal class GameDetailControllerLoginPrompt(
    private val controller: GameCommunityController,
) : () -> Unit {

    override fun invoke() {
        PlatformLoginManager.getInstance().actionLogin(controller.fragment.requireContext(), "")
    }
}
