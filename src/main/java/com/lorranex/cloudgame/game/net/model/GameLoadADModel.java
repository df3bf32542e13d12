package com.lorranex.cloudgame.game.net.model;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

/**
 * The loading-screen advert of a game (GET /advert/gameloading).
 */
public class GameLoadADModel extends ComBaseResponse {
    public Data data;

    public static class Data {
    }
}
