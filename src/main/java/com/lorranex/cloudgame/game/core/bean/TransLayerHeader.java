package com.lorranex.cloudgame.game.core.bean;

/**
 * Transport part of a game-server packet header: project flag, layer version and packet size
 * (header included).
 */
public class TransLayerHeader {
    public int proj_flag;
    public short trans_layer_ver;
    public int pkg_size;
}
