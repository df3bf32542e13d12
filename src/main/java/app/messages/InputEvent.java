package app.messages;

import CG.PROTO.GSCLIENT;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class InputEvent extends GeneratedMessageLite {
    public static final int CURSOR_POS_FIELD_NUMBER = 4;
    public static final int INPUT_OP_FIELD_NUMBER = 1;
    public static final int INPUT_STATE_FIELD_NUMBER = 2;
    public static final int MOUSE_POS_FIELD_NUMBER = 5;
    public static final int OP_DEVICE_FIELD_NUMBER = 6;
    public static final int VALUE_FIELD_NUMBER = 3;
    public static final int XINPUT_USER_INDEX_FIELD_NUMBER = 7;

    private static volatile Parser<InputEvent> PARSER;

    private static final InputEvent DEFAULT_INSTANCE = new InputEvent();

    private int bitField0_;

    private Position cursorPos_;

    private int inputOp_;

    private int inputState_ = 1;

    private Position mousePos_;

    private int opDevice_;

    private int value_;
    private int xinputUserIndex_;

    static {
        registerDefaultInstance(InputEvent.class, DEFAULT_INSTANCE);
    }

    public static void setCursorPos(InputEvent instance, Position position) {
        instance.getClass();
        instance.cursorPos_ = position;
        instance.bitField0_ |= 8;
    }

    public static void setInputOp(InputEvent instance, int value) {
        instance.bitField0_ |= 1;
        instance.inputOp_ = value;
    }

    public static void setInputState(InputEvent instance, GSCLIENT.OneInputOPData.InputState value) {
        instance.getClass();
        instance.inputState_ = value.value;
        instance.bitField0_ |= 2;
    }

    public static void setMousePos(InputEvent instance, Position position) {
        instance.getClass();
        instance.mousePos_ = position;
        instance.bitField0_ |= 16;
    }

    public static void setDefaultOpDevice(InputEvent instance) {
        instance.bitField0_ |= 32;
        instance.opDevice_ = 2;
    }

    public static void setValue(InputEvent instance, int value) {
        instance.bitField0_ |= 4;
        instance.value_ = value;
    }

    public static InputEventBuilder newBuilder() {
        return (InputEventBuilder) DEFAULT_INSTANCE.createBuilder();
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
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0007\u0000\u0001\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u100c\u0001\u0003\u1004\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006\u1004\u0005\u0007\u1004\u0006", new Object[]{"bitField0_", "inputOp_", "inputState_", EnumVerifier.oneInputVerifier, "value_", "cursorPos_", "mousePos_", "opDevice_", "xinputUserIndex_"});
            case 3:
                return new InputEvent();
            case 4:
                return new InputEventBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<InputEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (InputEvent.class) {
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
