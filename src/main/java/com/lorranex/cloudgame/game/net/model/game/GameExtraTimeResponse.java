package com.lorranex.cloudgame.game.net.model.game;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

/**
 * Result of buying extra play time (GET /products/extratime).
 */
public class GameExtraTimeResponse extends ComBaseResponse {
}
