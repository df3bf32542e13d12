package app.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;

public final class InputBuffer extends com.google.protobuf.q_2 {
    private static final InputBuffer DEFAULT_INSTANCE;
    public static final int INPUT_BUF_FIELD_NUMBER = 1;
    private static volatile com.google.protobuf.M_2 PARSER;
    private int bitField0_;
    private ByteString inputBuf_ = ByteString.b;

    static {
        InputBuffer defaultInstance = new InputBuffer();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.q_2.m(InputBuffer.class, defaultInstance);
    }

    public static void setInputBuf(InputBuffer inputBuffer, ByteString buf) {
        inputBuffer.getClass();
        inputBuffer.bitField0_ |= 1;
        inputBuffer.inputBuf_ = buf;
    }

    public static InputBufferBuilder newBuilder() {
        return (InputBufferBuilder) DEFAULT_INSTANCE.d();
    }

    @Override
    public final Object e(GeneratedMessageLite$MethodToInvoke method,
            com.google.protobuf.q_2 instance) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objectFields = {"bitField0_", "inputBuf_"};
                InputBuffer defaultInstance = DEFAULT_INSTANCE;
                return new com.google.protobuf.Q_2(defaultInstance,
                        "",
                        objectFields);
            case 3:
                return new InputBuffer();
            case 4:
                return new InputBufferBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.M_2 parser = PARSER;
                if (parser == null) {
                    synchronized (InputBuffer.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.p_2();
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
