/*
 * Response whose data holds one game-time report, null until set.
 */
package com.lorranex.cloudgame.game.report.model;

import com.lorranex.cloudgame.common.network.response.ComBaseResponse;

public class GameReportResponse extends ComBaseResponse {
    public GameReportDataModel data;
}
