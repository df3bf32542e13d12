/*
 * Response carrying product items, readable only through getData; the private field has no setter.
 */
package com.lorranex.cloudgame.game.net.model.game;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

import java.util.List;

public class GameProductsModel extends ComBaseResponse {
    private List<GameProductItem> data;

    public List<GameProductItem> getData() {
        return data;
    }
}
