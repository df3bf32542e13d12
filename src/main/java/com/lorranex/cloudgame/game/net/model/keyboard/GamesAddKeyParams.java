/*
 * Carries four string values for adding a key layout (game_id, width, height and config), each
 * with a plain getter and setter; width and height are text, so any numeric parsing is left to
 * whoever reads them.
 */
package com.lorranex.cloudgame.game.net.model.keyboard;

import com.lorranex.cloudgame.common.base.BaseModelEntry;

public final class GamesAddKeyParams extends BaseModelEntry {
    private String game_id;
    private String width;
    private String height;
    private String config;

    public final String getGame_id() {
        return this.game_id;
    }

    public final void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public final String getWidth() {
        return this.width;
    }

    public final void setWidth(String width) {
        this.width = width;
    }

    public final String getHeight() {
        return this.height;
    }

    public final void setHeight(String height) {
        this.height = height;
    }

    public final String getConfig() {
        return this.config;
    }

    public final void setConfig(String config) {
        this.config = config;
    }

}
