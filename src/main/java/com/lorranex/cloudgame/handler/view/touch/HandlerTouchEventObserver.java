/*
 * Callback for one touch event: id, action, position, distance and elapsed time.
 */
package com.lorranex.cloudgame.handler.view.touch;

public interface HandlerTouchEventObserver {

    void onTouchEvent(int id, int action, float x, float y, double distance, long timeElapsed);
}
