/*
 * Pairs an Integer id with a GamesKeysModel button, which carries sizes and the per-control
 * GamesKeyModel; id is boxed, so unlike an int it can be null.
 */
package com.lorranex.cloudgame.game.net.model.keyboard;

import com.lorranex.cloudgame.common.base.BaseModelEntry;

public final class GamesKeyMapModel extends BaseModelEntry {
    private GamesKeysModel button;
    private Integer id;

    public final GamesKeysModel getButton() {
        return this.button;
    }

    public final void setButton(GamesKeysModel button) {
        this.button = button;
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

}
