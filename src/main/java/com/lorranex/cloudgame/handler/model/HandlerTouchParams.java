package com.lorranex.cloudgame.handler.model;

/**
 * One touch sample of the touch-screen mode, sent to the game side as JSON.
 */
public class HandlerTouchParams {
    public int action;
    public int pointer_id;
    public int touch_posx;
    public int touch_posy;
    public double pressure;
    public int screen_x;
    public int screen_y;
    public int video_x;
    public int video_y;
    public int rotation;
}
