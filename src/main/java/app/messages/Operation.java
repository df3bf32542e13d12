package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class Operation extends GeneratedMessageLite {
    private static final Operation DEFAULT_INSTANCE = new Operation();
    private static volatile Parser<Operation> PARSER;
    private int bitField0_;
    private int pointId_;
    private long num_;
    private Position startPos_;
    private Position endPos_;
    private int op_;
    private double customized_;
    private Position relSize_;

    static {
        registerDefaultInstance(Operation.class, DEFAULT_INSTANCE);
    }

    public static void setPointId(Operation instance, int value) {
        instance.bitField0_ |= 1;
        instance.pointId_ = value;
    }

    public static void setNum(Operation instance, long value) {
        instance.bitField0_ |= 2;
        instance.num_ = value;
    }

    public static void setStartPos(Operation instance, Position value) {
        instance.bitField0_ |= 4;
        instance.startPos_ = value;
    }

    public static void setEndPos(Operation instance, Position value) {
        instance.bitField0_ |= 8;
        instance.endPos_ = value;
    }

    public static void setOp(Operation instance, int value) {
        instance.bitField0_ |= 16;
        instance.op_ = value;
    }

    public static void setCustomized(Operation instance, double value) {
        instance.bitField0_ |= 32;
        instance.customized_ = value;
    }

    public static void setRelSize(Operation instance, Position value) {
        instance.bitField0_ |= 64;
        instance.relSize_ = value;
    }

    public static OperationBuilder newBuilder() {
        return (OperationBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1002\u0001\u0003\u1009\u0002\u0004\u1009\u0003\u0005\u1004\u0004\u0006\u1000\u0005\u0007\u1009\u0006", new Object[]{"bitField0_", "pointId_", "num_", "startPos_", "endPos_", "op_", "customized_", "relSize_"});
            case NEW_MUTABLE_INSTANCE:
                return new Operation();
            case NEW_BUILDER:
                return new OperationBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Operation> parser = PARSER;
                if (parser == null) {
                    synchronized (Operation.class) {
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
