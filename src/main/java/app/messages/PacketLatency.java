package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class PacketLatency extends GeneratedMessageLite {
    public static final int CLIENT_TIMESTAMP_FIELD_NUMBER = 2;

    public static final int NET_LATENCY_FIELD_NUMBER = 3;

    public static final int PACKET_INDEX_FIELD_NUMBER = 1;
    private static volatile Parser<PacketLatency> PARSER;
    private static final PacketLatency DEFAULT_INSTANCE;

    private int bitField0_;
    private long clientTimestamp_;
    private int netLatency_;
    private int packetIndex_;

    static {
        registerDefaultInstance(PacketLatency.class, DEFAULT_INSTANCE = new PacketLatency());
    }

    public static void setClientTimestamp(PacketLatency packetLatency, long packetTimestamp) {
        packetLatency.bitField0_ |= 2;
        packetLatency.clientTimestamp_ = packetTimestamp;
    }

    public static void setNetLatency(PacketLatency packetLatency, int netLatency) {
        packetLatency.bitField0_ |= 4;
        packetLatency.netLatency_ = netLatency;
    }

    public static PacketLatencyBuilder newBuilder() {
        return (PacketLatencyBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Protobuf-lite dispatch on the requested operation's ordinal
    @Override // GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object message, Object arg1) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1002\u0001\u0003\u1004\u0002", new Object[]{"bitField0_", "packetIndex_", "clientTimestamp_", "netLatency_"});
            case 3:
                return new PacketLatency();
            case 4:
                return new PacketLatencyBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<PacketLatency> parser = PARSER;
                if (parser == null) {
                    synchronized (PacketLatency.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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
