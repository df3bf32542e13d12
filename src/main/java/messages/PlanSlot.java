package messages;

import app.messages.InputEvent;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

public final class PlanSlot extends GeneratedMessageLite {
    private static final PlanSlot DEFAULT_INSTANCE = new PlanSlot();
    private static volatile Parser<PlanSlot> PARSER;
    private Internal.ProtobufList<InputEvent> events_ = emptyProtobufList();

    static {
        registerDefaultInstance(PlanSlot.class, DEFAULT_INSTANCE);
    }

    public static void addEvent(PlanSlot planSlot, InputEvent event) {
        if (!planSlot.events_.isModifiable()) {
            planSlot.events_ = mutableCopy(planSlot.events_);
        }
        planSlot.events_.add(event);
    }

    public static PlanSlotBuilder newBuilder() {
        return (PlanSlotBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", new Object[]{"events_", InputEvent.class});
            case NEW_MUTABLE_INSTANCE:
                return new PlanSlot();
            case NEW_BUILDER:
                return new PlanSlotBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PlanSlot> parser = PARSER;
                if (parser == null) {
                    synchronized (PlanSlot.class) {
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
