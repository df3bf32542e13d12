package app.messages;

import CG.PROTO.GSCLIENT;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

public final class AvcSwitchMessage extends GeneratedMessageLite {
	private static final AvcSwitchMessage DEFAULT_INSTANCE = new AvcSwitchMessage();
    public static final int AUDIO_SWITCH_FIELD_NUMBER = 2;
    public static final int CURSOR_SWITCH_FIELD_NUMBER = 3;
    private static volatile Parser<AvcSwitchMessage> PARSER;
    public static final int VIDEO_SWITCH_FIELD_NUMBER = 1;
    private int audioSwitch_;
    private int bitField0_;
    private int cursorSwitch_;
    private int videoSwitch_;

    static {
		registerDefaultInstance(AvcSwitchMessage.class, DEFAULT_INSTANCE);
    }

    public static void setAudioSwitch(AvcSwitchMessage instance, GSCLIENT.AVCSwitch.SwitchType value) {
        instance.getClass();
		instance.audioSwitch_ = value.value;
        instance.bitField0_ |= 2;
    }

    public static void setCursorSwitch(AvcSwitchMessage instance, GSCLIENT.AVCSwitch.SwitchType value) {
        instance.getClass();
		instance.cursorSwitch_ = value.value;
        instance.bitField0_ |= 4;
    }

    public static void setVideoSwitch(AvcSwitchMessage instance, GSCLIENT.AVCSwitch.SwitchType value) {
        instance.getClass();
		instance.videoSwitch_ = value.value;
        instance.bitField0_ |= 1;
    }

    public static AvcSwitchMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
    }

    public static AvcSwitchMessageBuilder newBuilder() {
		return (AvcSwitchMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object visitor, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100c\u0001\u0003\u100c\u0002", new Object[]{"bitField0_", "videoSwitch_", EnumVerifier.avcSwitchVerifier, "audioSwitch_", EnumVerifier.avcSwitchVerifier, "cursorSwitch_", EnumVerifier.avcSwitchVerifier});
            case 3:
                return new AvcSwitchMessage();
            case 4:
                return new AvcSwitchMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<AvcSwitchMessage> parser = PARSER;
                if (parser == null) {
					synchronized (AvcSwitchMessage.class) {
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
