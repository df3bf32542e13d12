package app.messages;

import CG.PROTO.GSCLIENT$OneInputOPData$InputState;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class InputEvent extends q_2 {
    public static final int CURSOR_POS_FIELD_NUMBER = 4;
    public static final int INPUT_OP_FIELD_NUMBER = 1;
    public static final int INPUT_STATE_FIELD_NUMBER = 2;
    public static final int MOUSE_POS_FIELD_NUMBER = 5;
    public static final int OP_DEVICE_FIELD_NUMBER = 6;
    public static final int VALUE_FIELD_NUMBER = 3;
    public static final int XINPUT_USER_INDEX_FIELD_NUMBER = 7;

    private static volatile M_2 PARSER;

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
        q_2.m(InputEvent.class, DEFAULT_INSTANCE);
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

    public static void setInputState(InputEvent instance, GSCLIENT$OneInputOPData$InputState value) {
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

    public static InputEventBuilder createBuilder() {
        return (InputEventBuilder) DEFAULT_INSTANCE.d();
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
                return new Q_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "inputOp_", "inputState_", EnumVerifier.oneInputVerifier, "value_", "cursorPos_", "mousePos_", "opDevice_", "xinputUserIndex_"});
            case 3:
                return new InputEvent();
            case 4:
                return new InputEventBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                M_2 parser = PARSER;
                if (parser == null) {
                    synchronized (InputEvent.class) {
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
}
