/*
 * Holds a key layout's width and height and their default values, all as strings, plus the
 * GamesKeyModel with the per-control details. Only getters exist, so other classes can read these
 * values but cannot set them through this type.
 */
package com.lorranex.cloudgame.game.net.model.keyboard;

import com.lorranex.cloudgame.common.base.BaseModelEntry;

/**
 * 键位
 */
public final class GamesKeysModel extends BaseModelEntry {
    private String defaultHeight;
    private String height;
    private GamesKeyModel buttonKeyMap;
    private String defaultWidth;
    private String width;

    public final String getDefaultHeight() {
        return this.defaultHeight;
    }

    public final String getHeight() {
        return this.height;
    }

    public final GamesKeyModel getButtonKeyMap() {
        return this.buttonKeyMap;
    }

    public final String getDefaultWidth() {
        return this.defaultWidth;
    }

    public final String getWidth() {
        return this.width;
    }

}
