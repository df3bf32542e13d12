package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class Visibility extends GeneratedMessageLite {
    private static volatile Parser<Visibility> PARSER;

    public static final int SHOW_FIELD_NUMBER = 1;

    private static final Visibility DEFAULT_INSTANCE = new Visibility();

    private int bitField0_;

    private boolean show_;

    static {
        registerDefaultInstance(Visibility.class, DEFAULT_INSTANCE);
    }

    public static Visibility fromBytes(byte[] bytes) throws InvalidProtocolBufferException {
        return (Visibility) parseFrom(DEFAULT_INSTANCE, bytes);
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
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1007\u0000", new Object[]{"bitField0_", "show_"});
            case 3:
                return new Visibility();
            case 4:
                return new VisibilityBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<Visibility> parser = PARSER;
                if (parser == null) {
                    synchronized (Visibility.class) {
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

    public final boolean getShow() {
        return this.show_;
    }
}
