package com.lorranex.cloudgame.handler.entity;

/**
 * A stick direction as two axis values in -1..1.
 */
public class HandlerGamePallEntity {
    public float AXIS_X;
    public float AXIS_Y;
}
