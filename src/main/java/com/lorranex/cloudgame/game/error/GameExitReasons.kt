package com.lorranex.cloudgame.game.error

// Why a game ended, as reported with the loading-failed event and the error tracking upload.
const val GAME_EXIT_CONNECT_GS_ERROR = "connect game server error"
const val GAME_EXIT_FROM_USER = "exit from user"
const val GAME_EXIT_GAME_PARAMS_ERROR = "game params error"
const val GAME_EXIT_JNI_START_GAME_ERROR = "start game error"
const val GAME_EXIT_MESSAGE_FORM_C = "message from game server"
const val GAME_EXIT_WENSOCKET_MESSAGE = "websocket message"
