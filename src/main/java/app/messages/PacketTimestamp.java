package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class PacketTimestamp extends q_2 {
    public static final int CLIENT_TIMESTAMP_FIELD_NUMBER = 2;

    public static final int GS_INTERNAL_DELAY_FIELD_NUMBER = 3;

    public static final int PACKET_INDEX_FIELD_NUMBER = 1;
    private static volatile M_2 PARSER;
    private static final PacketTimestamp DEFAULT_INSTANCE;
    private int bitField0_;
    private long clientTimestamp_;
    private int gsInternalDelay_;
    private int packetIndex_;

    static {
        q_2.m(PacketTimestamp.class, DEFAULT_INSTANCE = new PacketTimestamp());
    }

    public static PacketTimestamp fromBytes(byte[] bytes) {
        return (PacketTimestamp) q_2.l(DEFAULT_INSTANCE, bytes);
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
                return new Q_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "packetIndex_", "clientTimestamp_", "gsInternalDelay_"});
            case 3:
                return new PacketTimestamp();
            case 4:
                return new OnlineStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                M_2 parser = PARSER;
                if (parser == null) {
                    synchronized (PacketTimestamp.class) {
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

    public final long getClientTimestamp() {
        return this.clientTimestamp_;
    }
}
