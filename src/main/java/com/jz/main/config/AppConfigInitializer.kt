package com.jz.main.config

import app.identity.AppConfig

/** Sets up [AppConfig] at application start, before anything reads it. */
object AppConfigInitializer {
    @JvmStatic
    fun initialize() {
        AppConfig.init()
    }
}
