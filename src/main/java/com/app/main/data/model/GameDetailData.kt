/*
 * Groups the parts of a game detail response; each has a default, null or zero for queue.
 */
package com.app.main.data.model

data class GameDetailData(
    val game_comments: GameComments? = null,
    val games: GameDetail? = null,
    val icon_vod: List<GameVideo>? = null,
    val mouse_config: MouseConfig? = null,
    val queue: Int = 0,
    val same_games: List<SimilarGame>? = null,
    val start_game_remind: StartGameRemind? = null
)
