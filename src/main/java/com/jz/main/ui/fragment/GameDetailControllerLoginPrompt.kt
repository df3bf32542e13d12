package com.jz.main.ui.fragment

import app.lifecycle.AppLifecycle

private class GameDetailControllerLoginPrompt(
    private val controller: GameDetailController,
) : () -> Unit {

    override fun invoke() {
        // Login is prepared before the login screen opens.
        AppLifecycle.prepareLogin()
        AppLifecycle.run { controller.fragment.requireContext().openLogin() }
    }
}
