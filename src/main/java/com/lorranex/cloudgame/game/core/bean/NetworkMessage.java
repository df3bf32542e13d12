/*
 * Groups a byte-array body with fresh MessageHeader and TransLayerHeader objects and a long
 * starting at zero.
 */
package com.lorranex.cloudgame.game.core.bean;

public class NetworkMessage {
    public byte[] body = null;
    public MessageHeader header = new MessageHeader();
    public TransLayerHeader trans = new TransLayerHeader();
    public long recoveryAttempt = 0;
}
