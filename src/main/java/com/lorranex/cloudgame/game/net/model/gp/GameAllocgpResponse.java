package com.lorranex.cloudgame.game.net.model.gp;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

/**
 * The game server allocgp hands out.
 */
public class GameAllocgpResponse extends ComBaseResponse {
    public GameAllocgpItemModel data;
}
