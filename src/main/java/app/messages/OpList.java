package app.messages;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;

public final class OpList extends com.google.protobuf.q_2 {
    private static final OpList DEFAULT_INSTANCE;
    public static final int OP_LIST_FIELD_NUMBER = 1;
    private static volatile com.google.protobuf.M_2 PARSER;
    private com.google.protobuf.u_2 opList_ = com.google.protobuf.P.d;

    static {
        OpList defaultInstance = new OpList();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.q_2.m(OpList.class, defaultInstance);
    }

    public static void addOp(OpList opList, InputState inputState) {
        opList.getClass();
        com.google.protobuf.u_2 current = opList.opList_;
        // Replace an immutable list with a mutable copy before adding.
        if (!((com.google.protobuf.b) current).a) {
            int size = current.size();
            opList.opList_ = current.d(size == 0 ? 10 : size * 2);
        }
        opList.opList_.add(inputState);
    }

    public static AudioPacketBuilder newBuilder() {
        return (AudioPacketBuilder) DEFAULT_INSTANCE.d();
    }

    @Override
    public final Object e(GeneratedMessageLite$MethodToInvoke method,
            com.google.protobuf.q_2 state) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objectFields = {"opList_", InputState.class};
                OpList defaultInstance = DEFAULT_INSTANCE;
                return new com.google.protobuf.Q_2(defaultInstance,
                        "",
                        objectFields);
            case 3:
                return new OpList();
            case 4:
                return new AudioPacketBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.M_2 parser = PARSER;
                if (parser == null) {
                    synchronized (OpList.class) {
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
