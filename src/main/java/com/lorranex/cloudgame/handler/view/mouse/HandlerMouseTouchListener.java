/*
 * Callback contract for mouse-style touch input: receivers get coordinates along with moves,
 * presses, single and double clicks, and scroll move and release events.
 */
package com.lorranex.cloudgame.handler.view.mouse;

public interface HandlerMouseTouchListener {
    void onMouseMove(float f, float f2);

    void onMouseTouchDoubleClick(float f, float f2, int i);

    void onMouseTouchDown(float f, float f2, int i, int i2);

    void onMouseTouchMoveScroll(float f, float f2, int i, boolean z);

    void onMouseTouchSingleClick(float f, float f2, int i);

    void onMouseTouchUpScroll(float f, float f2, int i, boolean z);
}
