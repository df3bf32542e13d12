/*
 * Response type that adds no fields to the common base.
 */
package com.lorranex.cloudgame.game.net.model.game;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

public class GameBalanceModel extends ComBaseResponse {
}
