package com.lorranex.cloudgame.game.manager.callback;

/**
 * What GameTimerManager asks the game page to do when play time runs out or must be reported.
 */
public interface GameDanTimeOutInter {
    void gameDanGameTimeOutDialogCallback(int dialogType, String url);

    void gameDataGameTimeOutStopCallback();

    void gameHJGameTimeReportCallback();
}
