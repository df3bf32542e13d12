package com.jz.common.model

/** The pay result the heartbeat websocket pushes; status "2" means paid. */
data class WebSocketPayResulModel(
    val status: String? = null,
)
