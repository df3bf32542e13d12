/*
 * Two-method listener: one receives each report's data, the other signals that reporting has
 * stopped.
 */
package com.lorranex.cloudgame.game.report.callback;

import com.lorranex.cloudgame.game.report.model.GameReportDataModel;

/**
 * Results of GameReportManager's game-time report.
 */
public interface GameTimeReportInterface {
    void gameTimeReportCallback(GameReportDataModel gameReportData);

    void gameReportStopCallback();
}
