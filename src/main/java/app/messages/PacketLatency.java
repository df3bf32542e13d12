package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class PacketLatency extends q_2 {
    public static final int CLIENT_TIMESTAMP_FIELD_NUMBER = 2;

    public static final int NET_LATENCY_FIELD_NUMBER = 3;

    public static final int PACKET_INDEX_FIELD_NUMBER = 1;
    private static volatile M_2 PARSER;
    private static final PacketLatency DEFAULT_INSTANCE;

    private int bitField0_;
    private long clientTimestamp_;
    private int netLatency_;
    private int packetIndex_;

    static {
        q_2.m(PacketLatency.class, DEFAULT_INSTANCE = new PacketLatency());
    }

    public static void setClientTimestamp(PacketLatency packetLatency, long packetTimestamp) {
        packetLatency.bitField0_ |= 2;
        packetLatency.clientTimestamp_ = packetTimestamp;
    }

    public static void setNetLatency(PacketLatency packetLatency, int netLatency) {
        packetLatency.bitField0_ |= 4;
        packetLatency.netLatency_ = netLatency;
    }

    public static PacketLatencyBuilder createBuilder() {
        return (PacketLatencyBuilder) DEFAULT_INSTANCE.d();
    }

    // Protobuf-lite dispatch on the requested operation's ordinal
    @Override // com.google.protobuf.q_2
    public final Object e(GeneratedMessageLite$MethodToInvoke methodToInvoke, q_2 message) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Q_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "packetIndex_", "clientTimestamp_", "netLatency_"});
            case 3:
                return new PacketLatency();
            case 4:
                return new PacketLatencyBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                M_2 parser = PARSER;
                if (parser == null) {
                    synchronized (PacketLatency.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new p_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
