package com.lorranex.cloudgame.game.core.bean;

/**
 * Message part of a game-server packet header: link side, major and minor id.
 */
public class MessageHeader {
    public byte link_side;
    public byte major_id;
    public short minor_id;
}
