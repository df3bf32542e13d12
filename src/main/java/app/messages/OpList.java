package app.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class OpList extends GeneratedMessageLite {
    private static final OpList DEFAULT_INSTANCE;
    public static final int OP_LIST_FIELD_NUMBER = 1;
    private static volatile Parser<OpList> PARSER;
    private Internal.ProtobufList opList_ = emptyProtobufList();

    static {
        OpList defaultInstance = new OpList();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(OpList.class, defaultInstance);
    }

    public static void addOp(OpList opList, InputState inputState) {
        opList.getClass();
        Internal.ProtobufList current = opList.opList_;
        // Replace an immutable list with a mutable copy before adding.
        if (!current.isModifiable()) {
            int size = current.size();
            opList.opList_ = current.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
        }
        opList.opList_.add(inputState);
    }

    public static OpListBuilder newBuilder() {
        return (OpListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object state, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objectFields = {"opList_", InputState.class};
                OpList defaultInstance = DEFAULT_INSTANCE;
                return newMessageInfo(defaultInstance, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b",
                        objectFields);
            case 3:
                return new OpList();
            case 4:
                return new OpListBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<OpList> parser = PARSER;
                if (parser == null) {
                    synchronized (OpList.class) {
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
