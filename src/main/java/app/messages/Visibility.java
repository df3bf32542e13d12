package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class Visibility extends q_2 {
    private static volatile M_2 PARSER;

    public static final int SHOW_FIELD_NUMBER = 1;

    private static final Visibility DEFAULT_INSTANCE = new Visibility();

    private int bitField0_;

    private boolean show_;

    static {
        q_2.m(Visibility.class, DEFAULT_INSTANCE);
    }

    public static Visibility fromBytes(byte[] bytes) {
        return (Visibility) q_2.l(DEFAULT_INSTANCE, bytes);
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
                return new Q_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "show_"});
            case 3:
                return new Visibility();
            case 4:
                return new OnlineStatusBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                M_2 parser = PARSER;
                if (parser == null) {
                    synchronized (Visibility.class) {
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

    public final boolean getShow() {
        return this.show_;
    }
}
