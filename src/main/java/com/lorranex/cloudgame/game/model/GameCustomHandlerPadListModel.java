/*
 * Response holding a list of gamepad layouts. data starts as an empty ArrayList, so a freshly
 * built instance reports no layouts rather than null.
 */
package com.lorranex.cloudgame.game.model;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;
import com.lorranex.cloudgame.game.net.model.GameSaveHandlerParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Gamepad layouts of a game (GET /gamepad/custom).
 */
public class GameCustomHandlerPadListModel extends ComBaseResponse {
    public List<GameSaveHandlerParams> data = new ArrayList<>();
}
