/*
 * Builds PacketLatency messages. copyOnWrite runs before each delegate call so the edit lands on a
 * mutable instance, then the static setter stores the value and sets its presence bit.
 */
package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class PacketLatencyBuilder extends GeneratedMessageLite.Builder {
    public PacketLatencyBuilder(GeneratedMessageLite message) {
        super(message);
    }

    public final void setClientTimestamp(long value) {
        copyOnWrite();
        PacketLatency.setClientTimestamp((PacketLatency) this.instance, value);
    }

    public final void setNetLatency(int value) {
        copyOnWrite();
        PacketLatency.setNetLatency((PacketLatency) this.instance, value);
    }
}
