package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class PacketTimestamp extends GeneratedMessageLite {
    public static final int CLIENT_TIMESTAMP_FIELD_NUMBER = 2;

    public static final int GS_INTERNAL_DELAY_FIELD_NUMBER = 3;

    public static final int PACKET_INDEX_FIELD_NUMBER = 1;
    private static volatile Parser<PacketTimestamp> PARSER;
    private static final PacketTimestamp DEFAULT_INSTANCE;
    private int bitField0_;
    private long clientTimestamp_;
    private int gsInternalDelay_;
    private int packetIndex_;

    static {
        registerDefaultInstance(PacketTimestamp.class, DEFAULT_INSTANCE = new PacketTimestamp());
    }

    public static PacketTimestamp fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return (PacketTimestamp) parseFrom(DEFAULT_INSTANCE, bytes);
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
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1002\u0001\u0003\u1004\u0002", new Object[]{"bitField0_", "packetIndex_", "clientTimestamp_", "gsInternalDelay_"});
            case 3:
                return new PacketTimestamp();
            case 4:
                return new OnlineStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<PacketTimestamp> parser = PARSER;
                if (parser == null) {
                    synchronized (PacketTimestamp.class) {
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

    public final long getClientTimestamp() {
        return this.clientTimestamp_;
    }
}
