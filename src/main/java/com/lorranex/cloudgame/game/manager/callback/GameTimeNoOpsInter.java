package com.lorranex.cloudgame.game.manager.callback;

/**
 * What GameTimerManager asks the game page to do after a stretch without input.
 */
public interface GameTimeNoOpsInter {
    void gameTimeNoOpsKeepCallback();

    void gameTImeNoOpsFinishCallback();

    void gameTImeNoOpsAutoExitCallback();
}
