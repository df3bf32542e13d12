/*
 * Response whose payload is a single string, null until set.
 */
package com.lorranex.cloudgame.game.net.model;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

public class GameApiSringResponse extends ComBaseResponse {
    public String data;
}
