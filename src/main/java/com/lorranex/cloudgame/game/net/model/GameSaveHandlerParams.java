package com.lorranex.cloudgame.game.net.model;

/**
 * A gamepad layout as the server keeps it (POST /gamepad); id 0 is a layout not saved yet.
 */
public class GameSaveHandlerParams extends GameSaveNewHandlerParams {
}
