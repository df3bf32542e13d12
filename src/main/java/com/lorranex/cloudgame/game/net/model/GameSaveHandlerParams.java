package com.lorranex.cloudgame.game.net.model;

import com.lorranex.cloudgame.handler.model.HandlerDataModel;

/**
 * A gamepad layout as the server keeps it (POST /gamepad); id 0 is a layout not saved yet. It keeps the
 * layout's and the buttons' default_* fields that the pad views read.
 */
public class GameSaveHandlerParams extends HandlerDataModel {
}
