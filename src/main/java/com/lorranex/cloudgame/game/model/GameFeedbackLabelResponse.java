/*
 * Response carrying feedback labels in data; the list starts null.
 */
package com.lorranex.cloudgame.game.model;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

import java.util.List;

public class GameFeedbackLabelResponse extends ComBaseResponse {
    public List<GameFeedbackLabelModel> data;
}
