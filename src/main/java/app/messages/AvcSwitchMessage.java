package app.messages;

import CG.PROTO.GSCLIENT$AVCSwitch$SwitchType;

import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.M_2;
import com.google.protobuf.Q_2;
import com.google.protobuf.p_2;
import com.google.protobuf.q_2;

public final class AvcSwitchMessage extends q_2 {
	private static final AvcSwitchMessage DEFAULT_INSTANCE = new AvcSwitchMessage();
    public static final int AUDIO_SWITCH_FIELD_NUMBER = 2;
    public static final int CURSOR_SWITCH_FIELD_NUMBER = 3;
    private static volatile M_2 PARSER;
    public static final int VIDEO_SWITCH_FIELD_NUMBER = 1;
    private int audioSwitch_;
    private int bitField0_;
    private int cursorSwitch_;
    private int videoSwitch_;

    static {
		m(AvcSwitchMessage.class, DEFAULT_INSTANCE);
    }

    public static void setAudioSwitch(AvcSwitchMessage instance, GSCLIENT$AVCSwitch$SwitchType value) {
        instance.getClass();
		instance.audioSwitch_ = value.number;
        instance.bitField0_ |= 2;
    }

    public static void setCursorSwitch(AvcSwitchMessage instance, GSCLIENT$AVCSwitch$SwitchType value) {
        instance.getClass();
		instance.cursorSwitch_ = value.number;
        instance.bitField0_ |= 4;
    }

    public static void setVideoSwitch(AvcSwitchMessage instance, GSCLIENT$AVCSwitch$SwitchType value) {
        instance.getClass();
		instance.videoSwitch_ = value.number;
        instance.bitField0_ |= 1;
    }

    public static AvcSwitchMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
    }

    public static VisibilityBuilder newBuilder() {
		return (VisibilityBuilder) DEFAULT_INSTANCE.d();
    }

    @Override
    public final Object e(GeneratedMessageLite$MethodToInvoke method, q_2 visitor) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new Q_2(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "videoSwitch_", EnumVerifier.avcSwitchVerifier, "audioSwitch_", EnumVerifier.avcSwitchVerifier, "cursorSwitch_", EnumVerifier.avcSwitchVerifier});
            case 3:
                return new AvcSwitchMessage();
            case 4:
                return new VisibilityBuilder(getDefaultInstance());
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                M_2 parser = PARSER;
                if (parser == null) {
					synchronized (AvcSwitchMessage.class) {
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
