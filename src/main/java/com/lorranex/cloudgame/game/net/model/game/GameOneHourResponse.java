package com.lorranex.cloudgame.game.net.model.game;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

/**
 * Price of one more hour of play (GET /products/onehour).
 */
public class GameOneHourResponse extends ComBaseResponse {
    public Data data;

    public static class Data {
        public int point;
    }
}
