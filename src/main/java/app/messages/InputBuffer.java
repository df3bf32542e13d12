package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;

public final class InputBuffer extends GeneratedMessageLite {
    private static final InputBuffer DEFAULT_INSTANCE;
    public static final int INPUT_BUF_FIELD_NUMBER = 1;
    private static volatile Parser<InputBuffer> PARSER;
    private int bitField0_;
    private ByteString inputBuf_ = ByteString.EMPTY;

    static {
        InputBuffer defaultInstance = new InputBuffer();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(InputBuffer.class, defaultInstance);
    }

    public static void setInputBuf(InputBuffer inputBuffer, ByteString buf) {
        inputBuffer.getClass();
        inputBuffer.bitField0_ |= 1;
        inputBuffer.inputBuf_ = buf;
    }

    public static InputBufferBuilder newBuilder() {
        return (InputBufferBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object instance, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objectFields = {"bitField0_", "inputBuf_"};
                InputBuffer defaultInstance = DEFAULT_INSTANCE;
                return newMessageInfo(defaultInstance, "\u0001\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u100a\u0000",
                        objectFields);
            case 3:
                return new InputBuffer();
            case 4:
                return new InputBufferBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<InputBuffer> parser = PARSER;
                if (parser == null) {
                    synchronized (InputBuffer.class) {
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
