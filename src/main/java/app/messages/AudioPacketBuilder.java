/*
 * Builder returned when AudioPacket is asked for a builder; it adds no setters of its own.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class AudioPacketBuilder extends GeneratedMessageLite.Builder {
    public AudioPacketBuilder(GeneratedMessageLite message) {
        super(message);
    }
}
